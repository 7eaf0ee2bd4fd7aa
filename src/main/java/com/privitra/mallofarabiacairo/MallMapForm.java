/*
 * Shows a mall floor map in a zoomable image view, with toggles that overlay gate, ATM and WC
 * markers and a floor picker when more than one floor loads. The constructor calls createControls,
 * which loads every floor's image, name and number from the floors table, loads markers for the
 * first floor and registers the handlers. A map tap goes through onMapPressed, which turns screen
 * coordinates into floor-image coordinates, then onMapTap, which looks up the point's brand,
 * recolours it through highlightBrand and anchors a name bubble; tapping the bubble opens that
 * shop's page. mapPainter draws from shared fields (the three flags, the marker stacks,
 * bubbleX/bubbleY, selectedShop), and switchFloor keeps floorIndex, currentFloorImage and the
 * marker stacks in step.
 */
package com.privitra.mallofarabiacairo;

import com.codename1.j.a_2;
import com.codename1.j.d_2;
import com.codename1.j.e_2;
import com.codename1.j.g_2;
import com.codename1.j.r;

import java.io.IOException;
import java.util.Stack;

public class MallMapForm extends MallApp{

          
        /**
         * Position of the shown floor within the three parallel floor stacks; switchFloor updates
         * it, and loadFloorMarkers is given the floor number stored at this position.
         */
        private int floorIndex = 0;
           
        protected ImageCarousel mapView;
        protected com.codename1.j.k mapForm;
                             
        /**
         * Screen point where the shop bubble's pointer sits. onMapTap sets it from the raw tap
         * point, and the layout listener adds each event's offsets so the bubble moves with the
         * map.
         */
        private int bubbleX=0 , bubbleY=0;
        /**
         * Reused by the painter: for gates it is the circle size, and for a shop it is the label
         * width plus 40. onMapTap reads the shop value for its hit test.
         */
        private int bubbleSize; 
        /**
         * Non-null while a shop bubble is shown. It is cleared on a floor change, on focus loss,
         * on a tap elsewhere and after the bubble is tapped.
         */
        private String selectedShop;
         
        /**
         * Image coordinates of the last pixel recoloured by highlightBrand; setFloorImage reads
         * them when pendingRotation is set, to zoom to the brand.
         */
        int lastX = 0;
        int lastY = 0;
        /**
         * These flags choose which marker sets mapPainter draws. Each toggle handler calls
         * resetButtons first, so after a click at most one of them is true.
         */
        private boolean gatesSelected = false;
        private boolean wcSelected = false;
        private boolean atmSelected = false;
        private com.codename1.j.m atmIcon,wcIcon;
        /**
         * When true, the next non-null setFloorImage call zooms to lastX/lastY instead of keeping
         * the current view, then sets this back to false.
         */
        public static boolean pendingRotation = false;        
        /**
         * Image of the floor at floorIndex without highlighting; setFloorImage(null) shows it
         * again, and highlightBrand reads its pixels.
         */
        protected com.codename1.j.m currentFloorImage;  
        
        /**
         * On gain it puts mapPainter back on mapView.as(); on loss it clears a shown shop bubble
         * and turns all three service toggles off.
         */
        private com.codename1.j.b.d focusListener = new com.codename1.j.b.d() {

            @Override
            public void a(d_2 component) {
                System.out.println("gained");
                mapView.as().a(mapPainter);
            }

            @Override
            public void b(d_2 component) {
                System.out.println("lost");
               // The toggles are reset only when a shop was selected; with no selection, an active
               // marker overlay stays on after focus is lost.
               if(selectedShop!=null)
               {
                   selectedShop=null;
                                    
                    gatesButton.g("off");
                    gatesButton.d(theme.e("Gates-btn.svg").c(smallIconSize));
                    gatesSelected = false;
                     
                   wcButton.g("off");
                   wcButton.d(theme.e("wc-btn.svg").c(smallIconSize));
                   wcSelected = false;
                    
                   atmButton.d(theme.e("atm-btn.svg").c(smallIconSize));
                   atmButton.g("off");
                   atmSelected = false;
               }
            }
        };
       
