/*
 * Builds the article intent with the generated IntentBuilder_, runs the activity through setup and
 * prints the bound header, title, date and HTML. It then draws the window's decor view into an
 * ARGB_8888 bitmap and saves it as a PNG. Native graphics mode makes the drawing produce real
 * pixels.
 */
package com.zenrano.urbainradio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: opens a sample article the way the app does, prints what the screen shows
 * and writes a picture of it to target/article.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleStart {

    @Test
    public void openArticle() throws Exception {
        Map<String, Object> item = new HashMap<>();
        item.put("title", "Le festival ouvre ses portes ce soir");
        item.put("link", "https://example.org/actus/festival");
        Intent intent = ActusDetailsActivity_.intent(RuntimeEnvironment.getApplication())
                .item(item)
                .rssContenu("<p>Trois jours de concerts gratuits au parc.</p>")
                .dateFormatted("12/12/2026 - La rédaction")
                .headerText("Actualités")
                .headerColor("#B71C1C")
                .headerTextColor("#FFFFFF")
                .partage("https://example.org/actus/festival")
                .get();
        // setup lays out the window, giving the decor view the non-zero size that createBitmap
        // requires.
        ActusDetailsActivity_ activity = Robolectric.buildActivity(ActusDetailsActivity_.class, intent).setup().get();

        System.out.println("header: " + text(activity, R.id.titre_header));
        System.out.println("title:  " + text(activity, R.id.titleArticle));
        System.out.println("date:   " + text(activity, R.id.date_auteur));
        System.out.println("html:   " + shadowOf(activity.content).getLastLoadDataWithBaseURL().data);

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a missing target directory makes
        // FileOutputStream throw FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/article.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/article.png");
    }

    private static CharSequence text(ActusDetailsActivity_ activity, int id) {
        // The cast assumes the id names a TextView.
        return ((TextView) activity.findViewById(id)).getText();
    }
}
