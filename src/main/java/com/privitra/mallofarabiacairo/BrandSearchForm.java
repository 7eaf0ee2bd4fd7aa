/*
 * Builds a brand search screen with a text field above a scrolling list of brand names from the
 * brands table, read from the column that the getLanguage suffix picks. Each change the field
 * reports passes its text to search, which adds up to 30 matching names as buttons. Each button's
 * listener either highlights the brand on the mall map or pushes this screen and opens the brand's
 * own page. A few names open their own forms instead of a BrandPage.
 */
package com.privitra.mallofarabiacairo;

import com.codename1.j.d_2;
import com.codename1.j.e_2;
import com.codename1.j.z;

import java.io.IOException;

public class BrandSearchForm extends MallApp{

	e_2 listContainer = new e_2(new com.codename1.j.d.a());

final	z searchField = new z(1);
	/**
	 * Starts true so that the constructor's first search skips the final resultsList.e(200) call;
	 * the first field change sets it false, and nothing sets it back.
	 */
	private boolean searchActive=true;
	final e_2 resultsList = new e_2(new com.codename1.j.d.b(2));
	public BrandSearchForm() {
		resultsList.x(true);

		searchField.h("Search...");
		searchField.a(new com.codename1.j.b.c() {


			public void a(int type, int index) {
				System.out.println("Data Change "+ searchField.l()+ " len "+searchField.l().length());
				resultsList.q();
				System.out.println("update");
				searchActive=false;
search(searchField.l());



			}
		});



		listContainer.a("North", searchField);
		listContainer.a("Center", resultsList);

		// An empty query gives the pattern LIKE '%%', which matches every non-null name, so the
		// list opens already filled with up to 30 names.
		search("");
		searchField.aF();




	}

	private void search(final String query){
			// escape quotes so the typed text cannot break out of the SQL string literal
			String escapedQuery = query == null ? null : query.replace("'", "''");
			try {
					// GROUP BY on the name column turns duplicate brand names into one row, and
					// ORDER BY with LIMIT 30 keeps the first 30 in alphabetical order.
					com.codename1.c.a cur =	database.b(
							"SELECT name"+getLanguage()
							+" FROM brands WHERE"+
									" name"+getLanguage()+" LIKE '%"+escapedQuery+"%' GROUP BY name"+getLanguage()+" ORDER BY name"+getLanguage()+" ASC LIMIT 30"
							);


					while(cur.a()){
						String nm = cur.c().b(0);

							com.codename1.b.c item = new com.codename1.b.c();
							// A final copy is taken because the anonymous listener below captures
							// it.
							final String brandName = nm;
							item.a(nm);
							item.a(new com.codename1.j.b.b() {

								public void a(com.codename1.j.b.a arg0) {





							// When navigator.bp() returns 2, the brand is highlighted on mallMap
							// and the top form is popped and pushed again. Otherwise this list is
							// pushed first and the brand's page is opened from it.
							if(navigator.bp()==2){


								MallMapForm.pendingRotation = true;
								mallMap.setFloorImage(mallMap.highlightBrand(getBrandId(brandName),false));
						  		pushForm(popForm());
								}else{
								pushForm(listContainer);
								d_2 page ;
								// Names are compared exactly, in both their English and Arabic
								// spelling. Any other name opens a BrandPage built from
								// getBrandId, with listContainer passed in.
								if(brandName.compareTo("Cinema")==0 || brandName.compareTo("السينما")==0 ){
									page = new CinemaForm().getComponent();
								}else if(brandName.compareTo("Billy Beez")==0 || brandName.compareTo("بيلي بيز")==0){
									page = new BrandPanel().getComponent();
								}else if(brandName.compareTo("Dancing Fountain")==0 || brandName.compareTo("النافوره الراقصه")==0){
									page = new FountainForm().getComponent();
								}else{
								page = new BrandPage(getBrandId(brandName),listContainer).getComponent();
								}
								listContainer.U().a(listContainer, page, com.codename1.j.a.c.d(), true);
								}
							}

							} );

							item.b("MultiLine1"+getLanguage());
							resultsList.i(item);
							resultsList.d("MultiButtonGIF"+getLanguage());
							}
					cur.b();

				} catch (IOException e) {
					e.printStackTrace();
				}

			if(!searchActive)
				resultsList.e(200);
	}

	public d_2 getComponent() {
		return listContainer;
	}
}
