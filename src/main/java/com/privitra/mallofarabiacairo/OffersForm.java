/*
 * Builds the offers page: a header made from the offers category banner and spacers, then one
 * image button per row of the offers table. Each row pushes its banner image, detail image and
 * brand id onto three stacks in the same order, so index k links them. Pressing a banner builds a
 * separate form showing that offer's detail image with two buttons: Back, and one that opens the
 * BrandPage for the row's brand id.
 */
package com.privitra.mallofarabiacairo;

import com.codename1.j.a_2;
import com.codename1.j.e_2;
import com.codename1.j.g_2;

import java.io.IOException;
import java.util.Stack;

public class OffersForm extends MallApp{
	e_2 page;

	public OffersForm(){
		// formName is only passed to getCategoryBanner; with the _ar language suffix the Arabic
		// name is passed instead.
		String formName ="offers";
		if(getLanguage().compareTo("_ar")==0){
			formName ="العروض";
		}
		page = new e_2();


		page.g("offers");
		page.a(new com.codename1.j.d.b(2));
		page.x(false);

		e_2 head = new e_2(new com.codename1.j.d.g(3,1));
		head.i(bannerHeight);
		head.aA().a(getCategoryBanner(formName));
		head.aA().a((byte)24);

		com.codename1.j.o spacer1 = new com.codename1.j.o();
		spacer1.aA().h(0);
		head.i(spacer1);

		com.codename1.j.o spacer2= new com.codename1.j.o();
		spacer2.aA().h(0);
		head.i(spacer2);

		e_2 spacerRow = new e_2(new com.codename1.j.d.g(1,3));

		com.codename1.j.o spacer3 = new com.codename1.j.o();
		spacer3.aA().h(0);
		spacerRow.i(spacer3);

		spacerRow.aA().h(0);

		head.i(spacerRow);
		page.i(head);

		e_2 offers = new e_2(new com.codename1.j.d.b(2));
		offers.x(true);




		// The stacks are used as indexed lists; push keeps row order, so elementAt(k) reads row k.
		Stack<com.codename1.j.m> offerImgs = new Stack<com.codename1.j.m>();
		final Stack<com.codename1.j.m> offerImgsDetail = new Stack<com.codename1.j.m>();
		final Stack<Integer> brandIds = new Stack<Integer>();
		// theme is loaded only when it is still null. A load failure is printed and the page is
		// built anyway.
		if(theme==null) try {
			theme = com.codename1.j.g.c.d("/theme.res");
		} catch (IOException e1) {

			e1.printStackTrace();
		}
		try {

			com.codename1.c.a cur =	database.b("SELECT banner_name,brand_id,image_name FROM offers");
			while(cur.a()){
				com.codename1.j.m img =null;

				System.out.println("offer image name "+cur.c().b(0) + " details "+cur.c().b(2));


				// Column 0 names the banner image, column 2 the detail image and column 1 gives
				// the brand id. A lookup can give null, and the loop below checks for that.
				offerImgs.push(img =(com.codename1.j.m)com.codename1.d.o.a().e(cur.c().b(0)));
				// The id is pushed even when an image is null, so all three stacks stay the same
				// length and aligned.
				brandIds.push(cur.c().a(1));
				img =(com.codename1.j.m)com.codename1.d.o.a().e(cur.c().b(2));
				offerImgsDetail.push(img);


			}
			cur.b();
		} catch (IOException e) {
			e.printStackTrace();
		}

		System.out.println("offerImgs len "+offerImgs.size());
		for(int k=0;k<offerImgs.size();k++){
			// An offer whose images storage doesn't hold is left out.
			if(offerImgs.elementAt(k)==null || offerImgsDetail.elementAt(k)==null) continue;
			a_2 offerImage = new a_2(offerImgs.elementAt(k).b(com.codename1.j.h.c().x().K()-5));
			offerImage.d("imageButton");
			// Final copy of k for the listeners. Because rows are skipped without popping
			// anything, i still points at the matching detail image and brand id.
			final int i=k;
			offerImage.a(new com.codename1.j.b.b(){

				public void a(com.codename1.j.b.a ev) {

					com.codename1.j.h.c().d(new Runnable() {



						public void run() {
							final g_2 detailForm = new g_2();
							detailForm.a(new com.codename1.j.d.a());
							detailForm.aA().h(0);
							final e_2 detailPanel = new e_2(new com.codename1.j.d.b(2));
							detailPanel.x(true);
							detailPanel.aA().h(0);
							// The detail image is sized at press time from com.codename1.j.h.c()
							// z() and A(), not when the page is built.
							com.codename1.j.o image = new com.codename1.j.o(offerImgsDetail.elementAt(i).a(com.codename1.j.h.c().z(), com.codename1.j.h.c().A()));
							image.aA().h(0);
							detailPanel.i(image);


							detailForm.a("Center", detailPanel);
							detailForm.F(true);
							a_2 backBtn = new a_2(localize("Back"),
									backIcon.b((smallIconSize*7)/10));

							final a_2 browserBtn = new a_2(localize("GO TO STORE PAGE"));

							backBtn.a(new com.codename1.j.b.b(){

								public void a(com.codename1.j.b.a arg0) {

									detailForm.bB();
								}});

							browserBtn.a(new com.codename1.j.b.b(){

								public void a(com.codename1.j.b.a arg0) {
									// detailForm.bB(), the same call the Back button makes, runs
									// before the brand page is built, with navigator.t(1) pushed
									// and passed as the container.
									com.codename1.j.h.c().d(new Runnable() {
										public void run() {
											detailForm.bB();
											BrandPage bp = new BrandPage(brandIds.elementAt(i),navigator.t(1));
											pushForm(navigator.t(1));
											page.U().a(page,bp.getComponent(),com.codename1.j.a.c.d(),true);

										}
									});
								}});

							e_2 btnCont  = new e_2(new com.codename1.j.d.g(1,2));


							btnCont.i( backBtn);
							btnCont.i(browserBtn);

							detailForm.a("South", btnCont);


							detailForm.bz();
						}
					});

				}});
			// Only the first banner gets the extra aA().a(0, 10) setting.
			if(k==0)
				offerImage.aA().a(0, 10);
			offers.i(offerImage);
		}


		page.i(offers);


	}
	public e_2 getComponent(){
		return page;
	}

}
