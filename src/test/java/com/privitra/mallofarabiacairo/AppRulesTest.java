/*
 * Starts the whole app through Device, taps English before each test, and uses the static
 * MallApp.mallMap as the MallApp under test. The tests cover map taps and highlighting,
 * verifyServer against a local LockServer, and the language-dependent brand look-ups and localize.
 * Because language and the other MallApp fields are static and shared, each test ends by clearing
 * server_url, resetting the language to "" and closing the device.
 */
package com.privitra.mallofarabiacairo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.codename1.j.h;
import com.privitra.lockserver.LockServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The map's coordinate rules and MallApp's lock check and brand look-ups, on the running app. */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {
    Device device;
    MallApp app;

    @Before
    public void start() {
        device = new Device();
        // Taps five pixels past ab() and ac() of the component found by the key English.
        device.tap(device.find("English").ab() + 5, device.find("English").ac() + 5);
        app = MallApp.mallMap;
    }

    @After
    public void close() throws IOException {
        System.clearProperty("server_url");
        app.setLanguage("");
        device.close();
    }

    @Test
    public void tapMapsScreenToImagePointsOnlyInsideTheShop() {
        device.tap(device.find("Map").ab() + 5, device.find("Map").ac() + 5);
        com.codename1.j.m floor = MallApp.mallMap.mapView.getCurrentImage();
        // Both points come from JobsTest.mapPoint; only the inside point must change the shown
        // image, and a later outside tap must restore the floor.
        int[] outside = JobsTest.mapPoint(45, 70);
        device.tap(outside[0], outside[1]);
        assertEquals("no shop there", floor, MallApp.mallMap.mapView.getCurrentImage());
        int[] inside = JobsTest.mapPoint(58, 21);
        device.tap(inside[0], inside[1]);
        assertNotEquals(floor, MallApp.mallMap.mapView.getCurrentImage());
        device.tap(outside[0], outside[1]);
        assertEquals("a spot with no shop clears the highlight", floor, MallApp.mallMap.mapView.getCurrentImage());
        device.tap(inside[0], inside[1]);
        // Going to Home and back to Map after a shop was lit must show the plain floor again.
        device.tap(device.find("Home").ab() + 5, device.find("Home").ac() + 5);
        device.tap(device.find("Map").ab() + 5, device.find("Map").ac() + 5);
        assertEquals("the plain floor after another tab", floor, MallApp.mallMap.mapView.getCurrentImage());
    }

    @Test
    public void highlightColoursExactlyTheShopsDrawnPixels() {
        final com.codename1.j.m[] lit = new com.codename1.j.m[1];
        final int[] before = MallApp.mallMap.currentFloorImage.p();
        h.c().c(new Runnable() {
            public void run() {
                // highlightBrand runs inside h.c().c, and lit[0] is read after that call returns.
                lit[0] = MallApp.mallMap.highlightBrand(4, true);
            }
        });
        int[] after = lit[0].p();
        int changed = 0;
        for (int i = 0; i < after.length; i++) {
            if (after[i] != before[i]) {
                changed++;
                // Each changed pixel must take the one asserted colour and must not have been
                // 0xFFFFFFFF before; the count of such pixels must be exactly 1200.
                assertEquals(0xFF2E7D32, after[i]);
                assertNotEquals("only the shop's drawn block", 0xFFFFFFFF, before[i]);
            }
        }
        assertEquals(1200, changed);
        assertNull("a brand without map points gives no image", MallApp.mallMap.highlightBrand(999, true));
    }

    @Test
    public void lockCheckIsLockedOnlyWhenTheServerSaysSo() throws IOException {
        // The first call runs before server_url is set, so no request is made.
        assertFalse("no server_url", app.verifyServer());
        // The port is read back from getAddress; with "1.1" the check must answer locked, with
        // "1.0" not locked.
        HttpServer server = LockServer.start(0, "1.1");
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("server_url", url);
        assertTrue(app.verifyServer());
        server.stop(0);
        server = LockServer.start(0, "1.0");
        System.setProperty("server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        assertFalse(app.verifyServer());
        server.stop(0);
        // Once the server is stopped no answer comes, which verifyServer counts as not locked.
        assertFalse("server down", app.verifyServer());
    }

    @Test
    public void brandLookUpsFollowTheLanguage() {
        assertEquals(1, app.getBrandId("Cinema"));
        assertEquals("Urban Threads", app.getBrandName(4));
        assertEquals(-1, app.getBrandId("Nowhere"));
        // With "_ar" the look-ups use the "_ar" name column, so the English name now gives -1
        // while the escaped name gives id 1.
        app.setLanguage("_ar");
        assertEquals(1, app.getBrandId("\u0627\u0644\u0633\u064a\u0646\u0645\u0627"));
        assertEquals(-1, app.getBrandId("Cinema"));
        assertEquals("\u0627\u0644\u0633\u064a\u0646\u0645\u0627", app.getBrandName(1));
        // localize must change a key that the properties file has, return an unknown key
        // unchanged, and pass null through.
        assertNotEquals("Dining", app.localize("Dining"));
        assertEquals("no such key", app.localize("no such key"));
        assertNull(app.localize(null));
    }
}
