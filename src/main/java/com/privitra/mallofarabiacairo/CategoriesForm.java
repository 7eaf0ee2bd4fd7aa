/*
 * Builds the categories panel used as the content of navigator tab 1: a banner showing
 * categoryImage, then menuButtons. Most button handlers save the current tab-1 content with
 * pushForm and then put a newly built page into that tab. The favorites button does this only when
 * favBrands has rows. The constructor first sets eventsAdded and offersAdded to false and then
 * calls addEventsAndOffers. That method adds the events and offers buttons only when their tables
 * return rows, and uses the two flags so a later call adds each button at most once. getComponent
 * returns categoriesPanel.
 */
package com.privitra.mallofarabiacairo;

import com.codename1.j.a_2;
import com.codename1.j.d_2;
import com.codename1.j.e_2;
import com.codename1.j.g_2;

import java.io.IOException;

public class CategoriesForm extends MallApp{
    e_2 menuButtons;
    e_2 categoriesPanel ;
    e_2 bannerContainer;
    /**
     * Set true only once the offers button has been added; addEventsAndOffers checks it so the
     * button is never added twice.
     */
    boolean offersAdded ;
    /**
     * Set true only once the events button has been added, and checked the same way as
     * offersAdded.
     */
    boolean eventsAdded ;
    /**
     * May be null, because MainForm passes null when the banner resource cannot be read.
     */
    com.codename1.j.m categoryImage;

    public CategoriesForm(com.codename1.j.m categoryImage) {

      menuButtons = new e_2();
      offersAdded = false;
      eventsAdded = false;
      this.categoryImage = categoryImage;

      categoriesPanel = new e_2();
      categoriesPanel.g("Categories");
      categoriesPanel.a(new com.codename1.j.d.b(2));
      categoriesPanel.x(false);

      bannerContainer = new e_2(new com.codename1.j.d.a());
      // bannerHeight is shared MallApp state. MainForm.computeSizes sets it to a fifth of the form
      // height before this constructor runs, so a form height of 1500 gives 300.
      bannerContainer.i(bannerHeight);
      bannerContainer.aA().a(categoryImage);
      bannerContainer.aA().a((byte) 24);

      categoriesPanel.i(bannerContainer);

      // Fixed buttons go in as shopping, dining, entertainment, favorites. addEventsAndOffers
      // appends events and offers after them.
      menuButtons.a(new com.codename1.j.d.g(2,2));
      menuButtons.x(true);

      a_2 shoppingButton = new a_2();
      shoppingButton.d("MultiButton");
      shoppingButton.d(shoppingIcon);

      shoppingButton.a(new com.codename1.j.b.b() {

            public void a(com.codename1.j.b.a evt) {

                        // Every handler here defers its work in a Runnable passed to
                        // com.codename1.j.h.c().a with true. The pattern is:
                        // pushForm(navigator.t(1)), build the page, then pass tab 1, the page's
                        // component and a transition to navigator.t(1).U().a so the page replaces
                        // the tab content.
                        com.codename1.j.h.c().a(new Runnable() {

                            public void run() {
                                pushForm(navigator.t(1));
                                // Shopping and dining share CategoryPage and differ only in title
                                // and index, 0 here and 1 for dining. Entertainment uses its own
                                // page class.
                                CategoryPage pgCategory = new CategoryPage(localize("SHOPPING"),0);
                                navigator.t(1).U().a(navigator.t(1), pgCategory.getComponent(), com.codename1.j.a.c.d(),true);
                            }
                        }, true);
            }
        });

       menuButtons.i(shoppingButton);

       a_2 diningButton= new a_2();
       diningButton.d("MultiButton");
       diningButton.d( diningIcon);

       diningButton.a(new com.codename1.j.b.b() {

            public void a(com.codename1.j.b.a evt) {

                com.codename1.j.h.c().a(new Runnable() {

                            public void run() {
                                pushForm(navigator.t(1));
                                CategoryPage pgDining = new CategoryPage(localize("Dining"),1);
                                navigator.t(1).U().a(navigator.t(1), pgDining.getComponent(), com.codename1.j.a.c.d(),true);
                            }
                        }, true);
            }
        });
      
       menuButtons.i(diningButton);

       a_2 entertainmentButton= new a_2();
       entertainmentButton.d("MultiButton");
       entertainmentButton.d( entertainmentIcon);

       entertainmentButton.a(new com.codename1.j.b.b() {

                public void a(com.codename1.j.b.a evt) {

                            com.codename1.j.h.c().a(new Runnable() {

                                    public void run() {
                                        pushForm(navigator.t(1));
                                        EntertainmentPage pgCategory = new EntertainmentPage();
                                        navigator.t(1).U().a(navigator.t(1), pgCategory.getComponent(), com.codename1.j.a.c.d(),true);
                                    }
                                }, true);
            }
        });

       menuButtons.i(entertainmentButton);

       a_2 favoritesButton = new a_2();
       favoritesButton.d("MultiButton");
       favoritesButton.d(favoritesIcon);

       favoritesButton.a(new com.codename1.j.b.b() {

            public void a(com.codename1.j.b.a evt) {

                com.codename1.j.h.c().a(new Runnable() {

                            public void run() {
                                try {
                                    // The favorites page opens only when COUNT(*) is above zero. A
                                    // count of zero shows a dialog with favIcon scaled to
                                    // rowHeight instead. If the reader yields no row, neither
                                    // branch runs, but reader.b() is still called.
                                    com.codename1.c.a reader = database.b("SELECT COUNT(*) FROM favBrands");
                                    if (reader.a()) {
                                        if (reader.c().a(0) > 0) {
                                           pushForm(navigator.t(1));

                                            FavoritesPage  pgFavorites = new FavoritesPage();
                                            navigator.t(1).U().a(navigator.t(1),pgFavorites.getComponent(), com.codename1.j.a.c.d(),true);
                                        } else {
                                            // no favorites yet: explain how to add them
                                            g_2 k = new g_2();
                                            k.aA().c(128, true);
                                            g_2.a(localize("FAVORITES"), localize("Please use this icon to add shops to your favorites"), 4, favIcon.c(rowHeight), "OK", null);
                                        }
                                    }
                                    reader.b();
                                } catch (IOException ex) {
                                    // Any IOException from the query is only logged with its
                                    // message, so a press then has no visible effect.
                                    com.codename1.d.k.a("After addCommands cmFav1 error " + ex.getMessage());
                                }
                            }
                        }, true);


            }
        });

       menuButtons.i(favoritesButton);

       addEventsAndOffers();
       // The first callback of this listener calls aF on menuButtons; the second callback is left
       // empty.
       categoriesPanel.a(new com.codename1.j.b.d() {

            public void a(d_2 ev) {
                menuButtons.aF();
            }

            public void b(d_2 ev) {
            }

        });

        categoriesPanel.i(menuButtons);
        categoriesPanel.j(false);
    }