        /**
         * Parallel stacks: entry i of the name, x and y stacks of one kind describe a single
         * marker, in floor-image coordinates as stored in the services table. loadFloorMarkers
         * replaces them for each floor.
         */
        private Stack<String> gateNames = new Stack();
        private Stack<Integer> gateXs = new Stack();
        private Stack<Integer> gateYs = new Stack();
        private Stack<Integer> atmXs = new Stack();
        private Stack<Integer> atmYs = new Stack();
        private Stack<Integer> wcXs = new Stack();
        private Stack<Integer> wcYs = new Stack();
        /**
         * Filled once in createControls in the order rows come back; index i in each of the three
         * stacks belongs to the same floor.
         */
        private final Stack<com.codename1.j.m> floorImages = new Stack();
        private final Stack<String> floorNames = new Stack();    
        private final Stack<Integer> floorNumbers = new Stack();
                         
        /**
         * Each final button is assigned in an instance initializer block, which runs before the
         * constructor body.
         */
        final a_2 gatesButton;{gatesButton = new a_2("Gates");}
        final a_2 atmButton;{atmButton = new a_2("ATM");}
        final a_2 wcButton;{wcButton = new a_2("WC");}
        final a_2 floorsButton;{floorsButton =  new a_2("Floors");}

       
        /**
         * Overlay drawn over the map on each pass: circles with labels for gates, icons for ATMs
         * and WCs, then the selected shop's bubble on top.
         */
        private r mapPainter = new r() {
            
            @Override
            public void a(com.codename1.j.l g, com.codename1.j.c.b rect) {
                g.a(true);
                g.b(true);
                
                g.b(mapView.ab(), mapView.ac(), mapView.K(), mapView.L());
                
               if(gatesSelected)
               {   bubbleSize = g.d().a("888");
                    for (int i = 0; i<gateNames.size() ;i++)
                    { 
                        // Maps a stored marker to the screen with axes swapped. Its x scales by
                        // imageWidth over h() and is offset by imageY and ac(); its y is flipped
                        // as h() minus y. With h() 1000, imageWidth 500, gate x 400, imageY 20,
                        // ac() 0 and bubbleSize 30: x = 20 + 400*500/1000 - 15 = 205. The result x
                        // is then passed as the second coordinate and y as the first.
                        int x = mapView.ac()+(mapView.imageY +(gateXs.elementAt(i)*(mapView.imageWidth))/currentFloorImage.h() - bubbleSize/2);
                        int y = mapView.ab()+(mapView.imageX +((currentFloorImage.h()-gateYs.elementAt(i))*mapView.imageHeight)/currentFloorImage.i() - bubbleSize/2);
                        
                        g.a(0xAE0002);
                        g.c(y, x, bubbleSize , bubbleSize, 0, 360);
                        g.a(0xffffff);
                        // One-character labels get an extra bubbleSize/6; with bubbleSize 30 the
                        // label starts 10 past y instead of 5, moving it toward the middle of the
                        // circle.
                        if(gateNames.elementAt(i).length() ==1)
                            y += bubbleSize/6;
                        g.a(gateNames.elementAt(i), y+bubbleSize/6 , x+bubbleSize/12);
                    }
               }
               
                if(atmSelected)
                {
                    for (int i = 0; i < atmXs.size(); i++) {

                    // Same mapping as for gates, but centred by half of the icon's h() and i()
                    // instead of half the bubble size.
                    int x = mapView.ac() + (mapView.imageY + (atmXs.elementAt(i) * (mapView.imageWidth)) / currentFloorImage.h() - atmIcon.h() / 2);
                    int y = mapView.ab() + (mapView.imageX + ((currentFloorImage.h() - atmYs.elementAt(i)) * mapView.imageHeight) / currentFloorImage.i() - atmIcon.i() / 2);
                    g.a(atmIcon, y, x );        
                    }
                }
                if(wcSelected)
                {
                for (int i = 0; i < wcXs.size(); i++) 
                {
                    int x = mapView.ac() + (mapView.imageY + (wcXs.elementAt(i) * (mapView.imageWidth)) / currentFloorImage.h() - wcIcon.h() / 2);
                    int y = mapView.ab() + (mapView.imageX + ((currentFloorImage.h() - wcYs.elementAt(i)) * mapView.imageHeight) / currentFloorImage.i() - wcIcon.i() / 2);
                    g.a(wcIcon, y, x);
                }
                }
                
               if(selectedShop!=null)
               { 
               // The bubble is 40 wider than the shop name, leaving 20 on each side of the text,
               // which starts at bubbleX+20.
               bubbleSize = g.d().a(selectedShop)+40;
                 
                    g.a(0x29292A);
                    // A dark copy of the box and pointer is drawn first, 2 px right and 2 px down
                    // from the red one drawn next, so its edge shows beside the red shape.
                    g.b(bubbleX+2, bubbleY-38, bubbleSize, g.d().a()+20, 10, 10);
                    g.e(bubbleX  , bubbleY, bubbleX+6,  bubbleY-9, bubbleX+16, bubbleY-9);

                    g.a(0xAE0002);
                    g.b(bubbleX, bubbleY-40, bubbleSize, g.d().a()+20, 10, 10);
                    g.e(bubbleX , bubbleY, bubbleX+5,  bubbleY-10, bubbleX+15, bubbleY-10);
                    
                    g.a(0xffffff);
                    g.a(selectedShop, bubbleX+20, bubbleY-35);
               }
                mapView.at();
            }
        };
       
