/*
 * Builds the info page for a given width: a header with the banner, then a block of contact
 * details followed by a row of four social icons. buildContactDetails reads each value by tag from
 * the info table, then pairs an image with a text label for the address, phone, email and working
 * hours. Taps on these are wired to com.codename1.j.h.c() calls that receive the map link, the
 * phone number or the email address. The width passed to the constructor sizes every image: social
 * icons get width/5 and detail images half the width. getComponent returns the root typed as d_2.
 */
package com.privitra.mallofarabiacairo;

import com.codename1.j.a_2;
import com.codename1.j.d_2;
import com.codename1.j.e_2;

import java.io.IOException;

public class InfoPage extends MallApp {
	
	private int width ;
	private String unusedMarker = "W" ;
	private e_2 content;
	
    public InfoPage(int w) {
    	
		// width must be set before buildContactDetails runs, because that method sizes its images
		// from it.
		width = w;
		
		
		
		String title;
		if(getLanguage().compareTo("_ar") == 0 ){
			title = "معلومات";
		}else{
			title = "Info";
		}
    	
    	content = new e_2();
    	content.g("info");
    	content.j(width);
    	
    	content.a(new com.codename1.j.d.b(2));
    	content.x(false);
    	
    	// Unlike the other category pages, this header gets only two spacers and no wrapped third
    	// one.
    	e_2 header = new e_2(new com.codename1.j.d.g(3,1));
    	
        header.i(bannerHeight);
    	header.aA().a(getCategoryBanner(title));
    	header.aA().a((byte) 24);
    	
    	
    	com.codename1.j.o spacer2 = new com.codename1.j.o();
        spacer2.aA().h(0);
    	
    	header.i(spacer2);
    	
    	spacer2 = new com.codename1.j.o();
        spacer2.aA().h(0);
    	
    	header.i(spacer2);
		
    	
    	content.i(header);
    	
    	// info_entry takes the contact details first and the social row second.
    	e_2 info_entry = new e_2(new com.codename1.j.d.b(2));
    	info_entry.x(true);
    	
    	info_entry.i(buildContactDetails());
    	
    	
    	e_2 socialsContainer = new e_2(new com.codename1.j.d.e());
    	
    	a_2 facebookIcon;
    	a_2 twitterIcon;
    	a_2 youtubeIcon;
    	a_2 instagramIcon;
    	
    	// /theme.res is opened again for each icon, and the four adds come only after all four
    	// icons are built, so an IOException at any icon leaves socialsContainer empty.
    	try{
	        // The icon image gets width/5, e.g. a width of 500 gives 100.
	        facebookIcon = new a_2(com.codename1.j.g.c.d("/theme.res").e("facebook.svg").b(width/5));
	        
	        facebookIcon.a(new com.codename1.j.b.b() {
				
				@Override
				public void a(com.codename1.j.b.a evt) {
					// Each social listener passes a fixed address to com.codename1.j.h.c().b, the
					// same call EventsPage makes for event links.
					com.codename1.j.h.c().b("http://www.facebook.com/example-mall");
				}});
	        
	        twitterIcon = new a_2(com.codename1.j.g.c.d("/theme.res").e("Twitter.svg").b(width/5));
	        
	        twitterIcon.a(new com.codename1.j.b.b() {
				
				@Override
				public void a(com.codename1.j.b.a evt) {
					com.codename1.j.h.c().b("http://twitter.com/example-mall");
				}}
	        		);
    		
	        
	        youtubeIcon = new a_2(com.codename1.j.g.c.d("/theme.res").e("youtube.svg").b(width/5));
	        
	        youtubeIcon.a(new com.codename1.j.b.b() {
				
				@Override
				public void a(com.codename1.j.b.a evt) {
					com.codename1.j.h.c().b("http://www.youtube.com/example-mall");
				}}
	        		);
	        
	        instagramIcon = new a_2(com.codename1.j.g.c.d("/theme.res").e("instgram.svg").b(width/5));
	        
	        instagramIcon.a(new com.codename1.j.b.b() {
				
				@Override
				public void a(com.codename1.j.b.a evt) {
					com.codename1.j.h.c().b("http://instagram.com/example-mall-city");
				}}
	        		);
	        
	        facebookIcon.d("imageButton");
	        twitterIcon.d("imageButton");
	        youtubeIcon.d("imageButton");
	        instagramIcon.d("imageButton");
	        
			socialsContainer.i(facebookIcon);
			socialsContainer.i(twitterIcon);
			socialsContainer.i(youtubeIcon);
			socialsContainer.i(instagramIcon);
			
    	}catch(IOException ioe){
    		ioe.printStackTrace();
    	}
    	
    	info_entry.i(socialsContainer);
    	
    	content.i(info_entry);

    	
    }

