/*
 * Runs the app lifecycle. start either reuses the form stored by stop, or shows a splash and
 * checks the stored "locked" value, before and after replacing it with verifyServer's result. It
 * then, in a deferred Runnable, opens the database, asks for Arabic or English, loads the icons
 * for that language, computes sizes, builds the four navigator tabs, applies the theme and shows
 * rootForm. The listener in buildTabs puts back the base panel of Home, Search or Map when that
 * tab is left, and clears formStack. destroy calls database.a() and prints any IOException.
 */
package com.privitra.mallofarabiacairo;

import com.codename1.j.ab;
import com.codename1.j.g_2;
import com.codename1.j.x;

import java.io.IOException;

/**
 * Startup form: picks a language, builds the four tabs and sizes icons from the form height.
 * stop() keeps the current form so a later start can reuse it.
 */
public class MainForm extends MallApp {

    /**
     * Set only by stop. Once non-null, start skips the whole setup and calls bz() on it.
     */
    private com.codename1.j.k savedForm;
    com.codename1.j.k rootForm;
    InfoPage infoScreen;
    /**
     * Read from rootForm in computeSizes and used there to scale lineImage.
     */
    int formWidth;
    int formHeight;
    com.codename1.j.o splashLabel;

    /**
     * All sizes come from the form height. For a height of 1500: tabIconHeight 100,
     * smallIconSize 85, spacing 225, rowHeight 125, bannerHeight 300.
     */
    private void computeSizes() {
        formWidth =rootForm.K();
        formHeight =  rootForm.L();
        tabIconHeight = formHeight/15;
        smallIconSize = (tabIconHeight * 85)/100;
        lineImage = lineImage.b(formWidth);
        spacing = (int) (formHeight * 0.15);
        // At startup this runs before buildTabs creates mallMap, so the map step is skipped while
        // mallMap is still null.
        if(mallMap!=null){
            // The zoom is read before setCurrentImage and set again after it, so refreshing the
            // floor image keeps the map at the user's zoom.
            float currentZoom=mallMap.mapView.getZoom();
            mallMap.mapView.setCurrentImage(mallMap.currentFloorImage,true);
            mallMap.mapView.setZoom(currentZoom);
        }
        rowHeight= (formHeight/12);
        bannerHeight = formHeight/5;
        // Runs last so scaleTabIcons sees the tabIconHeight and smallIconSize just computed.
        super.scaleTabIcons();
    }

