package com.zenrano.urbainradio;

import java.util.Map;

/**
 * One tab of the app's menu, as configured in the onglets list; position is its place in the menu.
 */
public class MenuItem {
    /**
     * Counts from 0: the tests expect the onglet with ordre 1 at position 0.
     */
    public int position;
    public String titre;
    public String icon;
    public String type;
    public Map<String,String> configuration;

    public MenuItem(int position, String titre, String icon, String type, Map<String,String> configuration) {
        this.position = position;
        this.titre = titre;
        this.icon = icon;
        this.type = type;
        this.configuration = configuration;
    }
}
