/*
 * The constructor reads the name, info, wh and url columns of the brand with id brandId. It then
 * makes the logo button and the favourite toggle before calling buildDetails, which needs both
 * buttons to exist because it places them in its upper bar. The favourite state lives in the
 * favBrands table and is mirrored on favoriteButton by its icon and by the string "H" or "N", set
 * with g and read back with aW. buildDetails adds the address, info text, website link and,
 * through buildOffers, any offer images that load. The logo button highlights the brand on mallMap
 * and then calls navigator.u(2).
 */
package com.privitra.mallofarabiacairo;

import com.codename1.j.a_2;
import com.codename1.j.d_2;
import com.codename1.j.e_2;
import com.codename1.j.y;

import java.io.IOException;
import java.util.Stack;

/**
 * Page for one brand, built from its row in brands: a banner placed under North and the details
 * under Center. The container handed to page transitions comes from getComponent().
 */
public class BrandPage extends MallApp {
    //-----------------------------------------------------------------------

    private int margin;
    final e_2 root;

    private String tag = "W";

    final a_2 logoButton;
    final a_2 favoriteButton;

    String brandName;
    String brandInfo;
    String location;
    String websiteUrl;

    //-----------------------------------------------------------------------
    public BrandPage(final int brandId, final d_2 f) {
        currentForm = f;

        root = new e_2();
        root.a(new com.codename1.j.d.a());

        try {
            com.codename1.c.a cursor = database.b("SELECT name" + getLanguage() + ",info" + getLanguage() + ",wh,url FROM brands WHERE id=" + brandId);
            // Only the first matching row is read. If none matches, or the query fails, all four
            // strings stay null: the banner gets a null name, and buildDetails leaves out the
            // address, text and link.
            if (cursor.a()) {
                brandName = cursor.c().b(0);
                brandInfo = cursor.c().b(1);
                location = cursor.c().b(2);
                websiteUrl = cursor.c().b(3);
            }
            cursor.b();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        root.a("North", createStoreBanner(brandName));

        // logoIcon and both favourite icons are all passed the same backButton.bn().i() value.
        logoButton = new a_2(logoIcon.c(backButton.bn().i()));
        logoButton.d("imageButton");
        logoButton.a(new com.codename1.j.b.b() {
            @Override
            public void a(final com.codename1.j.b.a evt) {
                com.codename1.j.h.c().d(new Runnable() {
                    @Override
                    public void run() {
                        MallMapForm.pendingRotation = true;
                        mallMap.setFloorImage(mallMap.highlightBrand(getBrandId(brandName), false));
                        d_2 tempForm = navigator.t(2);
                        System.out.println("componet at 2 name " + tempForm.aW());
                        if (navigator.bp() == 2) {
                            pushForm(popForm());
                        }
                        formStack.removeAllElements();
                        updateButtons(false);
                        navigator.u(2);
                    }
                });
            }
        });

        favoriteButton = new a_2();
        favoriteButton.d("imageButton");

        try {
            com.codename1.c.a cursor = database.b("SELECT id FROM favBrands WHERE brand_id=" + brandId);
            if (cursor.a()) {
                // A row in favBrands for this brand gives the on icon and the marker "H";
                // otherwise the plain icon and "N". The click handler reads this marker, not the
                // table, to decide whether to insert or delete.
                favoriteButton.d(favIconOn.c(backButton.bn().i()));
                favoriteButton.g("H");
            } else {
                favoriteButton.d(favIcon.c(backButton.bn().i()));
                favoriteButton.g("N");
            }
            cursor.b();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        favoriteButton.aA().h(0);
        favoriteButton.aA().b(1);
        favoriteButton.aD().b(1);
        favoriteButton.aB().b(1);
        favoriteButton.at();

        favoriteButton.a(new com.codename1.j.b.b() {
            @Override
            public void a(final com.codename1.j.b.a evt) {
                try {
                    // The marker set at construction or by the previous click chooses the action:
                    // "N" inserts a favBrands row, and anything else deletes every row for this
                    // brand. An IOException from the insert or delete skips the icon change and
                    // the count below, so the icon and marker stay as they were.
                    if (favoriteButton.aW().compareTo("N") == 0) {
                        database.a("INSERT INTO favBrands (brand_id) VALUES (" + brandId + ")");
                        favoriteButton.d(favIconOn.c(backButton.bn().i()));
                        favoriteButton.g("H");
                        favoriteButton.at();
                    } else {
                        database.a("DELETE FROM favBrands WHERE brand_id=" + brandId);
                        favoriteButton.d(favIcon.c(backButton.bn().i()));
                        favoriteButton.g("N");
                        favoriteButton.at();
                    }
                    try {
                        // After each toggle the whole table is counted. favoriteCommand.b gets
                        // false when the count is 0, as after removing the last favourite, and
                        // true for any other count, such as 1 after adding the first.
                        com.codename1.c.a cursor = database.b("SELECT COUNT(id) FROM favBrands");
                        if (cursor.a()) {
                            if (cursor.c().a(0) == 0) {
                                favoriteCommand.b(false);
                            } else {
                                favoriteCommand.b(true);
                            }
                        }
                        cursor.b();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        });
        root.a("Center", buildDetails(brandName, brandInfo, location, websiteUrl, brandId));
        root.g("ShopInfo");
    }
    //---------------------------------------------------------------------------------------

    private e_2 buildOffers(int id, int width) {
        // Returns null when no offer image loads, so the caller must check before adding the
        // result.
        com.codename1.j.m img = null;
        Stack<com.codename1.j.m> offer_img = new Stack<com.codename1.j.m>();
        // theme is loaded from /theme.res only while it is still null; a failure leaves it null
        // and the offers are still built.
        if (theme == null) {
            try {
                theme = com.codename1.j.g.c.d("/theme.res");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        try {
            com.codename1.c.a cursor = database.b("SELECT image_name FROM offers WHERE brand_id=" + id);
            while (cursor.a()) {
                System.out.println("offer @ storepage " + cursor.c().b(0));
                img = (com.codename1.j.m) com.codename1.d.o.a().e(cursor.c().b(0));
                // An image that storage doesn't hold is left out.
                if (img != null) {
                    offer_img.push(img);
                }
            }
            cursor.b();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        e_2 Offers = null;
        if (offer_img.size() > 0) {
            com.codename1.j.o offers = new com.codename1.j.o(localize("OFFERS"));
            offers.d("tagLabel" + getLanguage());
            Offers = new e_2(new com.codename1.j.d.b(2));
            Offers.x(false);
            // Popping reverses the query order: rows returned as A, B, C are added as C, B, A.
            // Each image is passed width before it is wrapped in a label.
            while (!offer_img.isEmpty()) {
                Offers.i(new com.codename1.j.o((offer_img.pop().b(width))));
            }

            e_2 tmp = new e_2(new com.codename1.j.d.a());
            tmp.a("North", offers);
            tmp.a("Center", Offers);
            Offers = tmp;
        }
        return Offers;
    }
    //---------------------------------------------------------------------------------------

    private e_2 buildDetails(String brandName, String brandInfo, String wh, final String websiteUrl, int bid) {
        e_2 tmp;
        e_2 details = new e_2(new com.codename1.j.d.a());

        e_2 upperbar = new e_2(new com.codename1.j.d.g(1, 3));
        e_2 buttonsBar = new e_2(new com.codename1.j.d.g(1, 2));
        buttonsBar.i(logoButton);
        buttonsBar.i(favoriteButton);
        buttonsBar.aA().h(0);
        // Two empty labels fill the cells before the buttons bar.
        upperbar.i(emptyLabel());
        upperbar.i(emptyLabel());
        upperbar.i(buttonsBar);
        upperbar.i(favoriteButton.bn().i());
        upperbar.d("UpperBar");

        details.a("North", upperbar);

        e_2 contents = new e_2(new com.codename1.j.d.b(2));
        contents.x(false);
        if (wh != null) {
            com.codename1.j.o addr = new com.codename1.j.o(wh);

            addr.d("bodyLabel" + getLanguage());
            tmp = new e_2(new com.codename1.j.d.a());
            tmp.a("Center", addr);
            contents.i(tmp);
        }
        if (brandInfo != null) {
            y txt = new y();
            txt.b(false);
            txt.d("bodyLabel" + getLanguage());
            txt.a(brandInfo);
            tmp = new e_2(new com.codename1.j.d.a());

            tmp.a("Center", txt);
            contents.i(tmp);
        }
        if (websiteUrl != null) {
            // websiteUrl is final so the listener can capture it; a click passes that exact string
            // to com.codename1.j.h.c().b.
            com.codename1.j.b.b al = new com.codename1.j.b.b() {
                @Override
                public void a(com.codename1.j.b.a evt) {

                    com.codename1.j.h.c().b(websiteUrl);
                }
            };

            a_2 url = new a_2(websiteUrl);
            url.d("bodyLabel" + getLanguage());
            url.a(al);
            url.aA().a(true);
            url.aA().e(0x0e72b8);
            url.aA().b(4);
            url.aD().b(4);
            url.aB().b(4);
            tmp = new e_2(new com.codename1.j.d.a());
            tmp.a("Center", url);
            contents.i(tmp);
        }
        contents.x(true);
        details.a("Center", contents);

        // margin is never assigned in this class and keeps its default 0, so with z() at 720 the
        // width passed to buildOffers is 720 - 0 * 2 = 720.
        e_2 offers = buildOffers(bid, com.codename1.j.h.c().z() - margin * 2);
        // Offers go last in contents, after the address, text and link rows.
        if (offers != null) {
            contents.i(offers);
        }
        return details;
    }
    //-------------------------------------------------------------------------

    private com.codename1.j.o emptyLabel() {
        com.codename1.j.o tLabel = new com.codename1.j.o();
        tLabel.aA().h(0);

        return tLabel;
    }

    //-------------------------------------------------------------------------
    public e_2 getComponent() {
        return root;
    }
    //-------------------------------------------------------------------------

}
