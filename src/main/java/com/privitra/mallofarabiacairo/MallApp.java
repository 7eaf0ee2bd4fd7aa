package com.privitra.mallofarabiacairo;

import com.codename1.j.a_2;
import com.codename1.j.d_2;
import com.codename1.j.e_2;
import com.codename1.j.x;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Stack;

/**
 * Base class of MainForm and of every page. The fields are static, so all pages share the theme,
 * the database, the tabs, the title bar buttons and the back stack.
 */
public class MallApp {

    static com.codename1.j.g.c theme;
    static com.codename1.c.b database;
    static x navigator;
    static MallMapForm mallMap;
    static BannerPanel bannerPanel;
    static CategoriesForm categoriesForm;
    static Stack<d_2> formStack = new Stack<d_2>();
    static int tabIconHeight, smallIconSize, spacing, rowHeight, bannerHeight;
    static String deviceId;
    static com.codename1.j.m lineImage, homeIcon, searchIcon, mapIcon, infoIcon, logoIcon, favIcon,
            favIconOn, favoriteOffIcon, youtubeImage, loadingImage, backIcon, diningIcon, entertainmentIcon,
            eventsIcon, offersIcon, shoppingIcon, favoritesIcon;
    static a_2 backButton, favoriteCommand;
    static d_2 currentForm;

