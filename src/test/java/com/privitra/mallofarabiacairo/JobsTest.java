/*
 * Drives the mall app end to end through a Device, one test per job a person would do. Most tests
 * pick a language, tap components found by their text or image name, and then check what appears
 * next, the intents sent, database rows and floor-map pixels. Helpers wrap the shared Device
 * field: start() creates it and taps the language, tap() fails when the named component is absent,
 * and rows() reads through MallApp's map. Static MallApp state such as the form stack, database,
 * navigator and map is read directly between taps. close() runs after each test so that
 * properties, StrictMode and the device don't carry into the next test.
 */
package com.privitra.mallofarabiacairo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.StrictMode;

import com.codename1.j.d_2;
import com.codename1.j.h;
import com.privitra.lockserver.LockServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.imageio.ImageIO;

/** One test a job, driving the app through the device as a person would. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Set by start() or directly by a test, and read by close() after each test. A test that
     * replaces it must close the earlier device itself, as lockedVersionShowsUpdateAndExits does.
     */
    Device device;

    /**
     * Runs even after a failed test. The property and the StrictMode policy are process-wide, so
     * leaving them set would carry a lock server URL or leak detection into the next test.
     */
    @After
    public void close() throws IOException {
        System.clearProperty("server_url");
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        // A test that fails before creating a device leaves the field null.
        if (device != null) {
            device.close();
        }
    }

    /**
     * A new Device first offers the language choice, as startAsksLanguageThenShowsTabsAndTitleBar
     * checks, so tapping the label here gets past it.
     */
    Device start(String language) {
        device = new Device();
        tap(language);
        return device;
    }

    d_2 find(String key) {
        return device.find(key);
    }

    void tap(String key) {
        d_2 c = find(key);
        // Asserting first turns an absent component into a failure that names the key, instead of
        // a NullPointerException.
        assertNotNull("no " + key, c);
        device.tap(c.ab() + c.K() / 2, c.ac() + c.L() / 2);
    }

    void cmd(String line) throws IOException {
        device.run(line, System.out);
    }

    static List<String> rows(String sql) {
        return MallApp.mallMap.queryRows(sql);
    }

    /**
     * The newest intent is the one the last tap sent; with none recorded, get(-1) throws
     * IndexOutOfBoundsException.
     */
    Intent lastIntent() {
        List<Intent> all = device.intents();
        return all.get(all.size() - 1);
    }

    /** The screen point of floor-image pixel row x, column (width - y), as MallMapForm maps taps. */
    static int[] mapPoint(int x, int y) {
        ImageCarousel map = MallApp.mallMap.mapView;
        int width = map.getCurrentImage().h();
        // Columns count back from width, so for mapPoint(45, 40) on a floor 200 wide the column
        // offset is 160, scaled by imageHeight over the image's i(); the row offset is 45 scaled
        // by imageWidth over width.
        return new int[]{map.ab() + map.imageX + (width - y) * map.imageHeight / map.getCurrentImage().i(),
                map.ac() + map.imageY + x * map.imageWidth / width};
    }

    static int pixel(int x, int y) {
        com.codename1.j.m image = MallApp.mallMap.mapView.getCurrentImage();
        // Indexes p() as rows of h() entries with the column counted back from h(): for h() of
        // 200, pixel(45, 40) reads entry 45*200 + 160 = 9160. Tests compare it with the colour
        // they expect once a shop is highlighted.
        return image.p()[x * image.h() + (image.h() - y)];
    }

    /**
     * Shared route to one store's page: English, Search, shopping, Fashion, Men, then the store
     * entry.
     */
    void openBrand() {
        start("English");
        tap("Search");
        tap("shopping-icon.jpg");
        tap("Fashion");
        tap("Men");
        tap("Urban Threads");
    }

    @Test
    public void startAsksLanguageThenShowsTabsAndTitleBar() {
        // Created without start() so the language choice itself can be checked before any tap.
        device = new Device();
        assertNotNull(find("English"));
        tap("English");
        for (String tab : new String[]{"Home", "Search", "Map", "Info"}) {
            assertNotNull(tab, find(tab));
        }
        assertNotNull(find("logo.png"));
        // A tab's root page has no back control.
        assertNull(find("back"));
        tap("favorites");
        assertTrue("favourites stay disabled without favourites", MallApp.formStack.isEmpty());
        tap("search");
        // The lower-case search key opens a page, which is pushed and brings the back control.
        assertNotNull(find("back"));
    }

    @Test
    public void startInArabicLocalizesTabsAndLogo() {
        // The escaped label selects the other language. The following checks expect escaped tab
        // text, the _ar logo, no English Home tab, and a banner name built from the localized
        // category.
        start("\u0627\u0644\u0639\u0631\u0628\u064a\u0647");
        assertNotNull(find("\u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629"));
        assertNotNull(find("logo_ar.png"));
        assertNull(find("Home"));
        assertEquals("ban-\u0627\u0644\u062a\u0633\u0648\u0642.jpg",
                MallApp.mallMap.getCategoryBanner(MallApp.mallMap.localize("SHOPPING")).k());
    }

    @Test
    public void lockedVersionShowsUpdateAndExits() throws IOException {
        // Port 0 lets the system choose a free port, which is read back through getAddress() for
        // the server_url property the new device is given.
        HttpServer server = LockServer.start(0, "1.1");
        try {
            System.setProperty("server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            device = new Device();
            assertNotNull(find("Update Please"));
            tap("OK");
            // Tapping OK on the update dialog must leave the activity finishing.
            assertTrue(device.controller.get().isFinishing());
        } finally {
            server.stop(0);
        }
        System.clearProperty("server_url");
        // The first device is closed here because close() after the test only sees the second one,
        // assigned below.
        device.close();
        device = new Device();
        assertNotNull("a stored lock holds without the server", find("Update Please"));
    }

    @Test
    public void firstRunClearsRegistrationFlagAndGoesOn() {
        start("English");
        assertFalse(com.codename1.d.n.b("cn1_first_time_req", true));
        // Reaching the Home tab shows start-up went on past the first-run step.
        assertNotNull(find("Home"));
    }

    @Test
    public void homeCarouselSlidesSwipesAndStopsOffHome() throws IOException {
        start("English");
        ImageCarousel gallery = MallApp.bannerPanel.gallery;
        // The expected slide count is four plus the number of adv rows.
        assertEquals(4 + rows("SELECT file_name FROM adv").size(), gallery.getImages().a());
        int first = gallery.getImages().b();
        // Polls in 200 ms waits, at most 30 times (six seconds), until b() changes.
        for (int i = 0; i < 30 && gallery.getImages().b() == first; i++) {
            cmd("wait 200");
        }
        assertNotEquals("slides by itself", first, gallery.getImages().b());
        int shown = gallery.getImages().b();
        int y = gallery.ac() + gallery.L() / 2;
        device.drag(gallery.ab() + gallery.K() - 5, y, gallery.ab() + 5, y);
        // The drag must advance exactly one slide, wrapping modulo the count: with 6 slides, index
        // 5 goes to 0.
        assertEquals((shown + 1) % gallery.getImages().a(), gallery.getImages().b());
        tap("Search");
        // Leaving Home stops auto sliding, and returning restarts it.
        assertFalse(gallery.autoSlideEnabled);
        tap("Home");
        assertTrue(gallery.autoSlideEnabled);
        tap("Home");
        assertTrue("selecting the selected tab changes nothing", gallery.autoSlideEnabled);
    }

    @Test
    public void searchTabShowsCategoriesAndOptionalEventsOffers() throws IOException {
        start("English");
        tap("Search");
        for (String icon : new String[]{"shopping-icon.jpg", "dining-icon.jpg", "entertainment-icon.jpg",
                "favorites-icon.jpg", "events-icon.jpg", "offers-icon.jpg"}) {
            assertNotNull(icon, find(icon));
        }
        // Emptying both tables is what drops the events and offers buttons from a newly built
        // form.
        MallApp.database.a("DELETE FROM events");
        MallApp.database.a("DELETE FROM offers");
        // A one-slot array lets the anonymous Runnable hand the form back, since it can only
        // capture effectively final locals.
        final CategoriesForm[] form = new CategoriesForm[1];
        h.c().c(new Runnable() {
            public void run() {
                form[0] = new CategoriesForm(MallApp.shoppingIcon);
            }
        });
        // Six icons minus events and offers leaves the four expected menu buttons.
        assertEquals(4, form[0].menuButtons.r().size());
    }

    @Test
    public void shoppingAndDiningNavigateAndGoBackStepByStep() {
        start("English");
        tap("Search");
        tap("shopping-icon.jpg");
        // The two ac() comparisons require Electronics, Entertainment and Fashion in alphabetical
        // order.
        assertTrue(find("Electronics").ac() < find("Entertainment").ac());
        assertTrue(find("Entertainment").ac() < find("Fashion").ac());
        tap("Fashion");
        tap("Men");
        tap("Urban Threads");
        assertNotNull(find("Casual and formal wear for men."));
        // Each back tap must land on the page before, reversing the taps above and ending at the
        // category icons.
        for (String previous : new String[]{"Urban Threads", "Men", "Fashion", "shopping-icon.jpg"}) {
            tap("back");
            assertNotNull(previous, find(previous));
        }
        // Back at the Search root, no back control remains.
        assertNull(find("back"));
        tap("dining-icon.jpg");
        assertTrue(find("Cafes").ac() < find("Restaurants").ac());
    }

    @Test
    public void brandPageShowsDetailsTogglesFavouriteAndShowsOnMap() {
        openBrand();
        assertNotNull("the banner names the store", find("Urban Threads"));
        assertNotNull(find("Ground floor, near Gate 2"));
        assertNotNull(find("offer1.jpg"));
        // The website text opens through an ACTION_VIEW intent carrying the same URL.
        tap("http://www.example.com/urban-threads");
        assertEquals(Intent.ACTION_VIEW, lastIntent().getAction());
        assertEquals("http://www.example.com/urban-threads", lastIntent().getDataString());
        // N adds brand 4 to favBrands, and the button becomes H with the fav-on image; tapping H
        // deletes the row and brings N back.
        tap("N");
        assertEquals(1, rows("SELECT id FROM favBrands WHERE brand_id=4").size());
        assertEquals("fav-on.png", find("H").br().k());
        tap("H");
        assertEquals(0, rows("SELECT id FROM favBrands WHERE brand_id=4").size());
        assertNotNull(find("N"));
        // The logo icon shows the store on the map: bp() must become 2, the same index whose t(2)
        // is the map component elsewhere, and the store's pixel must take the expected colour.
        tap("logo-icon.png");
        assertEquals(2, MallApp.navigator.bp());
        assertEquals(0xFF2E7D32, pixel(45, 40));
    }

    @Test
    public void entertainmentPagesShowTabsFavouriteMapAndVideo() {
        start("English");
        tap("Search");
        tap("entertainment-icon.jpg");
        tap("Cinema menu.jpg");
        // Cinema opens with the About, NOW and Coming Soon tabs.
        for (String tab : new String[]{"About", "NOW", "Coming Soon"}) {
            assertNotNull(tab, find(tab));
        }
        tap("About");
        tap("N");
        assertEquals(1, rows("SELECT id FROM favBrands WHERE brand_id=1").size());
        // The map icon is looked up only inside t(1) and tapped 5 px in from its ab() and ac()
        // values.
        d_2 showOnMap = device.find(MallApp.navigator.t(1), "map-icon.png");
        device.tap(showOnMap.ab() + 5, showOnMap.ac() + 5);
        assertEquals(2, MallApp.navigator.bp());
        // The cinema's point is (45, 120), on the floor the search test expects as floor2.png.
        assertEquals(0xFF6A1B9A, pixel(45, 120));
        tap("Search");
        tap("entertainment-icon.jpg");
        tap("Billy Beez menu.jpg");
        tap("Gallery");
        assertNotNull(find("BB1.jpg"));
        // Back from the gallery returns to the entertainment list, whose fountain entry leads to
        // the video link.
        tap("back");
        tap("store-dancing fountain.jpg");
        tap("youtube-video.jpg");
        assertEquals("http://www.youtube.com/watch?v=6y4zu25MysI", lastIntent().getDataString());
    }

    @Test
    public void favouritesGiveHintOrListOpeningPages() throws IOException {
        start("English");
        tap("Search");
        tap("favorites-icon.jpg");
        // With favBrands empty, the icon shows a hint dialog instead of a list.
        assertNotNull(find("Please use this icon to add shops to your favorites"));
        tap("OK");
        // Brands 4 and 1 are inserted directly, so the list holds both the store and the cinema,
        // each opening its own page.
        MallApp.database.a("INSERT INTO favBrands (brand_id) VALUES (4)");
        MallApp.database.a("INSERT INTO favBrands (brand_id) VALUES (1)");
        tap("favorites-icon.jpg");
        tap("Cinema");
        assertNotNull(find("Coming Soon"));
        tap("back");
        tap("Urban Threads");
        assertNotNull(find("Ground floor, near Gate 2"));
    }

    @Test
    public void eventsOpenLinksAndOffersOpenDetailAndStore() throws IOException {
        start("English");
        // Extra offer and event rows named gone.jpg are present while both lists are built,
        // alongside the seeded rows the taps use.
        MallApp.database.a("INSERT INTO offers (brand_id, banner_name, image_name) VALUES (4, 'gone.jpg', 'gone.jpg')");
        MallApp.database.a("INSERT INTO events (image_name, link) VALUES ('gone.jpg', 'http://www.example.com/gone')");
        tap("Search");
        tap("events-icon.jpg");
        // An event image opens its link as an intent.
        tap("event2.jpg");
        assertEquals("http://www.example.com/events/kids-week", lastIntent().getDataString());
        tap("back");
        tap("offers-icon.jpg");
        tap("offer1-banner.jpg");
        assertNotNull(find("offer1.jpg"));
        // The detail's Back closes it, so its image is gone from the page.
        tap("Back");
        assertNull(find("offer1.jpg"));
        tap("offer1-banner.jpg");
        // The detail's store button opens brand 4's page.
        tap("GO TO STORE PAGE");
        assertNotNull(find("Ground floor, near Gate 2"));
    }

    @Test
    public void brandSearchFiltersOpensPageAndHighlightsOnMap() {
        // Vector is synchronized, so the listener can add while the test reads.
        final List<String> leaks = new Vector<String>();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                .penaltyListener(Runnable::run, v -> leaks.add(v.getMessage())).build());
        start("English");
        tap("search");
        assertNotNull(find("Bella Moda"));
        // Idling before and after typing lets the filter run before the list is checked.
        device.idle();
        h.c().n("Urban");
        device.idle();
        assertNull(find("Bella Moda"));
        // Collecting and finalizing makes unclosed cursors report now; a message containing LIKE
        // would mean a filter query's cursor was left open.
        System.gc();
        System.runFinalization();
        assertFalse("each keystroke's cursor is closed", leaks.toString().contains("LIKE"));
        tap("Urban Threads");
        assertNotNull(find("Ground floor, near Gate 2"));
        // The second search starts from the Map tab. Choosing Cinema must switch to the map at
        // once, show floor2.png, highlight the cinema and zoom to 3.
        tap("Map");
        tap("search");
        h.c().n("Cinem");
        device.idle();
        tap("Cinema");
        assertEquals(2, MallApp.navigator.bp());
        assertSame("the map shows at once", MallApp.mallMap.getComponent(), MallApp.navigator.t(2));
        assertEquals("floor2.png", MallApp.mallMap.currentFloorImage.k());
        assertEquals(0xFF6A1B9A, pixel(45, 120));
        assertEquals(3f, MallApp.mallMap.mapView.getZoom(), 0f);
    }

    @Test
    public void mapTogglesFloorsShopBubbleAndFocusReset() throws Exception {
        start("English");
        tap("Map");
        MallMapForm map = MallApp.mallMap;
        tap("Gates");
        // Gates and WC exclude each other: turning WC on sets Gates back to off and gives WC its
        // clicked image.
        assertEquals("on", map.gatesButton.aW());
        tap("WC");
        assertEquals("off", map.gatesButton.aW());
        assertEquals("wc-btn-clicked.svg", map.wcButton.br().k());
        int[] shop = mapPoint(45, 40);
        // Tapping the shop's floor point highlights it and opens its bubble.
        device.tap(shop[0], shop[1]);
        assertEquals(0xFF2E7D32, pixel(45, 40));
        // bubbleX is private, so reflection reads and resets it.
        java.lang.reflect.Field bubbleX = MallMapForm.class.getDeclaredField("bubbleX");
        bubbleX.setAccessible(true);
        int before = bubbleX.getInt(map);
        h.c().c(new Runnable() {
            public void run() {
                map.mapView.setZoom(2);
            }
        });
        // Restoring the value after the zoom leaves only the drag to move it, so the next
        // assertion tests that the bubble follows panning.
        bubbleX.setInt(map, before);
        // The drag starts 40 px below the shop point and moves 30 px toward lower x.
        device.drag(shop[0], shop[1] + 40, shop[0] - 30, shop[1] + 40);
        assertNotEquals("the bubble follows the map", before, bubbleX.getInt(map));
        tap("Gates");
        tap("Home");
        assertEquals("losing focus resets the toggles", "off", map.gatesButton.aW());
        tap("Map");
        tap("Floors");
        // First Floor loads floor2.png, where the cinema point lies.
        tap("First Floor");
        assertEquals("floor2.png", map.mapView.getCurrentImage().k());
        int[] cinema = mapPoint(45, 120);
        device.tap(cinema[0], cinema[1]);
        // The second tap, 20 px right of and 25 px above the point, hits the bubble, which opens
        // that shop's page.
        device.tap(cinema[0] + 20, cinema[1] - 25);
        assertNotNull("the bubble opens the shop", find("Coming Soon"));
        tap("back");
        tap("Floors");
        tap("Ground Floor");
        shop = mapPoint(45, 40);
        device.tap(shop[0], shop[1]);
        device.tap(shop[0] + 20, shop[1] - 25);
        // From the ground-floor store page reached through the bubble, the logo icon must return
        // to the map, highlighted and zoomed to the shop.
        tap("logo-icon.png");
        assertSame(map.getComponent(), MallApp.navigator.t(2));
        assertEquals(0xFF2E7D32, pixel(45, 40));
        assertEquals("zoomed to the shop", 3f, map.mapView.getZoom(), 0f);
    }

    @Test
    public void infoPageOpensMapsDialMailAndSocials() {
        start("English");
        tap("Info");
        // The address component's text is add1 and add2 joined with nothing between.
        String address = rows("SELECT data FROM info WHERE tag='add1'").get(0) + rows("SELECT data FROM info WHERE tag='add2'").get(0);
        tap(address);
        assertEquals(rows("SELECT data FROM info WHERE tag='mapsurl'").get(0), lastIntent().getDataString());
        // The phone text dials through ACTION_DIAL with a tel: URI.
        tap("0238000000");
        assertEquals(Intent.ACTION_DIAL, lastIntent().getAction());
        assertEquals("tel:0238000000", lastIntent().getDataString());
        // The mail text opens ACTION_SENDTO with a mailto: URI.
        tap("info@example.com");
        assertEquals(Intent.ACTION_SENDTO, lastIntent().getAction());
        assertEquals("mailto:info@example.com", lastIntent().getDataString());
        Set<String> urls = new HashSet<String>();
        // Collecting the four social URLs in a set catches two icons that open the same link.
        for (String icon : new String[]{"facebook.svg", "Twitter.svg", "youtube.svg", "instgram.svg"}) {
            tap(icon);
            urls.add(lastIntent().getDataString());
        }
        assertEquals(4, urls.size());
    }

    @Test
    public void tabSwitchReturnsSearchToItsRootAndClearsBackStack() {
        start("English");
        tap("Search");
        tap("shopping-icon.jpg");
        assertFalse(MallApp.formStack.isEmpty());
        // Switching tabs empties the form stack, and Search reopens at its root.
        tap("Map");
        assertTrue(MallApp.formStack.isEmpty());
        assertNull(find("back"));
        tap("Search");
        assertNotNull(find("shopping-icon.jpg"));
        assertNull(find("Fashion"));
        // Opening the search page from Info, then tapping Home, must still leave Info showing its
        // own page and not the search list.
        tap("Info");
        tap("search");
        tap("Home");
        assertNull(find("back"));
        tap("Info");
        assertNotNull("Info shows its own page again", find("0238000000"));
        assertNull(find("Bella Moda"));
    }

    @Test
    public void lifecycleKeepsFormAndDestroyClosesDatabase() throws IOException {
        start("English");
        tap("Search");
        // The form held here is compared by identity after each lifecycle pair, so pause/resume
        // and stop/resume must keep it rather than rebuild it.
        com.codename1.j.k form = h.c().x();
        cmd("pause");
        cmd("resume");
        assertSame(form, h.c().x());
        cmd("stop");
        cmd("resume");
        assertSame(form, h.c().x());
        assertNotNull(find("shopping-icon.jpg"));
        cmd("destroy");
        assertFalse(h.b());
        // A query must now fail. The wrapper turns only SQLException into IOException, so an
        // IllegalStateException from the closed SQLiteDatabase passes through and is accepted too.
        try {
            MallApp.database.b("SELECT id FROM brands");
            throw new AssertionError("database still open");
        } catch (IOException | IllegalStateException closed) {
            // closed, as destroy asks
        }
    }

    @Test
    public void screenshotShowsThePaintedForm() throws IOException {
        start("English");
        // The shot command writes a PNG to this temp file.
        File file = File.createTempFile("shot", ".png");
        cmd("shot " + file);
        BufferedImage shot = ImageIO.read(file);
        assertEquals(h.c().z(), shot.getWidth());
        Set<Integer> colours = new HashSet<Integer>();
        // Samples every 7th pixel each way; more than five distinct colours shows a painted form
        // rather than a blank image.
        for (int y = 0; y < shot.getHeight(); y += 7) {
            for (int x = 0; x < shot.getWidth(); x += 7) {
                colours.add(shot.getRGB(x, y));
            }
        }
        assertTrue(colours.size() > 5);
    }
}
