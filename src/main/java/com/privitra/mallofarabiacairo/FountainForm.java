/*
 * Builds the dancing fountain's brand page: a header image, then one About section. That section
 * has the same map and favorite buttons as CinemaForm, the description from the brands row named
 * 'Dancing Fountain', and a button that opens a video address. fountainName is localized for "_ar"
 * and passed through getBrandId both for the map highlight and for the favBrands row. The favorite
 * button keeps "H" or "N" as its text and toggles the row on each press.
 */
package com.privitra.mallofarabiacairo;

import com.codename1.j.a_2;
import com.codename1.j.d_2;
import com.codename1.j.e_2;
import com.codename1.j.y;

import java.io.IOException;

/**
 * Brand page of the mall's dancing fountain with its description and video link.
 */
public class FountainForm extends MallApp {
    private e_2 fountainPanel; 

    public FountainForm() {
        String fountainName = "Dancing Fountain";
        if(getLanguage().compareTo("_ar") == 0){
            // As in CinemaForm, this localized name is the mapTab for favorites and the map
            // highlight, while the info query uses 'Dancing Fountain'.
            fountainName = "\u0627\u0644\u0646\u0627\u0641\u0648\u0631\u0647 \u0627\u0644\u0631\u0627\u0642\u0635\u0647";
        }
        fountainPanel = new e_2(new com.codename1.j.d.b(2));
        fountainPanel.x(false);
        // Relies on theme already being loaded in MallApp; unlike CinemaForm, this constructor
        // does not load it.
        com.codename1.j.m fountainImage = theme.e("store-dancing fountain.jpg");
        com.codename1.j.o brandImage= new com.codename1.j.o(fountainImage.b(com.codename1.j.h.c().z()));

        fountainPanel.i(brandImage);
        
        e_2 brandAboutContainer = new e_2(new com.codename1.j.d.b(2));
        brandAboutContainer.x(true);

        a_2 mapButton = new a_2(mapIcon.c(backButton.bn().i()));
        mapButton.d("imageButton");
        // Final copy of fountainName so the anonymous listeners can read it.
        final String brand = fountainName;

                mapButton.a(new com.codename1.j.b.b() {
            public void a(com.codename1.j.b.a ev) {
               com.codename1.j.h.c().d(new Runnable() {

                            public void run() {
                            // show the brand on the map tab
                            com.codename1.j.m floorImage = mallMap.highlightBrand(getBrandId(brand), false);
                            mallMap.setFloorImage(floorImage);
                            d_2 mapTab = navigator.t(2);
                            System.out.println("componet at 2 name " + mapTab.aW());
                            // When navigator.bp() is 2, the form returned by popForm is passed
                            // straight back to pushForm. formStack is then emptied a few lines
                            // below either way.
                            if(navigator.bp() == 2){
                                pushForm(popForm());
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
                        // Any favBrands row for this brand id starts the button as "H" with
                        // favIconOn; otherwise it starts as "N" with favIcon.
                        com.codename1.c.a reader = database.b("SELECT id FROM favBrands WHERE brand_id=" + getBrandId(fountainName));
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

                        // "N" inserts the brand id and switches the button to "H"; any other text
                        // deletes the row and switches it to "N".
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
                            // A table count of 0 calls favoriteCommand.b(false) and any higher
                            // count calls b(true), so the command follows the total number of
                            // favorites.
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
        

        e_2 upperBar = new e_2(new com.codename1.j.d.g(1,3));
        e_2 buttonsBar = new e_2(new com.codename1.j.d.g(1,2));
        buttonsBar.i(mapButton);
        buttonsBar.i(cmFav);

        buttonsBar.aA().h(0);

        com.codename1.j.o infoLabel = new com.codename1.j.o();
        infoLabel.d("tagLabel" + getLanguage());
        upperBar.i(infoLabel);
        com.codename1.j.o spacer = new com.codename1.j.o();

        spacer.aA().h(0);
        upperBar.i(spacer);

        upperBar.i(buttonsBar); //short button

        e_2 about = new e_2(new com.codename1.j.d.a());
        upperBar.i(cmFav.bn().i());
        upperBar.d("UpperBar");

        about.a("North", upperBar);
        y infoCine = new y();
        infoCine.b(false);
        infoCine.d("bodyLabel"+getLanguage());

            try{
               // The column is "info" plus the language suffix: info_ar for Arabic and info for
               // English.
               com.codename1.c.a reader = database.b("select info" + getLanguage() + " from brands where name='Dancing Fountain'");

               if (reader.a())
               {
                    infoCine.a(reader.c().b(0));
               }
               reader.b();
            }catch (IOException ex){
                ex.printStackTrace();
            }
        brandAboutContainer.i( infoCine);
        // The image is scaled to K() of com.codename1.j.h.c().x() minus 10. computeSizes reads K()
        // as formWidth, so a form 720 wide gives 710.
        a_2 youtubeLink = new a_2( youtubeImage.b(com.codename1.j.h.c().x().K()-10));
        youtubeLink.d("ImageButton");
        youtubeLink.a( new com.codename1.j.b.b( ){

           public void a(com.codename1.j.b.a e) {
               // Passes a fixed video address to com.codename1.j.h.c().b.
               com.codename1.j.h.c().b("http://www.youtube.com/watch?v=6y4zu25MysI");
           }
       });
        brandAboutContainer.i( youtubeLink);
        about.a("Center", brandAboutContainer);

        fountainPanel.i(about);
    }

    public d_2 getComponent() {
        return fountainPanel;
    }
}