    /**
     * Reads the contact values, then returns a container whose Center holds the image-and-text
     * pairs built from them.
     */
    private e_2 buildContactDetails(){
    	
    	
    	
    	String mapsLink = null;
    	String phone = null;
    	String mall_email = null;
    	String mall_add1 = null;
    	String mall_add2 = null;
    	String working_hours = null;
    	
    	// Each tag has its own query, and its result is closed before the next one; a tag with no
    	// row leaves its variable null.
    	try {

    		com.codename1.c.a telephone = null;
    		
    		// Localized tags read a column named data plus the suffix, e.g. data_ar. The tele, fax
    		// and email tags read plain data, so the phone and email are the same in every
    		// language.
    		com.codename1.c.a rs = database.b("select data" + getLanguage() + " from info where tag = 'mapsurl'");
    		if(rs.a()){
    			mapsLink = rs.c().b(0);
    		}
    		rs.b();
    		
    		telephone = database.b("select data from info where tag = 'tele'");
    		if(telephone.a()){
    			phone = telephone.c().b(0);
    		}
    		telephone.b();
    		
    		com.codename1.c.a faxNum = database.b("select data from info where tag = 'fax'");
    		if(faxNum.a()){
    			faxNum.c().b(0);
    		}
    		faxNum.b();
    		
    		com.codename1.c.a mall_emailRS = database.b("select data from info where tag = 'email'");
    		if(mall_emailRS.a()){
    			mall_email = mall_emailRS.c().b(0);
    		}
    		mall_emailRS.b();
    		
    		com.codename1.c.a mall_add1RS = database.b("select data" + getLanguage() + " from info where tag = 'add1'");
    		if(mall_add1RS.a()){
    			mall_add1 = mall_add1RS.c().b(0);
    		}
    		mall_add1RS.b();
    		
    		com.codename1.c.a mall_add2RS = database.b("select data" + getLanguage() + " from info where tag = 'add2'");
    		if(mall_add2RS.a()){
    			mall_add2 = mall_add2RS.c().b(0);
    		}
    		mall_add2RS.b();
    		
    		com.codename1.c.a working_hoursRS = database.b("select data" + getLanguage() + " from info where tag = 'wh'");
    		if(working_hoursRS.a()){
    			working_hours = working_hoursRS.c().b(0);
    		}
    		working_hoursRS.b();
    		
    		
    	}catch(Exception e){
    		// entries that could not be read stay null
    	}
    	e_2 locationContainer = new e_2(new com.codename1.j.d.a());
    	e_2 detailsContainer = new e_2(new com.codename1.j.d.b(2));
    	
    	detailsContainer.w(false);

    	
    	
    	
    	a_2 findUsBtn = null;
    	a_2 callUsBtn = null;
    	a_2 emailUsBtn = null;
    	
    	    	
    	// The buttons are built in the order find-us, call-us, email-us; an IOException leaves any
    	// not yet built as null.
    	try {
    		
			// The name adds the suffix before .jpg, e.g. "call-us_ar.jpg"; the size is width*5/10,
			// so a width of 500 gives 250, and integer division drops any remainder.
			findUsBtn = new a_2(com.codename1.j.g.c.d("/theme.res")
					.e("find-us" + getLanguage() + ".jpg").b(((width) * 5)/10));
			findUsBtn.d("bodyLabel");
	        findUsBtn.aA().b(4);
	        findUsBtn.aB().b(4);
	        
	        
	        
	        callUsBtn = new a_2(com.codename1.j.g.c.d("/theme.res")
					.e("call-us" + getLanguage() + ".jpg").b(((width) * 5)/10));
	        // phone is copied into a final local for the anonymous listener; the tap passes the
	        // value read from the tele row.
	        final String phoneNumber = phone;
	        callUsBtn.d("bodyLabel");
	        callUsBtn.a(new com.codename1.j.b.b() {
 				@Override
 				public void a(com.codename1.j.b.a evt) {
 					com.codename1.j.h.c().d(phoneNumber);
 				}});
	        
	        callUsBtn.aA().b(4);
	        callUsBtn.aB().b(4);
	        
	        
	        emailUsBtn = new a_2(com.codename1.j.g.c.d("/theme.res")
					.e("email-us" + getLanguage()+ ".jpg").b(((width) * 5)/10));
	        emailUsBtn.d("bodyLabel");
	        emailUsBtn.aA().b(4);
	        emailUsBtn.aB().b(4);
	        
	        final String emailLink = mall_email;
	        emailUsBtn.a(new com.codename1.j.b.b() {
	 				@Override
	 				public void a(com.codename1.j.b.a evt) {
	 					// The tap builds a one-element recipient array from the stored email and
	 					// passes it with an empty string and a new com.codename1.f.a made from an
	 					// empty string.
	 					String[] to = {emailLink};
	 					com.codename1.f.a email = new com.codename1.f.a("");
		 	      		com.codename1.j.h.c().a(to,"", email);    		   
	 				}
     } );
	        
			
		} catch (IOException e) {
			e.printStackTrace();
		}
    	
    	
    	// mapsListener is attached only to the address label; it passes mapsLink_, which stays
    	// null when no mapsurl row was read.
    	final String mapsLink_ = mapsLink;
   	    com.codename1.j.b.b mapsListener = new com.codename1.j.b.b() {
			
			@Override
			public void a(com.codename1.j.b.a evt) {
				com.codename1.j.h.c().b(mapsLink_);
			}  } ;
    	
    	if(getLanguage().compareTo("_ar") == 0 ){  
          }
    	// The address text is localize(add1) followed directly by localize(add2), with nothing
    	// placed between them.
    	a_2 address = new a_2(localize(mall_add1)+localize(mall_add2));

         address.d("bodyLabel");
         address.aA().b(4);
         address.aB().b(4); 
         address.a(mapsListener);

         // The phone label shows the raw value, and like callUsBtn it passes that value to
         // com.codename1.j.h.c().d on tap.
         a_2 phoneNumberLabel =new a_2(phone);
         
         phoneNumberLabel.d("bodyLabel");
         phoneNumberLabel.aA().b(4);
         phoneNumberLabel.aB().b(4);
         
         final String phoneNumber_ = phone;
         phoneNumberLabel.a(new com.codename1.j.b.b() {

				@Override
				public void a(com.codename1.j.b.a evt) {
					com.codename1.j.h.c().d(phoneNumber_);  
				}});
         
         a_2 emailLabel =new a_2(mall_email);

         emailLabel.d("bodyLabel");
         // Only the email label gets aA().a(true) and the fixed value passed to e(); the other
         // labels get just the b(4) calls.
         emailLabel.aA().a(true);
         emailLabel.aA().e(0x0e72b8);
         emailLabel.aA().b(4);
         emailLabel.aB().b(4);
      
         final String emailLabelLink = mall_email;
         emailLabel.a(new com.codename1.j.b.b() {
	 				@Override
	 				public void a(com.codename1.j.b.a evt) {
	 					String[] to = {emailLabelLink};
	 					com.codename1.f.a email = new com.codename1.f.a("");
		 	      		com.codename1.j.h.c().a(to,"", email);    		   
	 				}
  } );
         
 	    com.codename1.j.o workingHoursLabel;
		// The working-hours image has its own try, falling back to an empty com.codename1.j.o, so
		// this label is never null.
		try {
			workingHoursLabel = new com.codename1.j.o(com.codename1.j.g.c.d("/theme.res")
 					.e("Working-hours" + getLanguage()+ ".jpg").b(((width) * 5)/10));
		} catch (IOException e) {
			e.printStackTrace();
			workingHoursLabel = new com.codename1.j.o();
		} 
		workingHoursLabel.d("bodyLabel");
        workingHoursLabel.aA().b(4);
        workingHoursLabel.aB().b(4);
        
        com.codename1.j.o workingHoursText = new com.codename1.j.o(localize(working_hours));

		workingHoursText.d("bodyLabel");
		workingHoursText.aA().b(4);
		workingHoursText.aB().b(4);
		
		// Each image sits directly before its text, giving four pairs in the order address, phone,
		// email, working hours.
		detailsContainer.i(findUsBtn);
		detailsContainer.i(address);
		
		detailsContainer.i(callUsBtn);
		detailsContainer.i(phoneNumberLabel);
		
		detailsContainer.i(emailUsBtn);
		detailsContainer.i(emailLabel);
		
		detailsContainer.i(workingHoursLabel);
		detailsContainer.i(workingHoursText);

		locationContainer.a("Center", detailsContainer);
		
		
		
		return locationContainer;

    }
    
	/**
	 * Returns the constructor's root declared as d_2, which compiles because e_2 is assignable to
	 * d_2.
	 */
	public d_2 getComponent() {
		return content;
	}



    
}