        /**
         * Shown by highlightBrand while it recolours a brand reached from outside the map, and
         * hidden again at its end.
         */
        private g_2 loadingDialog = new g_2();
       
        /**
         * Sets up the loading dialog around loadingImage, then builds the whole form; mapForm and
         * mapView exist only after createControls returns.
         */
        public MallMapForm() {
            loadingDialog.aA().h(0);
            com.codename1.j.o loader = new com.codename1.j.o(loadingImage);
            loader.aA().h(0);
            loadingDialog.i(loader);  
                       
            System.out.println("Mall Map : Before try");
           
        System.out.println("Mall Map : Before init()");
        createControls();
    }    
    
        /**
         * x and y are floor-image coordinates, matched exactly against the points table; X and Y
         * are the raw screen point, used for the bubble hit test and as the new bubble anchor.
         */
        private void onMapTap(int x ,int y,int X,int Y)
        {
            System.out.println("toot "+x+","+y);
            // The hit box pads the bubble by 10 on the sides and below, and reaches 50 above the
            // anchor. With bubbleX 100, bubbleSize 120 and bubbleY 300, taps with X from 90 to 230
            // and Y from 250 to 310 count.
            if (selectedShop != null  && ( X >= bubbleX - 10 && X <= bubbleX + bubbleSize + 10) 
            && (Y >= bubbleY - 50 && Y <= bubbleY + 10)) {
                com.codename1.j.h.c().d(new Runnable() {
                    public void run() {
                    // Before the shop page opens, the toggles are turned off and the overlay
                    // painter is removed by passing null.
                    resetButtons();
                    mapView.as().a((r) null);        
                    pushForm(navigator.t(2));
                     
                    d_2 cont;
                    // Three venues are matched by either of two spellings and get their own pages;
                    // any other name is turned into a brand id for BrandPage.
                    if(selectedShop.compareTo("Cinema")==0||selectedShop.compareTo("السينما")==0)
                    {
                        cont = new CinemaForm().getComponent();                    
                    }
                    else if(selectedShop.compareTo("Billy Beez") == 0||selectedShop.compareTo("بيلي بيز")==0)
                     {
                         cont = new BrandPanel().getComponent();
                     }
                    else if(selectedShop.compareTo("Dancing Fountain")==0||selectedShop.compareTo("النافوره الراقصه")==0)
                    {
                        cont = new FountainForm().getComponent();                      
                    }
                    else
                    {               
                        cont = new BrandPage(getBrandId(selectedShop),navigator.t(2)).getComponent(); 
                    }     
                    mapForm.U().a(mapForm, cont, com.codename1.j.a.c.d(), true);    
                    }
                });
                
                if (selectedShop != null) {
                  selectedShop = null;
                }
            }
            else{
                // A tap away from the bubble drops any current selection and restores the plain
                // floor image before looking up the new point.
                if (selectedShop != null) {
                    selectedShop = null;
                    setFloorImage(null);

                }
           try {
           // A brand is found in two steps: the tag of the point at exactly this pixel, then the
           // brand_id for that tag on the current floor number. A tap on a pixel with no stored
           // point finds nothing.
           com.codename1.c.a c = database.b("SELECT tag FROM points WHERE x=" + x + " AND y=" + y);
            if (c.a() == true) {
                String pointTag = c.c().b(0);
                c.b();
                c = database.b("SELECT brand_id FROM bts WHERE mapid ='"+pointTag+"' AND floor='"+floorNumbers.elementAt(floorIndex)+"'");
                if (c.a() == true) {
                final int brand_id = c.c().a(0);
                 // The recolouring runs in a Runnable, while the bubble anchor and shop name are
                 // set right here.
                 com.codename1.j.h.c().a(new Runnable() {
                    public void run() {  
                        com.codename1.j.m highlighted = highlightBrand(brand_id,true);                      
                        setFloorImage(highlighted);
                     }
                 },true);
                    this.bubbleX = X;
                    this.bubbleY = Y;   
                selectedShop = getBrandName(brand_id);
                } 
            } 
            else {
                selectedShop = null;
            } c.b();
        } catch (IOException err) {
            err.printStackTrace();
        }
            }
        }
        