    public e_2 getComponent() {
        return categoriesPanel;
    }

    /**
     * Can be called again after data changes. A flag stays false while its table is empty, so a
     * later call adds the button once rows exist. Events go in before offers, after the four fixed
     * buttons, and menuButtons.y() runs on every call even when nothing was added.
     */
    public void addEventsAndOffers() {

        if(!eventsAdded){
            System.out.println("events " + queryRows("SELECT image_name FROM events").size());
            // The events table is queried a second time here; the line above only prints the
            // count.
            if(queryRows("SELECT image_name FROM events").size() > 0){
                a_2 eventsButton = new a_2();
                eventsButton.d("MultiButton");
                eventsButton.d(eventsIcon);

                eventsButton.a(new com.codename1.j.b.b() {

                            public void a(com.codename1.j.b.a evt) {


                                            com.codename1.j.h.c().a(new Runnable() {

                                                public void run() {
                                                    pushForm(navigator.t(1));
                                                    EventsPage pgEvents = new EventsPage() ;
                                                                                                            
                                                          navigator.t(1).U().a(navigator.t(1), pgEvents.getComponent(), com.codename1.j.a.c.d(),true);
                                                     }
                                            }, true);
                            }
                        });
                menuButtons.i(eventsButton);
                // Set only inside the row check, so an empty events table leaves the flag false
                // for the next call.
                eventsAdded = true;
            }

        }
        if(!offersAdded){
            // Any row in offers is enough; the selected columns are not used.
            if(queryRows("SELECT * FROM offers").size() > 0){
                a_2 offersButton =  new a_2();
                offersButton.d("MultiButton");
                offersButton.d(offersIcon);

                offersButton.a(new com.codename1.j.b.b() {

                            public void a(com.codename1.j.b.a evt) {


                                            com.codename1.j.h.c().a(new Runnable() {

                                                public void run() {
                                                    pushForm(navigator.t(1));
                                                    OffersForm pgOffers = new OffersForm() ;

                                                    navigator.t(1).U().a(navigator.t(1), pgOffers.getComponent(), com.codename1.j.a.c.d(),true);
                                                }
                                            }, true);
                            }
                        });

                menuButtons.i(offersButton);
                offersAdded = true;
            }
        }
        menuButtons.y();
        System.out.println("offer and events " + offersAdded + " " + eventsAdded);

    }


}
