/*
 * Lists favorite brands by joining brands with favBrands on the brand id, and reads the name
 * column picked by the language suffix. Names are gathered into a stack but read by index, so
 * entries keep query order. A tap defers its work through com.codename1.j.h.c().d, which calls
 * pushForm(content) and then picks a destination. Names matching one of three fixed pages, in
 * English or Arabic, open that page, and any other name opens a BrandPage found through
 * getBrandId. When no rows come back, a single hint entry is shown instead.
 */
package com.privitra.mallofarabiacairo;

import com.codename1.j.a_2;
import com.codename1.j.d_2;
import com.codename1.j.e_2;

import java.io.IOException;
import java.util.Stack;

public class FavoritesPage extends MallApp {
	
	
	
	private e_2 content;
	private com.codename1.j.m titleImage;
	

    public FavoritesPage() {
		
		
		
		
		String title;
		if(getLanguage().compareTo("_ar") == 0 ){
			title = "التفضيلات";
		}else{
			title = "Favorites";
		}
		
		
		
		
		content = new e_2();
		
    	content.a(new com.codename1.j.d.b(2));
    	content.x(false);
    	
    	titleImage = getCategoryBanner(title);
    	
    	e_2 header = new e_2(new com.codename1.j.d.g(3,1));
    	
        header.i(bannerHeight);
    	header.aA().a(titleImage);
    	header.aA().a((byte) 24);
    	
    	
    	com.codename1.j.o spacer2 = new com.codename1.j.o();
        spacer2.aA().h(0);
    	
    	header.i(spacer2);
    	
    	spacer2 = new com.codename1.j.o();
        spacer2.aA().h(0);
    	
    	header.i(spacer2);
    	
    	spacer2 = new com.codename1.j.o();
        spacer2.aA().h(0);
    	
    	e_2 spacerWrapper = new e_2(new com.codename1.j.d.g(1,3));
    	
    	spacerWrapper.i(spacer2);
    	spacerWrapper.aA().h(0);
    	
    	header.i(spacerWrapper);
		
		
    	content.i(header);
    	
		
		
		e_2 entries = new e_2();
		
    	entries.a(new com.codename1.j.d.b(2));
    	entries.x(true);
    	entries.j(false);
    	entries.h(true);
    	
    	
    	final Stack<String> names = new Stack<String>();
    	final Stack<Object> ids = new Stack<Object>();
    	try{
    	// The column is "brands.name" plus the suffix, e.g. "_ar" gives brands.name_ar; the inner
    	// join keeps only brands that have a matching favBrands row.
    	com.codename1.c.a rs = database.b("SELECT brands.id,brands.name" + getLanguage() + " FROM " +
    			"brands"
    			+ " INNER JOIN " +
    			"favBrands"
    			+ " ON " +
    			"brands.id"
    			+ "=" + 
    			"favBrands.brand_id"
    		);
    	
    	while(rs.a()){
    		ids.push(rs.c().a(0));
    		names.push(rs.c().b(1));
    		
    	}
    	rs.b();
    	
    	}catch(IOException ioe){
    		ioe.printStackTrace();
    	}
    	
    	int brandsNum = names.size();
    	
    	// elementAt(i) reads from the bottom of the stack, so index 0 is the first row returned.
    	for(int i=0;i<brandsNum;i++){
   	    	 // The text is the name with two leading spaces, and the icon is getArrowIcon(title)
   	    	 // passed through c() with half of smallIconSize.
   	    	 a_2 entry = new a_2("  " + names.elementAt(i),
    				getArrowIcon(title).c(smallIconSize/2));
   	    	 entry.g(names.elementAt(i));
     		entry.d("MultiButtonGIF");
     		entry.i(rowHeight);
    		 // position copies i into a final local because the anonymous listener captures it; it
    		 // indexes names when the tap happens.
    		 final int position = i;
    		 
    		 entry.a(new com.codename1.j.b.b() {
					@Override
					public void a(com.codename1.j.b.a evt) {
	    		 
					 com.codename1.j.h.c().d(new Runnable() {
		    			 public void run() {
    		    			 // content is recorded first and is also the source passed to U().a
    		    			 // once the destination is built.
    		    			 pushForm(content);
    		    			 d_2 destPage = null;
    		    			 // Each fixed page matches its English or Arabic name exactly;
    		    			 // compareTo is case-sensitive, so e.g. "cinema" falls through to
    		    			 // BrandPage.
    		    			 if( names.elementAt(position).compareTo("Cinema") == 0
    		    					 || names.elementAt(position).compareTo("السينما") == 0){    
    		    		    	
    		    		    	destPage = new CinemaForm().getComponent();
    		    		    
    		    		    } else if(names.elementAt(position).compareTo("Billy Beez") == 0
    		    		    		|| names.elementAt(position).compareTo("بيلي بيز") == 0){
    		    		    	
    		    		    	destPage = new BrandPanel().getComponent();
    		    		    	
    		    		    }else if (names.elementAt(position).compareTo("Dancing Fountain") == 0
    		    		    		|| names.elementAt(position).compareTo("النافوره الراقصه") == 0){
    		    		    			
    		    		    	destPage = new FountainForm().getComponent();
    		    		    	
    		    		    }else{
    		    		    	
    		    		    	// For any other brand, getBrandId maps the stored name back to an
    		    		    	// id, and content is passed to BrandPage as its second argument.
    		    		    	destPage = new BrandPage(getBrandId(names.elementAt(position)),content).getComponent();
    		    		    
    		    		    }
    		    			
    		    			content.U().a(content, destPage, com.codename1.j.a.c.d(), true);
	    		    }
	}	); 
				}	}   )  ;
	    		    
	    		    entries.i(entry);
	    }
    	
    	// The hint entry appears only for an empty list, and no listener is attached to it.
    	if(brandsNum == 0){
    		a_2 posterLabel = new a_2("Use This Icon To Add One"  , favoriteOffIcon.c(backButton.bn().i()));
    		posterLabel.d("MultiButtonGIF");
    		posterLabel.i(rowHeight);
    		entries.i(posterLabel);
    	}
    	
    	content.i(entries);

    	
    }



	public e_2 getComponent() {
		return content;
	}

    
}
