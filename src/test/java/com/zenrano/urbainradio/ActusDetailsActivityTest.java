/*
 * Robolectric tests drive the generated ActusDetailsActivity_, built from an intent made by its
 * IntentBuilder_ and run through setup before each test. They check that initActivity binds the
 * extras, that back finishes, that each drawer button toggles its drawer, and that the link
 * becomes a VIEW intent. They also check that starting the screen from a support fragment passes
 * through that fragment, and that setIntent injects new extras into the running activity.
 */
package com.zenrano.urbainradio;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActusDetailsActivityTest {

    private Map<String, Object> item;
    private ActusDetailsActivity_ activity;

    @Before
    public void openArticle() {
        item = new HashMap<>();
        item.put("title", "Concert ce soir");
        item.put("link", "https://example.org/concert");
        Intent intent = builder(item).get();
        // setup runs create, start and resume, so initActivity has already filled the views when
        // each test begins.
        activity = Robolectric.buildActivity(ActusDetailsActivity_.class, intent).setup().get();
    }

    /**
     * Returns the builder rather than the Intent, so a test can override one extra before calling
     * get.
     */
    private static ActusDetailsActivity_.IntentBuilder_ builder(Map<String, Object> item) {
        return ActusDetailsActivity_.intent(RuntimeEnvironment.getApplication())
                .item(item)
                .rssContenu("<p>Le programme</p>")
                .dateFormatted("12/12/2026")
                .headerText("Actualités")
                .headerColor("#B71C1C")
                .headerTextColor("#FFFFFF")
                .partage("https://example.org/concert");
    }

    @Test
    public void showsTheArticle() {
        assertEquals("Actualités", activity.titre_header.getText().toString());
        // "#FFFFFF" parses to the same int as Color.WHITE.
        assertEquals(Color.WHITE, activity.titre_header.getCurrentTextColor());
        // setBackgroundColor leaves a ColorDrawable on header_bg, which is what the cast relies
        // on.
        assertEquals(Color.parseColor("#B71C1C"), ((ColorDrawable) activity.header_bg.getBackground()).getColor());
        assertEquals("Concert ce soir", activity.titleArticle.getText().toString());
        assertEquals("12/12/2026", activity.date_auteur.getText().toString());
        // The shadow records the arguments of the last loadDataWithBaseURL call.
        assertEquals("<p>Le programme</p>", shadowOf(activity.content).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void backClosesTheScreen() {
        activity.btn_retour.performClick();
        assertTrue(activity.isFinishing());
    }

    // The host draws no frames, so each frame's scroll step of the drawer animation is run here.
    private void click(int id) {
        activity.findViewById(id).performClick();
        // Sixty 16 ms steps give about 960 ms of looper time, which the test assumes is long
        // enough for the slide to settle.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.drawer_layout.computeScroll();
        }
    }

    @Test
    public void menuButtonsToggleTheLeftDrawer() {
        click(R.id.btn_menu);
        assertTrue(activity.drawer_layout.isDrawerOpen(activity.left_view));
        assertFalse(activity.drawer_layout.isDrawerOpen(activity.right_view));
        // The second left-drawer id closes the drawer the first one opened.
        click(R.id.menuButton);
        assertFalse(activity.drawer_layout.isDrawerOpen(activity.left_view));
    }

    @Test
    public void streamButtonsToggleTheRightDrawer() {
        click(R.id.btn_flux);
        assertTrue(activity.drawer_layout.isDrawerOpen(activity.right_view));
        assertFalse(activity.drawer_layout.isDrawerOpen(activity.left_view));
        click(R.id.streamButton);
        assertFalse(activity.drawer_layout.isDrawerOpen(activity.right_view));
        // The third right-drawer id reopens it.
        click(R.id.btn_flux_mini);
        assertTrue(activity.drawer_layout.isDrawerOpen(activity.right_view));
    }

    @Test
    public void fullArticleOpensTheLinkInABrowser() {
        activity.show_article.performClick();
        // The shadow records the intent instead of launching a browser.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/concert", started.getDataString());
    }

    @Test
    public void startForResultFromASupportFragmentGoesThroughTheFragment() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment right away, and a fragment that is not attached cannot
        // start an activity.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "tag").commitNow();

        // Built from the fragment, the builder starts the activity through the fragment, and the
        // host activity records the request.
        ActusDetailsActivity_.intent(fragment).item(item).startForResult(7);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ActusDetailsActivity_.class.getName(), started.intent.getComponent().getClassName());
        // A fragment's request carries the fragment's index above the low 16 bits.
        assertNotEquals(7, started.requestCode);
        // Masking keeps the low 16 bits. If the upper part is 1, for example, the code is 65536 +
        // 7 = 65543, and the mask gives back 7.
        assertEquals(7, started.requestCode & 0xffff);
    }

    @Test
    public void replacementIntentReinjectsTheExtras() {
        Map<String, Object> other = new HashMap<>();
        other.put("title", "Autre article");
        // The generated setIntent reinjects the extras at once, so the fields change without
        // recreating the activity.
        activity.setIntent(builder(other).headerText("Sport").get());
        assertEquals("Sport", activity.headerText);
        assertEquals("Autre article", activity.item.get("title"));
    }
}