    /** Stands in the title bar's West while backButton is hidden. */
    private static com.codename1.j.o backSpace;
    /** Suffix of every column, image and UIID name: "" or "_ar". */
    private static String language = "";
    private static Properties arabic;
    /** Each tab's own page, kept at the first push on these tabs. */
    private static d_2[] tabPages;
    private static x tabPagesOf;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String suffix) {
        language = suffix;
    }

    /**
     * The Arabic text for key when the language is "_ar"; otherwise, or when the file has no such
     * key, the key itself.
     */
    public String localize(String key) {
        if (key == null || !"_ar".equals(language)) {
            return key;
        }
        if (arabic == null) {
            arabic = new Properties();
            try (InputStream in = MallApp.class.getResourceAsStream("/localization_ar.properties")) {
                arabic.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return arabic.getProperty(key, key);
    }

    /**
     * Opens the app database. On the first run it has no tables: the shipped SQL builds and fills
     * it, and every image that the content tables name is put into storage, where the pages read
     * it.
     */
    public void initDatabase() {
        try {
            database = com.codename1.c.b.f("mallofarabia.db");
            if (queryRows("SELECT name FROM sqlite_master WHERE type='table' AND name='adv'").isEmpty()) {
                String sql = new String(readAll(MallApp.class.getResourceAsStream("/mall.sql")), StandardCharsets.UTF_8);
                for (String statement : sql.split(";\\s*(\\n|$)")) {
                    if (statement.trim().length() > 0) {
                        database.a(statement);
                    }
                }
                String[] imageQueries = {"SELECT file_name FROM adv", "SELECT banner_name FROM offers",
                        "SELECT image_name FROM offers", "SELECT image_name FROM events", "SELECT file_name FROM cinema"};
                for (String query : imageQueries) {
                    for (String name : queryRows(query)) {
                        com.codename1.d.o.a().a(name, com.codename1.j.m.a("/" + name));
                    }
                }
            }
            if (favoriteCommand != null) {
                favoriteCommand.b(queryRows("SELECT id FROM favBrands").size() > 0);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the lock server named by the display property server_url whether this version
     * (AppVersion) is locked. No URL, or no answer, counts as not locked.
     */
    public boolean verifyServer() {
        String url = com.codename1.j.h.c().a("server_url", null);
        if (url == null || url.length() == 0) {
            return false;
        }
        final boolean[] locked = {false};
        com.codename1.d.d request = new com.codename1.d.d() {
            @Override
            protected void a(InputStream input) throws IOException {
                locked[0] = new String(readAll(input), StandardCharsets.UTF_8).trim().equals("locked");
            }
        };
        request.e(url);
        request.a(false);
        request.c(true);
        request.b("version", com.codename1.j.h.c().a("AppVersion", "0.1"));
        com.codename1.d.m.e().c(request);
        return locked[0];
    }

    /**
     * Fills the root form's title bar: backButton West (hidden until a page is pushed), and East
     * the search button and favoriteCommand, both opening their page in the current tab.
     */
    public void initUi() {
        openTheme();
        e_2 titleArea = ((MainForm) this).rootForm.bo();
        backSpace = new com.codename1.j.o();
        backButton = new a_2("Back", theme.e("back-icon.png"));
        backButton.g("back");
        backButton.a(new com.codename1.j.b.b() {
            public void a(com.codename1.j.b.a evt) {
                popForm();
            }
        });
        a_2 searchButton = new a_2(theme.e("search-icon.png"));
        searchButton.g("search");
        searchButton.a(new com.codename1.j.b.b() {
            public void a(com.codename1.j.b.a evt) {
                openInCurrentTab(new BrandSearchForm().getComponent());
            }
        });
        favoriteCommand = new a_2(theme.e("fav-on.png"));
        favoriteCommand.g("favorites");
        favoriteCommand.b(false);
        favoriteCommand.a(new com.codename1.j.b.b() {
            public void a(com.codename1.j.b.a evt) {
                openInCurrentTab(new FavoritesPage().getComponent());
            }
        });
        e_2 commands = new e_2(new com.codename1.j.d.e());
        commands.i(searchButton);
        commands.i(favoriteCommand);
        titleArea.a("West", backSpace);
        titleArea.a("East", commands);
    }

    private void openInCurrentTab(d_2 page) {
        d_2 current = navigator.t(navigator.bp());
        pushForm(current);
        current.U().a(current, page, com.codename1.j.a.c.d(), true);
    }

    private void openTheme() {
        if (theme == null) {
            try {
                theme = com.codename1.j.g.c.d("/theme.res");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void loadImages() {
        openTheme();
        lineImage = theme.e("line.png");
        homeIcon = theme.e("home-icon.png");
        searchIcon = theme.e("search-icon.png");
        mapIcon = theme.e("map-icon.png");
        infoIcon = theme.e("info-icon.png");
        logoIcon = theme.e("logo-icon.png");
        favIcon = theme.e("fav-off.png");
        favIconOn = theme.e("fav-on.png");
        favoriteOffIcon = theme.e("favorite-off.png");
        youtubeImage = theme.e("youtube-video.jpg");
        loadingImage = theme.e("loading81-1.gif");
        backIcon = theme.e("back-icon.png");
    }

    public void scaleTabIcons() {
        homeIcon = homeIcon.c(tabIconHeight);
        searchIcon = searchIcon.c(tabIconHeight);
        mapIcon = mapIcon.c(tabIconHeight);
        infoIcon = infoIcon.c(tabIconHeight);
    }

    public void applyTheme(Object refresh) {
        com.codename1.j.h.c().e(true);
    }

    public void pushForm(d_2 page) {
        if (page != null) {
            if (tabPagesOf != navigator) {
                keepTabPages();
            }
            formStack.push(page);
            updateButtons(true);
        }
    }

    /** Goes back one page: the popped page takes the current tab's place. Null when none is left. */
    public d_2 popForm() {
        if (formStack.isEmpty()) {
            return null;
        }
        d_2 page = formStack.pop();
        d_2 current = navigator.t(navigator.bp());
        current.U().a(current, page, null);
        updateButtons(!formStack.isEmpty());
        return page;
    }

    /**
     * Keeps each tab's own page (before the first push every tab shows it). A tab left showing
     * another page (MainForm's listener puts back all but Info's, after its own deferred steps)
     * gets its own page back and the back stack is emptied, so no page of one tab shows in another.
     */
    private void keepTabPages() {
        tabPagesOf = navigator;
        tabPages = new d_2[navigator.t(0).U().r().size()];
        for (int i = 0; i < tabPages.length; i++) {
            tabPages[i] = navigator.t(i);
        }
        navigator.a(new com.codename1.j.b.e() {
            public void b(final int oldTab, int newTab) {
                com.codename1.j.h.c().a(new Runnable() {
                    public void run() {
                        d_2 shown = navigator.t(oldTab);
                        if (shown != tabPages[oldTab]) {
                            shown.U().a(shown, tabPages[oldTab], null);
                            formStack.removeAllElements();
                            updateButtons(false);
                        }
                    }
                });
            }
        });
    }

    /** Shows backButton in the title bar, or hides it behind an empty label. */
    public void updateButtons(boolean back) {
        d_2 shown = back ? backButton : backSpace;
        d_2 hidden = back ? backSpace : backButton;
        if (hidden.U() != null) {
            hidden.U().a(hidden, shown, null);
        }
    }

    public int getBrandId(String name) {
        String id = firstValue("SELECT id FROM brands WHERE name" + language + "=?", name);
        return id == null ? -1 : Integer.parseInt(id);
    }

    public String getBrandName(int id) {
        return firstValue("SELECT name" + language + " FROM brands WHERE id=?", "" + id);
    }

    /** The first column of the first row, or null. */
    private String firstValue(String sql, String parameter) {
        try {
            com.codename1.c.a cursor = database.d(sql, new String[]{parameter});
            String value = cursor.a() ? cursor.c().b(0) : null;
            cursor.b();
            return value;
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /** The first column of every row the query gives. */
    public List<String> queryRows(String sql) {
        List<String> rows = new ArrayList<String>();
        try {
            com.codename1.c.a cursor = database.b(sql);
            while (cursor.a()) {
                rows.add(cursor.c().b(0));
            }
            cursor.b();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return rows;
    }

    /** The theme's banner "ban-NAME.jpg", else the main banner. */
    public com.codename1.j.m getCategoryBanner(String name) {
        openTheme();
        com.codename1.j.m banner = theme.e("ban-" + name + ".jpg");
        if (banner == null) {
            try {
                banner = com.codename1.j.m.a("/ban-main.jpg");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return banner;
    }

    public com.codename1.j.m getArrowIcon(String name) {
        openTheme();
        com.codename1.j.m arrow = theme.e("arrow-" + name + ".png");
        return arrow != null ? arrow : theme.e("arrow" + language + ".png");
    }

    /** The store's banner image at display width, or its name as text when it has none. */
    public d_2 createStoreBanner(String brandName) {
        if (brandName == null) {
            return new com.codename1.j.o();
        }
        openTheme();
        com.codename1.j.m banner = theme.e("store-" + brandName.toLowerCase() + ".jpg");
        return banner != null ? new com.codename1.j.o(banner.b(com.codename1.j.h.c().z()))
                : new com.codename1.j.o(brandName);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
