/*
 * Builds the entertainment category page once, in the constructor, and hands back the finished
 * root through getComponent. The title is chosen by the language suffix, then a header with the
 * category banner and spacer pieces is added to the root ahead of a block of three image entries.
 * Each entry's listener passes a Runnable to com.codename1.j.h.c().a with true. That Runnable
 * records navigator.t(1) through pushForm, then builds the target page and passes navigator.t(1)
 * and the new page's component to navigator.t(1).U().a.
 */
package com.privitra.mallofarabiacairo;

import com.codename1.j.a_2;
import com.codename1.j.e_2;

import java.io.IOException;

public class EntertainmentPage extends MallApp {
   
	private e_2 content;

    public EntertainmentPage() {

   
    	String title;    
        // Only an exact "_ar" match chooses the Arabic title; every other suffix falls back to
        // English.
        if(getLanguage().compareTo("_ar") == 0 ){
        	title = "الترفيه";
        }else{
        	title = "Entertainment";
        }

        content = new e_2();
    
		content.a(new com.codename1.j.d.b(2));
    	content.x(false);
    	
    	com.codename1.j.m titleImage = getCategoryBanner(title);
    	
    	e_2 header = new e_2(new com.codename1.j.d.g(3,1));
    	
        header.i(bannerHeight);
    	header.aA().a(titleImage);
    	header.aA().a((byte) 24);

    	
    	
    	// Three spacer pieces get the same h(0) call. The first two go straight into header, and
    	// the third is first wrapped in its own e_2 with a g(1,3) layout.
    	com.codename1.j.o spacer1 = new com.codename1.j.o();
        spacer1.aA().h(0);
    	
    	header.i(spacer1);
    	
    	spacer1 = new com.codename1.j.o();
        spacer1.aA().h(0);
    	
    	header.i(spacer1);
    	
    	spacer1 = new com.codename1.j.o();
        spacer1.aA().h(0);
    	
    	e_2 spacerWrapper = new e_2(new com.codename1.j.d.g(1,3));
    	
    	spacerWrapper.i(spacer1);
    	spacerWrapper.aA().h(0);
    	
    	header.i(spacerWrapper);
    	
    	content.i(header);

    	
    	
    	
    	e_2 entries = new e_2();
    
    	entries.a(new com.codename1.j.d.b(2));
    	entries.x(true);
    	entries.j(false);
    	entries.h(true);
    	
    	// theme is loaded from /theme.res only when nothing has set it yet, so later pages reuse
    	// the loaded resource; an IOException is only printed.
    	if(theme == null)
    		try {
				theme = com.codename1.j.g.c.d("/theme.res");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
	        // Each entry image is fetched by name from theme and passed through b() with five less
	        // than K(), so all three entries get the same argument.
	        a_2 cinema = new a_2(theme.e("Cinema menu.jpg").b(com.codename1.j.h.c().x().K()-5));
	        cinema.d("imageButton");
	        
	        entries.i(cinema);
	        cinema.aA().a(0,10);
	        
	        cinema.a(new com.codename1.j.b.b() {
				
				@Override
				public void a(com.codename1.j.b.a evt) {
					// pushForm runs before the cinema page is built, so navigator.t(1) is recorded
					// before it is handed to U().a together with the new page.
					com.codename1.j.h.c().a(new Runnable() {
		    			 public void run() {
		    				 pushForm(navigator.t(1));
		    				 CinemaForm cinemaForm = new CinemaForm();
		        			 navigator.t(1).U().a(navigator.t(1), cinemaForm.getComponent(), com.codename1.j.a.c.d(), true);
			} } , true); 
				}});
       
	        // Follows the cinema pattern, but this entry gets no a(0,10) call on its aA() object,
	        // and it opens BrandPanel.
	        a_2 billyBeez = new a_2(theme.e("Billy Beez menu.jpg").b(com.codename1.j.h.c().x().K()-5));
	        billyBeez.d("imageButton");
	        entries.i(billyBeez);
	        
	        billyBeez.a(new com.codename1.j.b.b() {
				
				@Override
				public void a(com.codename1.j.b.a evt) {
					com.codename1.j.h.c().a(new Runnable() {
		    			 public void run() {
		    				 pushForm(navigator.t(1));
		    				 BrandPanel panel = new BrandPanel();
		        			 navigator.t(1).U().a(navigator.t(1), panel.getComponent(), com.codename1.j.a.c.d(), true);
			} } , true); 
				}});
		    		       
	        a_2 dancingFountain = new a_2(theme.e("store-dancing fountain.jpg").b(com.codename1.j.h.c().x().K()-5));
	        dancingFountain.d("imageButton");
	        entries.i(dancingFountain);
	        
	        dancingFountain.a(new com.codename1.j.b.b() {
				
				@Override
				public void a(com.codename1.j.b.a evt) {
					com.codename1.j.h.c().a(new Runnable() {
		    			 public void run() {
		    				 pushForm(navigator.t(1));
		    				 FountainForm fountain = new FountainForm();
		        			 navigator.t(1).U().a(navigator.t(1), fountain.getComponent(), com.codename1.j.a.c.d(), true);
		    			 }
		    		 } , true); 
				}});

	    
	        // entries is added after header, so the three entries follow the banner in content.
	        content.i(entries);
		    
    }



	public e_2 getComponent() {
		return content;
	}
}