        /**
         * All seven stacks are replaced before the queries run, so markers from the previous floor
         * never mix in. If a query throws, the stacks keep whatever rows had loaded.
         */
        private void loadFloorMarkers(int floor)
        {
             gateNames = new Stack();
             gateXs = new Stack();
             gateYs = new Stack();
               
             atmXs = new Stack();
             atmYs = new Stack();
               
             wcXs = new Stack();
             wcYs = new Stack();
             
             try
             {
                 com.codename1.c.a c = database.b("select x,y from services where tag='wc' AND floor="+"'"+floor+"'");
                 while(c.a())
                 {
                    wcXs.push(c.c().a(0));
                    wcYs.push(c.c().a(1));
                 }
                 c.b();
                
                 c = database.b("select x,y from services where tag='atm' AND floor="+"'"+floor+"'");
                 while(c.a())
                 {
                    atmXs.push(c.c().a(0));
                    atmYs.push(c.c().a(1));
                 }
                 c.b();
                 // Gates also read a name column, which the painter draws inside each circle.
                 c = database.b("select x,y,name from services where tag='gate' AND floor="+"'"+floor+"'");
                 while(c.a())
                 {
                    gateXs.push(c.c().a(0));
                    gateYs.push(c.c().a(1));
                    gateNames.push(c.c().b(2));
                 }
                 c.b();
             }
             catch(IOException e)
             {e.printStackTrace();}
         }
        
