/*
 * Builds the cinema's brand page: a header image, then tabs named About, NOW and Coming Soon.
 * brandName, replaced by a localized name when the language is "_ar", feeds getBrandId for both
 * the map highlight and the favorites row. The About text is read from the brands row named
 * 'Cinema', using the column for the current language suffix. cmFav stores its state as its own
 * text, "H" or "N". That text is read from favBrands at build time and flipped on each press, and
 * the press also updates favoriteCommand from the total favorites count. Each carousel starts with
 * one bundled image and appends at most one image named in the cinema table.
 */
package com.privitra.mallofarabiacairo;

import com.codename1.j.a_2;
import com.codename1.j.d_2;
import com.codename1.j.e_2;
import com.codename1.j.x;
import com.codename1.j.y;

import java.io.IOException;

/**
 * Brand page of the mall's cinema with about, now playing and coming soon tabs.
 */
public class CinemaForm extends MallApp {
    e_2 cinemaPanel ;
    /**
     * Image carousels for the NOW and Coming Soon tabs, each backed by its own list model built in
     * the constructor.
     */
    private ImageCarousel nowPlayingList, comingSoonList;

    public CinemaForm() {
        String brandName = "Cinema";
        // The favorite lookups and the map highlight use this localized name as the brand mapTab. The
        // info query below always uses 'Cinema'.
        if(getLanguage().compareTo("_ar") == 0){
            brandName = "\u0627\u0644\u0633\u064a\u0646\u0645\u0627";
        }

        cinemaPanel = new e_2(new com.codename1.j.d.b(2));
        cinemaPanel.x(false);
        // theme is shared MallApp state and is read from /theme.res here only when no earlier code
        // has set it.
        if(theme == null)
        try{
            theme = com.codename1.j.g.c.d("/theme.res");
        }catch (IOException ev){
            ev.printStackTrace();
        }
        com.codename1.j.m cinemaImage = theme.e("store-cinema.jpg");
        
        com.codename1.j.o brandImage= new com.codename1.j.o(cinemaImage.b(com.codename1.j.h.c().z()));

        cinemaPanel.i(brandImage);

        x brandTabs = new x(0);
        brandTabs.B(false);
        e_2 brandAboutContainer = new e_2(new com.codename1.j.d.b(2));
        brandAboutContainer.x(true);
        a_2 mapButton = new a_2(mapIcon.c(backButton.bn().i()));
        mapButton.d("imageButton");
        // Final copy of brandName so the anonymous listeners below can read it.
        final String brand = brandName;

                mapButton.a(new com.codename1.j.b.b() {
            public void a(com.codename1.j.b.a ev) {
               // Highlights the brand on mallMap, shows that floor, then calls navigator.u(2).
               // When navigator.bp() is 2, popForm runs first. formStack is then emptied and
               // updateButtons(false) called, so no stacked pages remain when the map tab opens.
               com.codename1.j.h.c().d(new Runnable() {

                            public void run() {
                            // show the brand on the map tab
                            com.codename1.j.m floorImage = mallMap.highlightBrand(getBrandId(brand), false);
                            mallMap.setFloorImage(floorImage);
                            d_2 mapTab = navigator.t(2);
                            System.out.println("componet at 2 name " + mapTab.aW());
                            if(navigator.bp() == 2){
                                popForm();
                            }
                            

                            formStack.removeAllElements();
                              updateButtons(false);
                            navigator.u(2);
                            
                            }
                        });
            }
        });
        a_2 cmFav = new a_2();
        cmFav.d("imageButtonFav");
        try {
                        // Any favBrands row with this brand id starts the button as "H" with
                        // favIconOn; no row starts it as "N" with favIcon. Both icons are scaled
                        // by backButton.bn().i().
                        com.codename1.c.a reader = database.b("SELECT id FROM favBrands WHERE brand_id=" + getBrandId(brandName));
                        if (reader.a()) {

                            cmFav.d( favIconOn.c(backButton.bn().i()));
                            cmFav.g("H");
                        } else {

                                cmFav.d( favIcon.c(backButton.bn().i()));
                                cmFav.g("N");
                        }
                        reader.b();
                            } catch (IOException ex) {
                                ex.printStackTrace();
        }
        cmFav.aA().h(0);
        cmFav.at();
        cmFav.a(new com.codename1.j.b.b() {

            public void a(com.codename1.j.b.a e) {

                try {
                        com.codename1.c.a reader;

                        // The text "N" means the brand is not yet a favorite, so the press inserts
                        // its id and switches the button to "H". Any other text deletes the row
                        // and switches it to "N". For example, the first press on a new brand
                        // inserts one row and shows favIconOn.
                        if (cmFav.aW().compareTo("N") == 0) {
                            database.a("INSERT INTO favBrands (brand_id) VALUES (" + getBrandId(brand) + ")");
                            cmFav.d(favIconOn.c(backButton.bn().i()));
                            cmFav.g("H");
                            cmFav.at();
                        } else {
                            database.a("DELETE FROM favBrands WHERE brand_id=" + getBrandId(brand));
                            cmFav.d(favIcon.c(backButton.bn().i()));
                            cmFav.g("N");
                            cmFav.at();
                        }

                        try {
                            // After the change, the whole table is counted. A count of 0 calls
                            // favoriteCommand.b(false) and any other count calls b(true); with no
                            // result row, favoriteCommand is left as it was.
                            reader = database.b("SELECT COUNT(id) FROM favBrands");
                            if (reader.a()) {
                                if (reader.c().a(0) == 0) {
                                    favoriteCommand.b(false);
                                } else {
                                    favoriteCommand.b(true);
                                }
                            }
                            reader.b();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
        });

        // upperBar holds the about label, a spacer and buttonsBar, which pairs the map button with
        // cmFav.
        e_2 upperBar = new e_2(new com.codename1.j.d.g(1,3));
        e_2 buttonsBar = new e_2(new com.codename1.j.d.g(1,2));
        buttonsBar.i(mapButton);
        buttonsBar.i(cmFav);
        buttonsBar.aA().h(0);
        

        com.codename1.j.o about = new com.codename1.j.o();
        about.d("tagLabel" + getLanguage());

        upperBar.i(about);
        com.codename1.j.o spacer = new com.codename1.j.o();
        
        spacer.aA().h(0);
        upperBar.i(spacer);
        upperBar.i(buttonsBar); //short button

        e_2 aboutTab = new e_2(new com.codename1.j.d.a());
        upperBar.i(cmFav.bn().i());
        upperBar.d("UpperBar");

        aboutTab.a("North", upperBar);
        y infoCine = new y();
        infoCine.b(false);
        infoCine.d("bodyLabel" +getLanguage());

            try{
               // The column name is "info" plus the language suffix, so Arabic reads info_ar and
               // English reads info, because MainForm sets the suffix to an empty string for
               // English.
               com.codename1.c.a reader = database.b("select info" + getLanguage() + " from brands where name='Cinema'");

               if (reader.a())
               {
                   infoCine.a(reader.c().b(0));
               }
               reader.b();
            }catch (IOException ex){
                ex.printStackTrace();
            }
        brandAboutContainer.i( infoCine);

        aboutTab.a("Center", brandAboutContainer);

        brandTabs.a("About",aboutTab);


        nowPlayingList = new ImageCarousel();
        com.codename1.j.e.f<com.codename1.j.m> nowPlayingModel = new com.codename1.j.e.d<com.codename1.j.m>();
        // The bundled image goes in first, so model.a(0) used by setCurrentImage below always has
        // an entry. Only the first row's file_name is used, as a key into com.codename1.d.o.a().e,
        // and the result is cast to an image.
        nowPlayingModel.a(theme.e("cinema-1.jpg"));
        com.codename1.c.a reader;
        try{
               reader = database.b("select file_name from cinema where state='nowplaying'");
               if (reader.a())
                nowPlayingModel.a((com.codename1.j.m)com.codename1.d.o.a().e(reader.c().b(0)));
               reader.b();
        }catch (IOException ex){
            ex.printStackTrace();
        }        
        
        nowPlayingList.setCurrentImage(nowPlayingModel.a(0), true);
        nowPlayingList.setImages(nowPlayingModel);
        nowPlayingList.setPlaceholder(com.codename1.j.m.e(5, 5));
        nowPlayingList.lockZoom();
        nowPlayingList.setLooping(false);
        nowPlayingList.d_();
        brandTabs.a("NOW", nowPlayingList);

        
        comingSoonList = new ImageCarousel();
        com.codename1.j.e.f<com.codename1.j.m> comingSoonModel = new com.codename1.j.e.d<com.codename1.j.m>();
        // Same construction as the NOW model: the bundled cinema-2.jpg first, then at most one
        // image for the comingsoon state.
        comingSoonModel.a(theme.e("cinema-2.jpg"));
        try{
               reader = database.b("select file_name from cinema where state='comingsoon'");
               if (reader.a())
               {
                    comingSoonModel.a((com.codename1.j.m)com.codename1.d.o.a().e(reader.c().b(0)));                    
               }
               reader.b();
        }catch (IOException ex){
            ex.printStackTrace();
        }

        comingSoonList.setCurrentImage(comingSoonModel.a(0), true);
        comingSoonList.setImages(comingSoonModel);
        comingSoonList.setPlaceholder(com.codename1.j.m.e(5, 5));
        comingSoonList.lockZoom();
        comingSoonList.setLooping(false);
        comingSoonList.d_();
        brandTabs.a("Coming Soon", comingSoonList);
        brandTabs.u(1);
        cinemaPanel.i(brandTabs);

    }

    

    public d_2 getComponent() {
        return cinemaPanel;
    }
    
}
