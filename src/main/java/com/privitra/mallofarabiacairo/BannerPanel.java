/*
 * Builds an image carousel from bundled images and from a database table, and exposes it as this
 * panel's component. The constructor runs buildGallery, which loads the theme if it is still null,
 * adds four bundled images, and then adds one image for each adv row.
 */
package com.privitra.mallofarabiacairo;

import com.codename1.j.d_2;

import java.io.IOException;

public class BannerPanel extends MallApp {
    
    protected ImageCarousel gallery;
    int counter = 0;
    
    private void buildGallery() {
        
        com.codename1.j.e.f<com.codename1.j.m> images = new com.codename1.j.e.d<>();
        if(theme==null){
		      try {
				theme= com.codename1.j.g.c.d("/theme.res");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
         }
        try {
        	images.a(com.codename1.j.m.a("/adv1.jpg"));
			images.a(com.codename1.j.m.a("/adv2.jpg"));
			images.a(com.codename1.j.m.a("/adv3.jpg"));
			images.a(com.codename1.j.m.a("/adv4.jpg"));
		
		} catch (IOException e) {
			e.printStackTrace();
		}
		
        
        try {
			com.codename1.c.a q= database.b("SELECT file_name FROM adv");
		
			// Each file_name is looked up through o.a().e(), and a null result is skipped, so a
			// row whose image can't be found adds nothing to the carousel.
			while(q.a()){
				
				System.out.println("adv image name "+q.c().b(0));
				com.codename1.j.m tImage=(com.codename1.j.m)com.codename1.d.o.a().e(q.c().b(0));
				if(tImage!=null){
					images.a(tImage);
				}
				

			}
			q.b();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        gallery = new ImageCarousel();
        gallery.setImages(images);
        gallery.setPlaceholder(com.codename1.j.m.e(5, 5));
        gallery.setFillWidth(true);
        gallery.lockZoom();
        gallery.setLooping(false);
        gallery.d_();
      
    }
    
    /**
     * gallery is set before the constructor returns, so getComponent returns it from then on.
     */
    public BannerPanel() {
        buildGallery();
    }

 
    
    public d_2 getComponent() {
    	return gallery;
	
    }
    
  	public void addSlide(com.codename1.j.m slide){

    	// Appends to the list the carousel already holds, after the images added in buildGallery.
    	gallery.getImages().a(slide);
    	
    		
    	}
}