        private void onMapPressed(int x, int y) {
            // A -1000,-1000 pair clears the selection without any point lookup.
            if (x == -1000 && y == -1000) {
                selectedShop = null;

            }
            else {
            //Convert screen coordinates to image coordinates
            int imgX = x - mapView.ab() - mapView.imageX;
            int imgY = y - mapView.ac() - mapView.imageY;
            
            // The two offsets are swapped only when the Q() check on h.c() is false.
            if (!com.codename1.j.h.c().Q()) {
            int temp = imgY;
            imgY = imgX;
            imgX = temp;
                    }
            
            int realImageX = mapView.getCurrentImage().h();
            int realImageY = mapView.getCurrentImage().i();
            
            System.out.println("realImage ("+realImageY+","+realImageX+")");
        
            // Scale from view size back to floor-image pixels; the last line flips y against h().
            // With h() 1000, i() 800, imageWidth 500, imageHeight 400 (both scales 2), imgX 50 and
            // imgY 100: actualX = 200 and actualY = 1000 - 100 = 900. This undoes the painter's
            // swapped, flipped mapping.
            float scaleFactorX = (float) realImageX / (float) mapView.imageWidth;
            float scaleFactorY = (float) realImageY / (float) mapView.imageHeight;
            System.out.println("scale ("+scaleFactorX+","+scaleFactorY+")");
            
            System.out.println("image x w y "+mapView.imageX+" "+mapView.imageY);
            int actualX = (int)(imgY*scaleFactorX);
            
            int actualY = realImageX- (int)(imgX*scaleFactorY);

            System.out.println("Actual ("+actualX+","+actualY+")");
            
            onMapTap(actualX,actualY,x,y);
        }
            
        }
      
        /**
         * Finds the floor by its number, not by index, and stops at the first match; a number with
         * no match leaves the floor, selection and markers unchanged.
         */
        private void switchFloor(int floorNumber)
        {
            System.out.println("update floor");
                     
            for(int i=0;i<floorImages.size();i++)
            {
                if(floorNumbers.elementAt(i) == floorNumber)
                {
                    floorIndex = i;
                    
                    currentFloorImage= floorImages.elementAt(i);
                    mapView.setCurrentImage(currentFloorImage, false);
                    // The selection and toggles are cleared before markers reload, so no overlay
                    // from the old floor stays switched on.
                    selectedShop = null;
                    resetButtons();
                    loadFloorMarkers(floorNumbers.elementAt(floorIndex));
                    break;
                }
                 
            }
        }
       
       /**
        * Returns an image built from currentFloorImage's pixel array with the brand's points
        * recoloured in its category colour, or null if the brand has no bts row or a query throws.
        * Unless the brand came from the shops list, it shows the loading dialog and switches to
        * the brand's first listed floor before reading pixels.
        */
       protected com.codename1.j.m highlightBrand(int brand_id , boolean fromShopsList){           
             
            if(fromShopsList==false)
            loadingDialog.bA();
              
            int pColor = 0;
            com.codename1.j.m img = null;
            try{
                com.codename1.c.a tagsCursor = database.b("SELECT mapid,floor FROM bts WHERE brand_id="+brand_id);
                if(tagsCursor.a() == true) {
                   String s = tagsCursor.c().b(0);
                    if(fromShopsList == false)
                    switchFloor(tagsCursor.c().a(1));

                    while (tagsCursor.a()) {
                        // Joins every tag into one condition. Tags A, B and C give A' OR  tag =
                        // 'B' OR  tag = 'C, which the points query wraps in quotes as tag = 'A' OR
                        // tag = 'B' OR  tag = 'C'.
                        s = s + "' OR  tag = '" + tagsCursor.c().b(0);
                    }
                    com.codename1.c.a catCursor = database.b("SELECT sub_category_id FROM brands WHERE id = " + brand_id);
                    if(catCursor.a() == true){                  
                    com.codename1.c.a colorCursor = database.b("SELECT color FROM categories WHERE id = " + catCursor.c().b(0));
                    if(colorCursor.a() == true){
                        // Prefixes FF to the stored hex colour; AE0002 becomes 0xFFAE0002, which
                        // the int cast turns into a negative value. With no category or colour
                        // row, pColor stays 0.
                        pColor = (int)Long.parseLong("FF"+colorCursor.c().b(0),16);
                        System.out.println("pColor "+pColor);
                    }
                    colorCursor.b();
                    }
                    catCursor.b();
                    com.codename1.c.a pointsCursor = database.b("SELECT x,y FROM points WHERE tag = '" + s + "'");
                    int[] arrayRGB = currentFloorImage.p();
                    int imgWidth = currentFloorImage.h();                    

                    while (pointsCursor.a()) {

                        lastX= pointsCursor.c().a(0);
                        lastY = pointsCursor.c().a(1);
                             // Stored x picks the row and y, measured from the far edge, picks the
                             // column. With imgWidth 1000, x 3 and y 10, the index is 3*1000 + 990
                             // = 3990.
                             arrayRGB[lastX * imgWidth + (imgWidth - lastY)] = pColor;
                    }
                    pointsCursor.b();
                    img = com.codename1.j.m.a(arrayRGB,currentFloorImage.h(),currentFloorImage.i());       
                   
                }
                else
                img = null;
                
                tagsCursor.b();
                
            }catch(IOException err){
                g_2.a("Error 2", err.getMessage(), "Ok", null);
            }
               
            // The dialog is hidden only if H() reports it showing, which covers calls that never
            // showed it.
            if(loadingDialog.H() == true)
                loadingDialog.bB();

            return img;
        }
       
