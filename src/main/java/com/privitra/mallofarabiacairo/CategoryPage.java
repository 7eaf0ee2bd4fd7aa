/*
 * Builds one level of the category tree. It reads the child categories whose parent_id equals
 * catId, with their localized names and have_sons flag, into three parallel stacks, and adds one
 * arrow-and-button row per child. A click calls pushForm with navigator.t(1), then opens, through
 * the transition on that form's U(), either another CategoryPage for that child when have_sons is
 * 1 or a BrandListPage for it otherwise. The child's name is passed on as imageName and its id as
 * catId, so each deeper page looks up its banner and arrow icon by that name.
 */
package com.privitra.mallofarabiacairo;

import com.codename1.j.a_2;
import com.codename1.j.e_2;

import java.io.IOException;
import java.util.Stack;

public class CategoryPage extends MallApp {

    com.codename1.j.o filler = new com.codename1.j.o();

    //--------------------------------------------------------------------------------
    // Page Components
    //--------------------------------------------------------------------------------
    e_2 root;
    e_2 listContainer;

    //-----------------------------------------------------------------------
    public CategoryPage(final String imageName, final int catId) {
        root = new e_2();
        root.g("catDetails");
        root.a(new com.codename1.j.d.b(2));
        root.x(false);
        com.codename1.j.m bgImage = getCategoryBanner(imageName);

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

        // build categoriesPanel
        listContainer = new e_2();
        listContainer.a(new com.codename1.j.d.b(2));
        listContainer.x(true);

        // The three stacks are filled in step, one entry each per row, and read by the same index,
        // so position i in each belongs to the same category. elementAt counts from the bottom,
        // which keeps the query's alphabetical order.
        final Stack<String> names = new Stack<String>();
        final Stack<Integer> ids = new Stack<Integer>();
        final Stack<Integer> hasChildren = new Stack<Integer>();

        try {
            // On IOException the page shows only the rows read before the failure.
            com.codename1.c.a cursor = database.b("SELECT id,name" + getLanguage() + ",have_sons FROM categories where parent_id=" + catId + " ORDER BY name" + getLanguage() + " ASC");
            while (cursor.a()) {
                ids.push(cursor.c().a(0));
                names.push(cursor.c().b(1));
                hasChildren.push(cursor.c().a(2));
            }
            cursor.b();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        int size = names.size();

        com.codename1.j.o l;
        a_2 tBtn;

        for (int i = 0; i < size; i++) {
            e_2 cat = new e_2(new com.codename1.j.d.a());
            l = new com.codename1.j.o((getArrowIcon(imageName).c(smallIconSize / 2)));
            l.d("MultiButtonGIF" + getLanguage());
            tBtn = new a_2("  " + names.elementAt(i));
            tBtn.g(names.elementAt(i));
            tBtn.d("MultiButtonGIF" + getLanguage());
            tBtn.i(rowHeight);
            // The listener needs a fixed copy of i, since it runs after the loop has finished.
            final int rowIndex = i;
            tBtn.a(new com.codename1.j.b.b() {
                @Override
                public void a(final com.codename1.j.b.a evt) {
                    com.codename1.j.h.c().a(new Runnable() {
                        public void run() {
                            pushForm(MallApp.navigator.t(1));
                            // Only a have_sons value of exactly 1 opens a deeper category list; 0
                            // or any other value opens the brand list. For example, a child with
                            // id 7 and have_sons 0 becomes BrandListPage(name, 7), which lists
                            // brands with sub_category_id 7.
                            if (hasChildren.elementAt(rowIndex) == 1) {
                                CategoryPage nxtPage = new CategoryPage(names.elementAt(rowIndex), ids.elementAt(rowIndex));
                                MallApp.navigator.t(1).U().a(MallApp.navigator.t(1), nxtPage.getComponent(), com.codename1.j.a.c.d(), true);
                            } else {
                                BrandListPage nxtPage = new BrandListPage(names.elementAt(rowIndex), ids.elementAt(rowIndex));
                                MallApp.navigator.t(1).U().a(MallApp.navigator.t(1), nxtPage.getComponent(), com.codename1.j.a.c.d(), true);
                            }
                        }
                    }, true);
                }
            });
            cat.a("Center", tBtn);
            // The arrow goes East only when getLanguage() is exactly "_ar", and West otherwise.
            if (getLanguage().compareTo("_ar") == 0) {
                cat.a("East", l);
            } else {
                cat.a("West", l);
            }
            listContainer.i((cat));
        }
        root.i(listContainer);
    }
    //-------------------------------------------------------------------------

    public e_2 getComponent() {
        return root;
    }
    //-------------------------------------------------------------------------

}
