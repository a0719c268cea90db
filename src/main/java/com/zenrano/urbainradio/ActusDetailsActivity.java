/*
 * Shows one article handed over entirely through intent extras, and none of its shown code fetches
 * anything. AndroidAnnotations generates ActusDetailsActivity_, which first injects the @ViewById
 * views and @Extra fields and then calls initActivity to copy the extras into the header, title,
 * date and WebView. The click handlers then work independently: two toggle the side drawers, one
 * closes the screen and one opens the article's link. The item map must hold String values under
 * "title" and "link".
 */
package com.zenrano.urbainradio;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

/**
 * Shows one news article: the header in the app's colours, the title, the date and the HTML body,
 * with the menu and stream drawers on either side.
 */
@EActivity(R.layout.activity_actus_details)
public class ActusDetailsActivity extends Activity {

    @ViewById DrawerLayout drawer_layout;
    @ViewById FrameLayout content_frame;
    @ViewById ConstraintLayout mainLayout;
    @ViewById FrameLayout header_full;
    @ViewById FrameLayout header_container;
    @ViewById LinearLayout header_bg;
    @ViewById ImageButton btn_retour;
    @ViewById TextView titre_header;
    @ViewById ImageView logo;
    @ViewById ImageButton btn_slidingmenu;
    @ViewById LinearLayout textArticle;
    @ViewById RelativeLayout image_layout;
    @ViewById ImageView photo;
    @ViewById JCVideoPlayerStandard video;
    @ViewById LinearLayout player_podcast;
    @ViewById ImageView play;
    @ViewById ImageView pause;
    @ViewById TextView run_time;
    @ViewById SeekBar media_seekbar;
    @ViewById TextView total_time;
    @ViewById TextView titleArticle;
    @ViewById TextView date_auteur;
    @ViewById WebView content;
    @ViewById Button show_article;
    @ViewById FrameLayout left_view;
    @ViewById RelativeLayout background_image_menu;
    @ViewById ImageView logo_menu;
    @ViewById ListView menu_liste;
    @ViewById FrameLayout right_view;
    @ViewById RelativeLayout background_image_flux;
    @ViewById TextView nomflux;
    @ViewById ListView flux_liste;

    /**
     * Values are read by key and cast to String, so a non-String value throws ClassCastException.
     */
    @Extra Map<String, Object> item;
    @Extra String rssContenu;
    @Extra String dateFormatted;
    @Extra String headerText;
    /**
     * Both colour strings go through Color.parseColor, so a value it cannot parse, such as "red#"
     * or "#12", throws IllegalArgumentException in initActivity.
     */
    @Extra String headerColor;
    @Extra String headerTextColor;
    @Extra String partage;

    @SystemService NotificationManager notificationManager;

    // The generated subclass binds views through HasViews, whose findViewById returns a View.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Runs after injection, so the bound views and extras are in place when it starts.
     */
    @AfterViews
    void initActivity() {
        header_bg.setBackgroundColor(Color.parseColor(headerColor));
        titre_header.setText(headerText);
        titre_header.setTextColor(Color.parseColor(headerTextColor));
        titleArticle.setText((String) item.get("title"));
        date_auteur.setText(dateFormatted);
        // The HTML string is loaded directly as UTF-8 with no base URL.
        content.loadDataWithBaseURL(null, rssContenu, "text/html", "UTF-8", null);
    }

    /**
     * Either id toggles the same left drawer, so one button opens it and the other closes it.
     */
    @Click({R.id.btn_menu, R.id.menuButton})
    void btn_menu() {
        toggle(left_view);
    }

    @Click({R.id.btn_flux, R.id.streamButton, R.id.btn_flux_mini})
    void btn_flux() {
        toggle(right_view);
    }

    /**
     * Opens a closed drawer or closes an open one, animated, so its state settles only after the
     * slide finishes.
     */
    private void toggle(View drawer) {
        if (drawer_layout.isDrawerOpen(drawer)) {
            drawer_layout.closeDrawer(drawer);
        } else {
            drawer_layout.openDrawer(drawer);
        }
    }

    @Click
    void btn_retour() {
        finish();
    }

    @Click
    void show_article() {
        // With no activity able to view the URI, startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) item.get("link"))));
    }
}
