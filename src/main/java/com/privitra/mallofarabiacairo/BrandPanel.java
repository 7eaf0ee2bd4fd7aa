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
        
        // brandName is also passed to getBrandId below, so the key looked up depends on the
        // language.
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
        e_2 ubl1 = new e_2(new com.codename1.j.d.b(2));
        ubl1.x(false);
        com.codename1.j.m img1 = theme.e("store-billy beez.jpg");
        com.codename1.j.o imageLabel1 = new com.codename1.j.o(img1.b(com.codename1.j.h.c().z()));
        ubl1.i(imageLabel1);
        // Tab area
        com.codename1.j.x basicTabs = new com.codename1.j.x(0);
        basicTabs.B(false);

        // Tab #1
       
        e_2 dlt = new e_2(new com.codename1.j.d.b(2));

        dlt.x(true);
        

        
         y x = new y();
        x.b(false);
        
            String labelID = "bodyLabel" + getLanguage();
        
        x.d(labelID);
        a_2 b = new a_2(mapIcon.c(backButton.bn().i()));
        b.d("imageButton");
        // copy for use in the listeners below
        String currentBrand = brandName;
       
        b.a(new com.codename1.j.b.b() {
            public void a(com.codename1.j.b.a evt) {
            	com.codename1.j.h.c().d(new Runnable() {

					public void run() {


						com.codename1.j.m renderedImage = mallMap.highlightBrand(getBrandId(currentBrand), false);

						mallMap.setFloorImage(renderedImage);
						d_2 tf= navigator.t(2);
						System.out.println("componet at 2 name "+tf.aW());
						// The form is popped only when navigator.bp() is 2, before the form stack
						// is cleared.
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

        
        a_2 b1 = new a_2();
        b1.d("imageButtonFav");
        try {
        	// The text passed to b1.g is "H" when a favBrands row exists and "N" otherwise; the
        	// click listener compares b1.aW() with "N" to choose between insert and delete.
        	com.codename1.c.a q = database.b("SELECT id FROM favBrands WHERE brand_id=" + getBrandId(brandName));
        	if (q.a()) {
        		b1.d(favIconOn.c(backButton.bn().i()));
        		b1.g("H");
        	} else {
        		b1.d(favIcon.c(backButton.bn().i()));
        		b1.g("N");
        	}
        	q.b();
        } catch (IOException e1) {
        	e1.printStackTrace();
        }

        b1.aA().h(0);
        b1.at();
        
        b1.a(new com.codename1.j.b.b() {
			
			@Override
			public void a(com.codename1.j.b.a evt) {

				try {
					if(b1.aW().compareTo("N")==0){
						database.a("INSERT INTO favBrands (brand_id) VALUES (" + getBrandId(currentBrand) + ")");
						b1.d(favIconOn.c(backButton.bn().i()));
						b1.g("H");
						b1.at();
						
					} else{
						
						database.a("DELETE FROM favBrands WHERE brand_id=" + getBrandId(currentBrand));
						b1.d(favIcon.c(backButton.bn().i()));
						b1.g("N");
						b1.at();
					}
					
					try {
						// Counts the rows again after each toggle, so favoriteCommand is turned
						// off only when no favourite brand is left.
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
        
        e_2 c11 = new e_2(new com.codename1.j.d.g(1, 3));

        e_2 mingle4 = new e_2(new com.codename1.j.d.g(1, 2));

        mingle4.i(b);
        mingle4.i(b1);
        

        mingle4.aA().h(0);
        


       com.codename1.j.o spacer99 = new com.codename1.j.o();

        spacer99.aA().h(0);
        

        com.codename1.j.o spacer199 = new com.codename1.j.o();
        
        String tagLabelID = "tagLabel" + getLanguage();
        spacer199.d(tagLabelID);
       

       
        c11.i(spacer199);
        c11.i(spacer99);

        

        c11.i(mingle4);

        e_2 c4 = new e_2(new com.codename1.j.d.a());

        c11.i(b1.bn().i());
        
        c11.d("UpperBar");
        c4.a((Object) "North", (d_2) c11);

        try {
            // The column name is "info" plus the language suffix, so "_ar" reads info_ar; the row
            // is always the one named 'Billy Beez'.
            com.codename1.c.a q = database.b("select info"+ getLanguage() +" from brands where name='Billy Beez'");
            if (q.a()) {

                x.a(q.c().b(0));

               
            }
            q.b();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        dlt.i(x);

        c4.a((Object) "Center", (d_2) dlt);
        
        
        
        basicTabs.a("About", c4);
        

        ImageCarousel gallery = new ImageCarousel();
       
        com.codename1.j.e.f<com.codename1.j.m> images = new com.codename1.j.e.d<>();
        images.a(theme.e("BB1.jpg"));
        images.a(theme.e("BB2.jpg"));
        images.a(theme.e("BB3.jpg"));
        images.a(theme.e("BB4.jpg"));
        images.a(theme.e("BB5.jpg"));
        images.a(theme.e("BB6.jpg"));
        images.a(theme.e("BB7.jpg"));
        
        // The first image is made current before the list is handed over.
        gallery.setCurrentImage(images.a(0), true);
        gallery.setImages(images);
        gallery.setPlaceholder(com.codename1.j.m.e(5, 5));
        gallery.lockZoom();
        gallery.setLooping(false);
        
        gallery.d_();
       basicTabs.a("Gallery", gallery);
       ubl1.i(basicTabs);
       // This container is what getComponent returns.
       this.rootContainer =ubl1;
    }

    public d_2 getComponent() {

        return rootContainer;

    }
}