           /**
            * Order matters: the floors must load before markers and the first image are read, and
            * at least one floors row is needed because elementAt(floorIndex) is read below.
            */
           public void createControls() {
           mapForm = new com.codename1.j.k();           
                 mapForm.g("MallMap");         
                 mapForm.y(false);           
            mapForm.v(false);
           
           mapForm.a(new com.codename1.j.d.a());
           
           atmIcon = theme.e("atm-icons.svg").c(smallIconSize);
           wcIcon = theme.e("wc-icons.svg").c(smallIconSize);
           
           e_2 servicesContainer = new e_2(new com.codename1.j.d.e());
           
           gatesButton.d(theme.e("Gates-btn.svg").c(smallIconSize));
           gatesButton.g("off");
           gatesButton.d("MultiButtonGIF");         
                      
           atmButton.d(theme.e("atm-btn.svg").c(smallIconSize));
           atmButton.g("off");
           atmButton.d("MultiButtonGIF");         
           
           wcButton.d(theme.e("wc-btn.svg").c(smallIconSize));
           wcButton.g("off");
           wcButton.d("MultiButtonGIF");         
           
           floorsButton.d(theme.e("floor-icon-gray.svg").c(smallIconSize));
           floorsButton.g("off");
           floorsButton.d("MultiButtonGIF");         
                      
           gatesButton.a(new com.codename1.j.b.b() {
               public void a(com.codename1.j.b.a e) {
                   
                    // Each toggle puts mapPainter back if bL() is null. A toggle whose aW() reads
                    // "on" is switched off; otherwise all toggles reset and this one turns on only
                    // if the current floor has markers of its kind.
                    if (mapView.as().bL() == null) {
                        System.out.println("glasspane null");
                        mapView.as().a(mapPainter);
                    }       
                    if(gatesButton.aW().compareTo("on") == 0)
                    {
                        resetButtons();
                        gatesButton.g("off");
                        gatesSelected = false;
                        gatesButton.d(theme.e("Gates-btn.svg").c(smallIconSize));
                    }
                    else
                    {
                        resetButtons();
                        
                        if(gateXs.size() > 0)
                        {
                            
                            gatesButton.g("on");                         
                            gatesSelected = true; 
                            gatesButton.d(theme.e("Gates-btn-clicked.svg").c(smallIconSize));
                        }
                    }                       
               }});
           
           atmButton.a(new com.codename1.j.b.b() {
               public void a(com.codename1.j.b.a e) {
                   if (mapView.as().bL() == null) {
                        System.out.println("glasspane null");
                        mapView.as().a(mapPainter);
                    } 
                  if(atmButton.aW().compareTo("on") == 0)
                   {
                       resetButtons();
                       atmButton.g("off");
                       atmButton.d(theme.e("atm-btn.svg").c(smallIconSize));
                       atmSelected = false;
                   }
                   else
                   {
                       resetButtons();

                       if (atmXs.size() > 0) {
                           
                            atmButton.g("on");
                           atmButton.d(theme.e("atm-btn-clicked.svg").c(smallIconSize));                          
                           atmSelected = true;
                       }
                   }                    
               }});
           
           wcButton.a(new com.codename1.j.b.b() {
               public void a(com.codename1.j.b.a e) {
                   if (mapView.as().bL() == null) {
                        System.out.println("glasspane null");
                        mapView.as().a(mapPainter);
                    }
                 if( wcButton.aW().compareTo("on") == 0)
                 {
                     resetButtons();
                     wcButton.g("off");
                     wcButton.d(theme.e("wc-btn.svg").c(smallIconSize));
                     wcSelected = false;
                 }
                 else
                 {
                     resetButtons();
                     if(wcXs.size()>0)
                     {
                            wcButton.g("on");
                            wcButton.d(theme.e("wc-btn-clicked.svg").c(smallIconSize));
                            wcSelected = true;
                     }
                 }                    
               }});
           servicesContainer.d("MultiButtonGIF");
           servicesContainer.i(gatesButton);
           servicesContainer.i(wcButton);
           servicesContainer.i(atmButton);
          
           try {
                // The name column is chosen by getLanguage(), and each image path is "/" plus
                // file_name.
                com.codename1.c.a floorCursor = database.b("select file_name,name"+getLanguage()+",number from floors");
                while (floorCursor.a()) {
                    System.out.println("/"+floorCursor.c().b(0));
                    com.codename1.j.m floorImage = com.codename1.j.m.a("/"+floorCursor.c().b(0));     
                    floorImages.push(floorImage);
                    floorNames.push(floorCursor.c().b(1));
                    floorNumbers.push(floorCursor.c().a(2));
                }
                floorCursor.b();
            } catch (IOException err) {
                err.printStackTrace();}
          
         System.out.println("Gamngam "+ floorNumbers.size());
         loadFloorMarkers(floorNumbers.elementAt(floorIndex));
           
         // The floor picker is added only when more than one floor loaded. Each floor button keeps
         // its floor number in a final local, switches to it and then runs bB() on the list.
         if(floorImages.size() >1)
         {
             servicesContainer.i(floorsButton);
             
             g_2 floorList = new g_2();             
             floorList.a(new com.codename1.j.d.b(2));
             
             for(int i=0 ;i<floorImages.size() ;i++) {
                 final int floor = floorNumbers.elementAt(i);
                 final a_2 floorButton = new a_2(floorNames.elementAt(i));
                 floorButton.a(new com.codename1.j.b.b() {
                     public void a(com.codename1.j.b.a e) {
                         switchFloor(floor);
                         floorList.bB();
                     }
                 });
                 floorList.i(floorButton);
             }
             floorsButton.a(new com.codename1.j.b.b() {
                 public void a(com.codename1.j.b.a e) {
                     floorList.bz();
                     
                 }
             });           
         }         
        mapForm.a("North", servicesContainer);        
        mapView = new ImageCarousel();         
           mapView.g("MallMapIMV");
              
        
       
        System.out.println("Mall Map : After init imv");       
        if(theme == null){
            try{
                theme = com.codename1.j.g.c.d("/theme.res");
            }
            catch(IOException err)
            {
                err.printStackTrace();
            }
        }
        // The view starts on the floor at floorIndex, which is 0 at this point.
        currentFloorImage = floorImages.elementAt(floorIndex);        
        mapView.setCurrentImage(currentFloorImage,true);           
          
        System.out.println("Mall Map : After Resources");  
        mapView.setScrollable(true);
        mapView.setPlaceholder(com.codename1.j.m.e(5,5)); 
        mapView.setZoom(1);
        
        mapView.addActionListener(new com.codename1.j.b.b() {
             public void a(com.codename1.j.b.a e) {
                 
                 if (mapView.as().bL() == null) {
                     System.out.println("glasspane null");
                     mapView.as().a(mapPainter);
                 }
             // The tap event's h() and i() go to onMapPressed as a screen point.
             System.out.println("Allah Akber "+e.h() + ","+ e.i());
               onMapPressed(e.h(),e.i());
            }
        });
        mapView.addLayoutListener(new com.codename1.j.b.b() {
            public void a(com.codename1.j.b.a e) {
                if (mapView.as().bL() == null) {
                        System.out.println("glasspane null");
                        mapView.as().a(mapPainter);
                    } 
                System.out.println("Dragged Listener "+e.h() + ","+ e.i()+" shopname "+ selectedShop +" Zoom "+mapView.getZoom()+" image "+mapView.imageX+","+mapView.imageY);
                // The event's values are added as offsets, moving the bubble anchor together with
                // the dragged image.
                bubbleX+=e.h();
                bubbleY+=e.i();
            }
        });

           mapForm.a("Center", mapView);
           
            mapForm.a(focusListener);
          
    }
    