    /**
     * When stop() has stored a form, only that form is used again and the whole startup
     * below is skipped.
     */
    public void start() {
    	 
        if(savedForm!=null){
            savedForm.bz();
        }else{
            deviceId = com.codename1.j.h.c().aa();
            final com.codename1.j.k splash = new com.codename1.j.k("Mall Of Arabia");
            splash.a(new com.codename1.j.d.a());
            rootForm = new com.codename1.j.k("Mall Of Arabia - Cairo");
            rootForm.g("Cairo Edition");
            try{
                // Set before rootForm has a size, using the same integer steps as computeSizes.
                // For example, A() of 1500 gives 1500/15 = 100, then 100*85/100 = 85.
                smallIconSize = com.codename1.j.h.c().A() / 15 * 85 / 100;
                splash.b(new com.codename1.j.o());
                com.codename1.j.g.c tmpTheme = com.codename1.j.g.c.d("/theme.res");
                com.codename1.j.m splashImage = tmpTheme.e("loading81-1.gif");
                splashLabel = new com.codename1.j.o(splashImage);
                splashLabel.aA().b(0,0,0,0);
                splashLabel.aA().a(0, 0, 0,0);
                splashLabel.aA().h(0);
                splashLabel.aA().b(4);
            

                splash.aA().a(com.codename1.j.m.a("/adv1.jpg"));
                splash.bo().aA().h(0);
                splash.aA().a((byte) 33);
                splash.a("Center", splashLabel);
            }catch (IOException ev){
                ev.printStackTrace();
            }

            // The splash is handed to com.codename1.j.h.c().c in a Runnable, which calls y() and
            // then bz() on it.
            com.codename1.j.h.c().c(new Runnable() {

                public void run() {
                    splash.y();
                    splash.bz();

                }
            });

            // A missing key is first stored as "false". A stored "true" from an earlier run shows
            // the update dialog and calls K() before the server is asked again.
            if(com.codename1.d.o.a().e("locked") == null){
                com.codename1.d.o.a().a("locked", "false");
            }else if(("" + com.codename1.d.o.a().e("locked")).compareTo("true") == 0){
                 g_2.a("Update Please", "Please Install The New Version Of This Application", "OK", null);
                 com.codename1.j.h.c().K();
            }
            // verifyServer's Boolean is stored as is. The check below prefixes it with "" so
            // Boolean.TRUE compares equal to "true".
            com.codename1.d.o.a().a("locked", Boolean.valueOf(verifyServer()));

            if(("" + com.codename1.d.o.a().e("locked")).compareTo("true") == 0){
                 g_2.a("Update Please", "Please Install The New Version Of This Application", "OK", null);
                 com.codename1.j.h.c().K();
            }

            initUi();
            com.codename1.j.h.c().a(new Runnable() {

                public void run() {
                    rootForm.a(new com.codename1.j.d.a());
                    com.codename1.d.k.a("cairo run start");
                    initDatabase();
                   
                    g_2 an = new g_2();
                    an.aA().c(128, true);
                    // The first answer, labelled in Arabic, returns true and sets the suffix
                    // "_ar"; the other sets "". That suffix is appended to resource names and
                    // database columns, so for example logo_ar.png or logo.png is loaded.
                    if( g_2.a("LANGUAGE     \u0627\u0644\u0644\u063a\u0629", "Choose Language     \u0627\u062e\u062a\u0627\u0631 \u0627\u0644\u0644\u063a\u0629",4, null, "\u0627\u0644\u0639\u0631\u0628\u064a\u0647", "English")){
                        setLanguage("_ar");
                        
                    }else{
                        setLanguage("");
                    }
                    try{    
                    rootForm.b(new com.codename1.j.o(com.codename1.j.g.c.d("/theme.res").e("logo" + getLanguage() + ".png")));
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                     loadImages();
                     
                    // Each icon name carries the suffix, for example dining-icon_ar.jpg or
                    // dining-icon.jpg. The icons must be set before buildTabs, because
                    // CategoriesForm reads them while building.
                    diningIcon = MallApp.theme.e("dining-icon"+getLanguage()+".jpg");
                    entertainmentIcon = MallApp.theme.e("entertainment-icon"+getLanguage()+".jpg");
                    eventsIcon = MallApp.theme.e("events-icon"+getLanguage()+".jpg");
                    offersIcon = MallApp.theme.e("offers-icon"+getLanguage()+".jpg");
                    shoppingIcon = MallApp.theme.e("shopping-icon"+getLanguage()+".jpg");
                    favoritesIcon = MallApp.theme.e("favorites-icon"+getLanguage()+".jpg");
                   

                   // Must run before buildTabs, which scales the category banner to bannerHeight.
                   computeSizes();
                   
                     buildTabs();

                     applyTheme(rootForm);
                      com.codename1.d.k.a("Cairo Edition After addCommands");
                     // bannerPanel exists only after buildTabs, so auto-slide can start only here.
                     bannerPanel.gallery.startAutoSlide();
                    
                     com.codename1.d.k.a("Cairo Edition After auto shuffling");
                    
                    rootForm.bz();
                    com.codename1.d.k.a("Cairo Edition After hi.show()"); 
                }}, true);
            
        }
    }

    public void applyTheme(Object refresh){

        try{
            // Installs the first theme name listed by b() of the /theme resource.
            com.codename1.j.g.c currentTheme = com.codename1.j.g.c.c("/theme");
            com.codename1.j.f.e.a().a(currentTheme.f(currentTheme.b()[0]));
                com.codename1.j.f.e.a().b().a(ab.class);
            com.codename1.j.h.c().e(true);
        }catch (IOException ex){
            // keep the current theme when the resource can't be read
        }
    }

    public void stop() {
        savedForm = com.codename1.j.h.c().x();
    }

    public void buildTabs() {
       // Tab indices follow the order of the a(...) calls below: 0 Home, 1 Search with
       // categoriesForm, 2 Map, 3 Info. The listener and the other forms use these indices.
       navigator = new x(2);
       navigator.a(new com.codename1.j.b.e(){

           public void b(int oldTab, int newTab) {
               if(oldTab == 1){
                   // Leaving Search or Map puts the tab's own panel back and empties formStack,
                   // so pages pushed inside the tab are dropped.
                   com.codename1.j.h.c().a(new Runnable() {

                            public void run() {
                                navigator.t(1).U().a(navigator.t(1), categoriesForm.getComponent(),null);
                               formStack.removeAllElements();
                               updateButtons(false);
                                 }   
                        });
               }
               if(oldTab == 2){
                   com.codename1.j.h.c().a(new Runnable() {

                            public void run() {
                                 // Leaving the map clears its floor image, resets its buttons and
                                 // zoom to 1.0, then puts mallMap's panel back in tab 2.
                                 MallApp.mallMap.setFloorImage(null);
                                 mallMap.resetButtons();
                                 mallMap.mapView.setZoom(1.0F);
                                 navigator.t(2).U().a(navigator.t(2),mallMap.getComponent(), null);                                 
                                 formStack.removeAllElements();
                                 updateButtons(false);
                                 }
                        });
                
               }

               // Home is handled directly rather than deferred. The Info tab has no case here.
               if(oldTab == 0){
                   bannerPanel.gallery.setAutoSlide(false);
                    navigator.t(0).U().a(navigator.t(0), bannerPanel.getComponent(),null);
                    formStack.removeAllElements();
                    updateButtons(false);
               }
               
                // Auto-slide is turned back on whenever Home is selected.
                if(newTab == 0){
                    bannerPanel.gallery.setAutoSlide(true);
                }
           }
           
       });
       
       navigator.B(false);
       bannerPanel = new BannerPanel();
       navigator.a(  localize("Home"), homeIcon,bannerPanel.getComponent() );

        try {
            categoriesForm = new CategoriesForm(com.codename1.j.m.a("/ban-main.jpg").c(bannerHeight)) ;
        } catch(IOException ex){
            ex.printStackTrace();
            // without its banner the menu is built all the same
            categoriesForm = new CategoriesForm(null);
        }
        
       navigator.a( localize("Search"),  searchIcon,categoriesForm.getComponent() );

       mallMap = new MallMapForm();
       
       navigator.a( localize("Map"),   mapIcon,mallMap.getComponent() );
       // InfoPage receives rootForm.K(), the value computeSizes uses as formWidth.
       infoScreen =new InfoPage(rootForm.K());

       navigator.a(localize("Info"), infoIcon,infoScreen.getComponent());
       
        rootForm.a("Center", navigator);
       
    }

    public void destroy() {

        try{
            // Called when the app is destroyed; an IOException here is only printed.
            database.a();
        }catch (IOException ex) {
            ex.printStackTrace();
        }
    }

}
