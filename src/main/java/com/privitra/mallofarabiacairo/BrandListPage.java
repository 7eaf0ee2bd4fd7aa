/*
 * Builds the brand list for one sub-category. It reads every brand whose sub_category_id equals
 * catId, sorted by the name column for the current language, into two parallel stacks. It then
 * adds one row per brand, holding a button with that name and an arrow icon. A click on a row
 * makes a BrandPage for that row's id, passes root to pushForm, then hands root and the new page's
 * component to the transition call on root.U(). The finished tree is reached through getComponent.
 */
package com.privitra.mallofarabiacairo;

import com.codename1.j.a_2;
import com.codename1.j.e_2;

import java.io.IOException;
import java.util.Stack;

public class BrandListPage extends MallApp {
    //-----------------------------------------------------------------------
    private e_2 root;
    private com.codename1.j.m bgImage;

    public BrandListPage(final String imageName, final int catId) {
        root = new e_2();
        root.a(new com.codename1.j.d.b(2));
        root.x(false);
        bgImage = getCategoryBanner(imageName);
        // Create Top Bar
        e_2 top_bar = new e_2(new com.codename1.j.d.g(3, 1));
        top_bar.i(bannerHeight);
        top_bar.aA().a(bgImage);
        top_bar.aA().a((byte) 24);
        com.codename1.j.o tLabel = new com.codename1.j.o();
        tLabel.aA().h(0);
        top_bar.i(tLabel);
        tLabel = new com.codename1.j.o();
        tLabel.aA().h(0);
        top_bar.i(tLabel);
        tLabel = new com.codename1.j.o();
        tLabel.aA().h(0);

        e_2 backButtonLLayout = new e_2(new com.codename1.j.d.g(1, 3));
        backButtonLLayout.i(tLabel);
        backButtonLLayout.aA().h(0);
        top_bar.i(backButtonLLayout);

        root.i(top_bar);
        e_2 categoriesPanel = new e_2();
        categoriesPanel.a(new com.codename1.j.d.b(2));
        categoriesPanel.x(true);
        categoriesPanel.j(false);
        categoriesPanel.h(true);
        int i = 0;
        // Ids and names are pushed in pairs and read back with elementAt, which counts from the
        // bottom of the stack, so index 0 is the first row the query returned, that is the
        // alphabetically first name.
        final Stack<String> names = new Stack<String>();
        final Stack<Integer> ids = new Stack<Integer>();

        try {
            // getLanguage() is appended to the column names, so a value of "_ar" makes the query
            // select and sort by name_ar. On IOException the stacks keep whatever rows were read
            // before the failure, and the list shows only those.
            com.codename1.c.a cursor = database.b("SELECT id,name" + getLanguage() + " FROM brands WHERE sub_category_id=" + catId + " ORDER BY name" + getLanguage() + " ASC");
            while (cursor.a()) {
                ids.push(cursor.c().a(0));
                names.push(cursor.c().b(1));
            }
            cursor.b();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The loop bound comes from names. An exception after an id is pushed but before its name
        // leaves ids one entry longer, and bounding by names keeps both elementAt lookups in
        // range.
        int size = names.size();
        com.codename1.j.o l;
        a_2 tBtn;
        while (i < size) {
            l = new com.codename1.j.o((getArrowIcon(imageName).c(smallIconSize / 2)));
            l.d("MultiButtonGIF" + getLanguage());
            tBtn = new a_2("  " + names.elementAt(i));

            tBtn.g(names.elementAt(i));
            tBtn.d("MultiButtonGIF" + getLanguage());
            tBtn.i(rowHeight);
            // The listener runs after the loop has moved on, so it captures this fixed copy of i
            // rather than the loop counter.
            final int in = i;

            tBtn.a(new com.codename1.j.b.b() {
                @Override
                public void a(final com.codename1.j.b.a evt) {
                    com.codename1.j.h.c().d(new Runnable() {
                        public void run() {

                            BrandPage nxtPage;
                            nxtPage = new BrandPage(ids.elementAt(in), navigator.t(1));

                            pushForm(root);
                            root.U().a(root, nxtPage.getComponent(), com.codename1.j.a.c.d(), true);
                        }
                    });
                }
            });

            e_2 cat = new e_2(new com.codename1.j.d.a());
            cat.a("Center", tBtn);
            // When getLanguage() returns exactly "_ar" the arrow goes East; for any other value it
            // goes West.
            if (getLanguage().compareTo("_ar") == 0) {
                cat.a("East", l);
            } else {
                cat.a("West", l);
            }

            categoriesPanel.i((cat));

            i++;
        }
        root.i(categoriesPanel);
    }
    //---------------------------------------------------------------------------------------


    //-------------------------------------------------------------------------
    public e_2 getComponent() {
        return root;
    }
    //-------------------------------------------------------------------------

}
