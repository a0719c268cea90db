/*
 * Robolectric tests of the AppConfig singleton against a local HTTP server that answers any path
 * with the same 3×2 PNG and counts each request. configuration builds a JSON document whose single
 * image URL points at that server. The tests check that each image name is downloaded once, that a
 * renamed image replaces the old file, and that rejected input leaves the properties untouched.
 * They also check reloading from storage and the mapping of the first onglet. Native graphics mode
 * decodes the PNG into a real bitmap, so its width and height can be asserted.
 */
package com.zenrano.urbainradio;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppConfigTest {

    /**
     * With no executor set, the server handles requests on its own thread, so the count is kept
     * atomic for reads from the test thread.
     */
    private final AtomicInteger downloads = new AtomicInteger();
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        forgetInstance();
        app = RuntimeEnvironment.getApplication();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3-wide, 2-high image lets the width and height checks identify it.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 takes any free port, and configuration reads the real one back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            downloads.incrementAndGet();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            // Declaring the exact PNG size sends a fixed-length body.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        server.start();
    }

    // The singleton outlives a test, so each test, and a fresh load, starts without it.
    private static void forgetInstance() throws Exception {
        Field config = AppConfig.class.getDeclaredField("config");
        config.setAccessible(true);
        // The field is static, so null is passed as the instance.
        config.set(null, null);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String configuration(String imageName) {
        // The first onglet is complete with a nested flux array, while the second holds only a
        // titre. The image's url ends with its nom, and images are looked up by nom, not by key.
        return "{\"idapplications\": \"42\","
                + " \"onglets\": [{\"titre\": \"Accueil\", \"icon\": \"home\", \"type\": \"radio\", \"ordre\": 1,"
                + " \"flux\": [{\"url\": \"x\"}]}, {\"titre\": \"Actus\"}],"
                + " \"images\": [{\"key\": \"fond\", \"nom\": \"" + imageName + "\","
                + " \"url\": \"http://127.0.0.1:" + server.getAddress().getPort() + "/" + imageName + "\"}]}";
    }

    private boolean stored(String name) {
        // fileList lists the app's private files, where stored images are expected to land under
        // their nom.
        return Arrays.asList(app.fileList()).contains(name);
    }

    @Test
    public void storeDownloadsEachImageOnce() {
        AppConfig config = AppConfig.getInstance(app);
        assertTrue(config.storePlist(configuration("fond_ecran")));
        assertTrue(stored("fond_ecran"));
        assertEquals(3, ((BitmapDrawable) config.images.get("fond_ecran")).getBitmap().getWidth());
        assertEquals(1, downloads.get());

        assertTrue(config.storePlist(configuration("fond_ecran")));
        // Storing the same name again makes no request, yet the image stays in the map.
        assertEquals(1, downloads.get());
        assertTrue(config.images.containsKey("fond_ecran"));
    }

    @Test
    public void renamedImageIsReplaced() {
        AppConfig config = AppConfig.getInstance(app);
        config.storePlist(configuration("fond_ecran"));
        assertTrue(config.storePlist(configuration("fond_noel")));
        // A new nom downloads the new image, deletes the old file and leaves a single map entry.
        assertFalse(stored("fond_ecran"));
        assertTrue(stored("fond_noel"));
        assertEquals(2, downloads.get());
        assertEquals(1, config.images.size());
        assertTrue(config.images.containsKey("fond_noel"));
    }

    @Test
    public void rejectedConfigurationKeepsProperties() {
        AppConfig config = AppConfig.getInstance(app);
        config.storePlist(configuration("fond_ecran"));
        Map<String, Object> properties = config.properties;
        SharedPreferences preferences = app.getSharedPreferences("radiokingpreferences", Context.MODE_PRIVATE);
        preferences.edit().putString("date_derniere_maj_phone", "2026-12-01").commit();

        // With empty onglets and images the configuration is refused, the same properties object
        // stays in place and the preference survives.
        assertFalse(config.storePlist("{\"idapplications\": \"42\", \"onglets\": [], \"images\": []}"));
        assertSame(properties, config.properties);
        assertTrue(preferences.contains("date_derniere_maj_phone"));

        assertFalse(config.storePlist("{not json"));
        assertSame(properties, config.properties);
        // Unlike the empty configuration, unparseable text also removes the
        // date_derniere_maj_phone preference.
        assertFalse(preferences.contains("date_derniere_maj_phone"));
    }

    @Test
    public void loadReadsTheStoredConfiguration() throws Exception {
        // Nothing has been stored yet, so a fresh instance has no properties.
        assertNull(AppConfig.getInstance(app).properties);
        AppConfig.getInstance(app).storePlist(configuration("fond_ecran"));
        // Dropping the singleton makes the next getInstance load what storePlist saved, including
        // the image file, whose height of 2 shows it was decoded.
        forgetInstance();

        AppConfig config = AppConfig.getInstance(app);
        assertEquals("42", config.properties.get("idapplications"));
        assertEquals(2, ((BitmapDrawable) config.images.get("fond_ecran")).getBitmap().getHeight());
    }

    @Test
    public void firstOngletBecomesTheFirstMenuItem() {
        AppConfig config = AppConfig.getInstance(app);
        config.storePlist(configuration("fond_ecran"));
        MenuItem first = config.getFirstOnglet();
        // Position is 0 even though ordre is 1.
        assertEquals(0, first.position);
        assertEquals("Accueil", first.titre);
        assertEquals("home", first.icon);
        assertEquals("radio", first.type);
        // The numeric ordre comes back as the string "1.0", and the nested flux array is not
        // copied into the configuration map.
        assertEquals("1.0", first.configuration.get("ordre"));
        assertEquals("Accueil", first.configuration.get("titre"));
        assertFalse(first.configuration.containsKey("flux"));
    }
}