    /**
     * Sets zoom 3, then centres on floor-image point (x, y) by scaling it into view pixels and
     * into fractions of h() and i(). With h() 1000, imageWidth 3000 and x 250: fx = 3, imageX =
     * 750 and slideFraction = 0.25. setFloorImage passes (h() - lastY, lastX), the same axis swap
     * the painter uses.
     */
    public void zoomAt(int x ,int y)
    {
        mapView.setZoom(3);
        mapView.g();
        float fx = (float)mapView.imageWidth / (float)currentFloorImage.h();
        float fy = (float)mapView.imageHeight / (float)currentFloorImage.i();
        
        mapView.imageX = (int)(fx*x);
        mapView.imageY = (int)(fy*y);
        
        mapView.slideFraction = (float)x / (float)currentFloorImage.h();
        mapView.panFractionY = (float)y / (float)currentFloorImage.i();
        
        mapView.g();
        // Marks the view dirty after imageX, imageY and the fractions change, then calls at() on
        // it.
        mapView.dirty = true;
        mapView.at();                   
    }
    
    protected void setFloorImage(com.codename1.j.m source){
        
        // A null source clears the selection and shows the clean floor image again.
        if(source==null)
        {            
        selectedShop = null;
            
            // Compares by reference and calls setCurrentImage only when the view shows some other
            // image.
            if(mapView.getCurrentImage() == currentFloorImage)
            {       
                System.out.println("mall map equal img");
            }
            else
            {
               mapView.setCurrentImage(currentFloorImage, false);
                
               
            }

        }
        else if(MallMapForm.pendingRotation == true){
            mapView.setCurrentImage(source, false);         
            zoomAt(currentFloorImage.h() - lastY, lastX);           
            MallMapForm.pendingRotation = false;
        }
        else{               
            
            // Zoom and both pan fractions are saved before the swap and re-applied after it, so a
            // highlighted image appears at the same view position and zoom.
            float zoom = mapView.getZoom();
            float slide = mapView.slideFraction;
            float panY = mapView.panFractionY ;
           
            System.out.println("before rotating");
                    
            System.out.println("after rotating");
            mapView.setCurrentImage(source, false);
           mapView.slideFraction = slide;
           mapView.panFractionY = panY;     
           mapView.setZoom(zoom);
            mapView.at();
        }
    }
    
    /**
     * Returns the form built by createControls; the constructor always calls createControls first,
     * so this is not null after construction.
     */
    public d_2 getComponent()
    {
        return mapForm;
    }
    
    /**
     * Turns all three service toggles off with their normal icons and clears their flags;
     * floorsButton and selectedShop are left as they are.
     */
    public void resetButtons()
    {
        gatesButton.d(theme.e("Gates-btn.svg").c(smallIconSize));
        gatesButton.g("off");

        atmButton.d(theme.e("atm-btn.svg").c(smallIconSize));
        atmButton.g("off");

        wcButton.d(theme.e("wc-btn.svg").c(smallIconSize));
        wcButton.g("off");
        wcSelected = false;
        atmSelected = false;
        gatesSelected = false;

    }
 }
