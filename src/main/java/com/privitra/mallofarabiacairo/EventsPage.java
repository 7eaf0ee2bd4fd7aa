/*
 * Builds the events page from the events table, where each row gives an image name and a link. The
 * image is looked up through com.codename1.d.o.a().e. Rows are collected into two parallel stacks
 * and then popped together, so buttons are added in reverse row order. Each button passes the link
 * from its own row to com.codename1.j.h.c().b. The header is built as on the other category pages,
 * and hasEvents becomes true once any button is added.
 */
package com.privitra.mallofarabiacairo;

import com.codename1.j.a_2;
import com.codename1.j.e_2;

import java.io.IOException;
import java.util.Stack;

public class EventsPage extends MallApp {



	private e_2 content;

	/**
	 * Set only inside the button loop, so it stays false when the query fails, returns no rows, or
	 * every image lookup gives null.
	 */
	private boolean hasEvents = false;
	
	public EventsPage() {

		
		
		String title;
		if(getLanguage().compareTo("_ar") == 0 ){
			title = "الفعاليات";
		}else{
			title = "Events";
		}

		content = new e_2();
		content.g("events");
		content.a(new com.codename1.j.d.b(2));
    	content.x(false);
		
		
    	e_2 header = new e_2(new com.codename1.j.d.g(3,1));
    	header.i(bannerHeight);
    	header.aA().a(getCategoryBanner(title));
    	header.aA().a((byte) 24);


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
		
        
        e_2 entries = new e_2(new com.codename1.j.d.b(2));
        entries.x(true);

        
        // Both stacks get exactly one push per row, so they stay the same size; the loop below
        // relies on that to pop matching pairs.
        Stack<com.codename1.j.m> eventImgs = new Stack<com.codename1.j.m>();
        final Stack<String> links = new Stack<String>();
        
        // An IOException ends reading at that point, and rows pushed before it are still turned
        // into buttons.
        try{
        	com.codename1.c.a rs = database.b("SELECT image_name,link FROM events");
        	while(rs.a()){
        		System.out.println("event image name " + rs.c().b(0));
        		eventImgs.push((com.codename1.j.m)com.codename1.d.o.a().e(rs.c().b(0)));
        		links.push(rs.c().b(1));
        	}
        	
        	rs.b();
        }catch(IOException ioe){
        	ioe.printStackTrace();
        }
        
        System.out.println("eventImgs len " + eventImgs.size());
        
        // With no rows, no buttons are added and entries goes into the page empty.
        while(eventImgs.size() > 0){
        	// An event whose image storage doesn't hold is left out, with its link.
        	if(eventImgs.peek() == null){ eventImgs.pop(); links.pop(); continue; }
        	
        	hasEvents = true;
        	
        	// Worked example: rows A then B are pushed as A,B, so the first pop yields B and B's
        	// button lands in entries before A's.
        	a_2 eventImgBtn = new a_2(eventImgs.pop().b(com.codename1.j.h.c().x().K()-5));
			eventImgBtn.d("imageButton");
        	entries.i(eventImgBtn);
        	
        	// each button keeps the link pushed together with its image
        	final String link = links.pop();
        	eventImgBtn.a(new com.codename1.j.b.b() {
				
				@Override
				public void a(com.codename1.j.b.a evt) {
					com.codename1.j.h.c().b(link);	
				} } );
        	
        }
    
        content.i(entries);
    	
	}



	public e_2 getComponent() {
		return content;
	}
}
