/*
 * Holds the app configuration as one shared instance: a JSON object read from a file in private
 * storage into a generic map, plus images decoded from files whose names the configuration lists.
 * storePlist writes new JSON, accepts it only if it has an application id and a non-empty tab
 * list, deletes image files no longer referenced, downloads missing ones and reloads the
 * drawables. getFirstOnglet turns the first tab entry into a MenuItem.
 */
package com.zenrano.urbainradio;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfig {
    private static final String filename = "configuration.json";

    public Map<String,Object> properties;
    public Map<String,Drawable> images;

    private Context context;

    /**
     * Created lazily by the first getInstance call and reused afterwards, so later Context
     * arguments are ignored.
     */
    private static AppConfig config = null;
    public static AppConfig getInstance(Context c) {
        if (config == null) {
            // Only the application context is kept, so the shared instance does not hold on to the
            // activity that asked first.
            config = new AppConfig(c.getApplicationContext());
        }
        return config;
    }

    private AppConfig(Context c) {
        context = c;
        properties = null;
        images = null;
        // Any exception, such as no file on first launch or malformed JSON, ends with properties
        // null; callers must check it before use.
        try (FileInputStream fis = context.openFileInput(filename)) {
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            String bufferString = new String(buffer, "UTF-8");
            Type stringMap = new TypeToken<Map<String,Object>>() {
            }.getType();
            properties = new Gson().fromJson(bufferString, stringMap);
            loadResources();
        } catch (Exception e) {
            properties = null;
        }
    }



    public boolean storePlist(String data){
        boolean valide = false;
        try {
            // The raw text is written to disk before it is parsed and checked, so the file holds
            // it even when this method returns false.
            FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            fos.write(data.getBytes());
            fos.close();

            Type stringMap = new TypeToken<Map<String,Object>>(){}.getType();
            Map<String,Object> newConfig = new Gson().fromJson(data, stringMap);
            // Accepted only with both keys present and "onglets" a non-empty list; otherwise
            // nothing else changes, properties keeps its old value and false is returned.
            if(newConfig.containsKey("idapplications") && newConfig.containsKey("onglets")
                && newConfig.get("onglets") instanceof List && ((List)newConfig.get("onglets")).size() > 0) {
                // An absent "images" entry gives a null list, which throws NullPointerException
                // when iterated and lands in the catch below.
                Map<String, Object> newImages = addKeyToImages((List)newConfig.get("images"));
                if(properties != null){
                    Map<String, Object> oldImages = addKeyToImages((List)properties.get("images"));
                    // Old and new images are matched by their "key" field, so files from the old
                    // config are removed before properties is replaced.
                    deleteOldImages(oldImages, newImages);
                }
                properties = newConfig;

                // File names are listed once, before any download, and used to skip images already
                // on disk.
                List<String> fileList = Arrays.asList(context.fileList());

                for (Map.Entry<String, Object> entry : newImages.entrySet()) {
                    Map<String, String> image = (Map<String, String>)entry.getValue();
                    String name = image.get("nom");
                    String url = image.get("url");
                    //calcule si le nom du fichier qu'on souhaite écrire fait parti des fichiers existants
                    if(!fileList.contains(name))
                        storeImage(name, url);
                }

                //recharger les images et autres ressources
                loadResources();
                valide = true;

            }


        }catch (Exception e) {
            e.printStackTrace();
            //force notre application à recharger la configuration
            SharedPreferences settings;
            SharedPreferences.Editor editor;
            settings = context.getSharedPreferences("radiokingpreferences",  Context.MODE_PRIVATE);
            editor = settings.edit();
            editor.remove("date_derniere_maj_phone");
            editor.commit();
        }
        return valide;
    }

    /**
     * Indexes the list by each entry's "key"; non-map entries are skipped and on duplicate keys
     * the later entry wins, e.g. [{key:logo,nom:a.png},{key:logo,nom:b.png}] maps logo to b.png.
     */
    private Map<String, Object> addKeyToImages(List images){
        Map<String, Object> map = new HashMap<>();
        for(Object image: images){
            if(image instanceof Map)
                ((Map)map).put(((Map)image).get("key"), image);
        }
        return map;
    }

    private boolean deleteImage(String name) {
        // Resolves the name in the same private files directory that openFileOutput writes to.
        File f = context.getFileStreamPath(name);
        if (!f.exists()) return false;
        return f.delete();
    }

    private  boolean storeImage(String name, String url) {
        boolean valide = false;
        try (InputStream is = new URL(url).openStream()) {
            // The decoded bitmap is re-encoded as PNG whatever the source format was, under the
            // configured file name.
            Bitmap image = BitmapFactory.decodeStream(is);
            try (FileOutputStream fos = context.openFileOutput(name, Context.MODE_PRIVATE)) {
                image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            valide = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return valide;
    }

    private void loadResources(){
        // Rebuilt from scratch on each call and keyed by file name ("nom"), not by the image's
        // "key".
        images = new HashMap<>();

        List<String> fileList = Arrays.asList(context.fileList());
        // Reads properties, so it must only run after properties is set; both callers do so.
        Map<String, Object> newImages = addKeyToImages((List)properties.get("images"));

        for (Map.Entry<String, Object> entry : newImages.entrySet()) {
            String name = (String)((Map)entry.getValue()).get("nom");
            // Images are stored under their bare name, as storeImage writes them.
            if(fileList.contains(name)) {
                try {
                    File filePath = context.getFileStreamPath(name);
                    FileInputStream fi = new FileInputStream(filePath);
                    Bitmap bitmapImage = BitmapFactory.decodeStream(fi);
                    images.put(name, new BitmapDrawable(context.getResources(), bitmapImage));
                    fi.close();

                } catch (Exception ex) {
                    // A failing image is logged and skipped; the others still load.
                    ex.printStackTrace();
                }
            }
        }
    }

    private void deleteOldImages(Map<String,Object> oldImages, Map<String,Object> newImages){
        for (Map.Entry<String, Object> entry : oldImages.entrySet()) {
            String cle = entry.getKey();
            String name = (String)((Map)entry.getValue()).get("nom");
            Map<String, String> newImage = (Map<String, String>)newImages.get(cle);
            // Deleted when the key is gone or now points at another file name, e.g. old
            // logo→a.png, new logo→b.png deletes a.png.
            if(newImage == null || !newImage.get("nom").equals(name)) {
                deleteImage(name);
            }
        }
    }

    public MenuItem getFirstOnglet(){
        // Reads the shared instance's properties, which must be non-null with a non-empty
        // "onglets" list, as storePlist requires of any config it accepts.
        List<Map<String,Object>> ongletsConf = (List)config.properties.get("onglets");
        Map<String,Object> onglet = ongletsConf.get(0);
        Map<String,String> configuration = new HashMap<>();
        String titre = (String)onglet.get("titre");
        String icon = (String)onglet.get("icon");
        String type = (String)onglet.get("type");

        for(Map.Entry<String,Object> entry: onglet.entrySet()){
            String cle = entry.getKey();
            if(!cle.equals("flux")){
                // Every entry except "flux" is stored as text; Gson reads JSON numbers into a
                // generic map as Double, so a value 3 becomes "3.0".
                String valeur = String.valueOf(entry.getValue());
                configuration.put(cle,valeur);
            }
        }

        return new MenuItem(0, titre, icon, type, configuration);
    }

}
