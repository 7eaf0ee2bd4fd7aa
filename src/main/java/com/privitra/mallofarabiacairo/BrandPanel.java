/*
 * Builds one brand's page: a banner image above two tabs, one with the brand's text and its map
 * and favourite buttons, the other with an image carousel. The constructor does all the work,
 * reading the brand's text and favourite state from the database and loading images from the
 * shared theme, which it loads if still null. Both buttons pass currentBrand to getBrandId. The
 * map button switches the navigator to index 2, and the favourite button adds or removes a
 * favBrands row and then enables or disables favoriteCommand.
 */
package com.privitra.mallofarabiacairo;

import com.codename1.j.a_2;
import com.codename1.j.d_2;
import com.codename1.j.e_2;
import com.codename1.j.y;

import java.io.IOException;

public class BrandPanel extends MallApp {

    e_2 rootContainer;

    public BrandPanel() {
        String brandName = "Billy Beez";
        
        // compareTo returns 0 only when the language suffix is exactly "_ar", and the switched
        // name is what getBrandId receives for both buttons.
        if (getLanguage().compareTo("_ar") == 0) {
            brandName = "بيلي بيز";
        }
        if (theme == null) {
            try {
                theme = com.codename1.j.g.c.d("/theme.res");
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        e_2 page = new e_2(new com.codename1.j.d.b(2));
        page.x(false);
        com.codename1.j.m storeImage = theme.e("store-billy beez.jpg");
        com.codename1.j.o storeBanner = new com.codename1.j.o(storeImage.b(com.codename1.j.h.c().z()));
        page.i(storeBanner);
        // Tab area
        com.codename1.j.x basicTabs = new com.codename1.j.x(0);
        basicTabs.B(false);

        // Tab #1
       
        e_2 aboutText = new e_2(new com.codename1.j.d.b(2));

        aboutText.x(true);
        

        
         y info = new y();
        info.b(false);
        
            // UIIDs carry the language suffix, so with "_ar" the label uses the style
            // "bodyLabel_ar".
            String labelID = "bodyLabel" + getLanguage();
        
        info.d(labelID);
        a_2 mapButton = new a_2(mapIcon.c(backButton.bn().i()));
        mapButton.d("imageButton");
        // copy for use in the listeners below
        String currentBrand = brandName;
       
        mapButton.a(new com.codename1.j.b.b() {
            public void a(com.codename1.j.b.a evt) {
            	// The click only queues this Runnable through h.c().d. The Runnable highlights the
            	// brand on the map floor image, pops a form if the navigator already shows index
            	// 2, and then clears formStack, refreshes the buttons and selects index 2.
            	com.codename1.j.h.c().d(new Runnable() {

					public void run() {


						com.codename1.j.m renderedImage = mallMap.highlightBrand(getBrandId(currentBrand), false);

						mallMap.setFloorImage(renderedImage);
						d_2 mapTab= navigator.t(2);
						System.out.println("componet at 2 name "+mapTab.aW());
						if(navigator.bp()==2){

							popForm();
						}
						formStack.removeAllElements();
						updateButtons(false);
						navigator.u(2);

					}

					});


            }
        });

        
        a_2 favoriteButton = new a_2();
        favoriteButton.d("imageButtonFav");
        try {
        	// The name set with favoriteButton.g is "H" when a favBrands row exists and "N"
        	// otherwise; the click listener compares favoriteButton.aW() with "N" to choose between
        	// insert and delete.
        	com.codename1.c.a q = database.b("SELECT id FROM favBrands WHERE brand_id=" + getBrandId(brandName));
        	if (q.a()) {
        		favoriteButton.d(favIconOn.c(backButton.bn().i()));
        		favoriteButton.g("H");
        	} else {
        		favoriteButton.d(favIcon.c(backButton.bn().i()));
        		favoriteButton.g("N");
        	}
        	q.b();
        } catch (IOException e1) {
        	e1.printStackTrace();
        }

        favoriteButton.aA().h(0);
        favoriteButton.at();
        
        favoriteButton.a(new com.codename1.j.b.b() {
			
			@Override
			public void a(com.codename1.j.b.a evt) {

				try {
					if(favoriteButton.aW().compareTo("N")==0){
						database.a("INSERT INTO favBrands (brand_id) VALUES (" + getBrandId(currentBrand) + ")");
						favoriteButton.d(favIconOn.c(backButton.bn().i()));
						favoriteButton.g("H");
						// at() follows each icon change, as it also does after the initial icon is
						// set.
						favoriteButton.at();
						
					} else{
						
						database.a("DELETE FROM favBrands WHERE brand_id=" + getBrandId(currentBrand));
						favoriteButton.d(favIcon.c(backButton.bn().i()));
						favoriteButton.g("N");
						favoriteButton.at();
					}
					
					// After either change the rows are counted again: a count of 0 disables
					// favoriteCommand through b(false), and any other count enables it. If the
					// insert or delete throws, this recount is skipped.
					try {
						com.codename1.c.a q = database.b("SELECT COUNT(id) FROM favBrands");
						if(  q.a()){
							if(  q.c().a(0)==0){
								favoriteCommand.b(false);
								
							}else{
								
								favoriteCommand.b(true);
								
							}
						}
						q.b();
					} catch (IOException e) {
						e.printStackTrace();	
					}
					
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				
			}
		});
        
        e_2 upperBar = new e_2(new com.codename1.j.d.g(1, 3));

        e_2 buttonsBar = new e_2(new com.codename1.j.d.g(1, 2));

        buttonsBar.i(mapButton);
        buttonsBar.i(favoriteButton);
        

        buttonsBar.aA().h(0);
        


       com.codename1.j.o spacer = new com.codename1.j.o();

        spacer.aA().h(0);
        

        com.codename1.j.o tagLabel = new com.codename1.j.o();
        
        String tagLabelID = "tagLabel" + getLanguage();
        tagLabel.d(tagLabelID);
       

       
        upperBar.i(tagLabel);
        upperBar.i(spacer);

        

        upperBar.i(buttonsBar);

        e_2 about = new e_2(new com.codename1.j.d.a());

        upperBar.i(favoriteButton.bn().i());
        
        upperBar.d("UpperBar");
        about.a("North", upperBar);

        try {
            // The column name is built from the language, so "_ar" selects info_ar. The text is
            // set only when a row comes back, and info is left unchanged otherwise.
            com.codename1.c.a q = database.b("select info"+ getLanguage() +" from brands where name='Billy Beez'");
            if (q.a()) {

                info.a(q.c().b(0));

               
            }
            q.b();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        aboutText.i(info);

        about.a("Center", aboutText);
        
        
        
        basicTabs.a("About", about);
        

        ImageCarousel gallery = new ImageCarousel();
       
        com.codename1.j.e.f<com.codename1.j.m> images = new com.codename1.j.e.d<>();
        images.a(theme.e("BB1.jpg"));
        images.a(theme.e("BB2.jpg"));
        images.a(theme.e("BB3.jpg"));
        images.a(theme.e("BB4.jpg"));
        images.a(theme.e("BB5.jpg"));
        images.a(theme.e("BB6.jpg"));
        images.a(theme.e("BB7.jpg"));
        
        // The first image is made current, with the flag true, before setImages is called, so
        // images.a(0) needs at least one image loaded from the theme.
        gallery.setCurrentImage(images.a(0), true);
        gallery.setImages(images);
        gallery.setPlaceholder(com.codename1.j.m.e(5, 5));
        gallery.lockZoom();
        gallery.setLooping(false);
        
        gallery.d_();
       basicTabs.a("Gallery", gallery);
       page.i(basicTabs);
       // This container is what getComponent returns.
       this.rootContainer =page;
    }

    public d_2 getComponent() {

        return rootContainer;

    }
}
