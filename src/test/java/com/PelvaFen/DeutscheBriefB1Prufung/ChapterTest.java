/*
 * Robolectric tests that follow navigation from the chapter list through each grid to its letter
 * screen, and that check the grid's square cells. The three arrays here share one order, so index
 * n pairs chapter n's grid activity, letter activity and topic headings.
 */
package com.PelvaFen.DeutscheBriefB1Prufung;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ChapterTest {

	static final Class<?>[] grids = {
			MainKapitel1Activity01.class, MainKapitel2Activity02.class, MainKapitel3Activity03.class };
	static final Class<?>[] letters = {
			SongKapitel1Activity01.class, SongKapitel2Activity02.class, SongKapitel3Activity03.class };
	static final String[][] headings = {
			SongKapitel1Activity01.heading, SongKapitel2Activity02.heading, SongKapitel3Activity03.heading };

	@Test
	public void eachChapterOfTheListOpensItsGrid() {
		ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
		ListView view = list.getListView();
		assertEquals(3, view.getAdapter().getCount());
		for (int n = 0; n < 3; n++) {
			// Each loop reads only its own start, since getNextStartedActivity removes the intent
			// it returns.
			view.performItemClick(view.getChildAt(n), n, n);
			ShadowActivity shadow = shadowOf(list);
			assertEquals(grids[n].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
			assertEquals(R.anim.rightin, shadow.getPendingTransitionEnterAnimationResourceId());
		}
	}

	@Test
	public void eachGridShowsNineTopicsAndATapOpensItsLetter() {
		for (int n = 0; n < 3; n++) {
			Activity grid = Robolectric.buildActivity(grids[n].asSubclass(Activity.class)).setup().get();
			assertEquals("Deutsche Brief B1 Prüfung", ((TextView) grid.findViewById(R.id.maintext)).getText().toString());
			GridView view = grid.findViewById(R.id.gridview);
			assertEquals(9, view.getAdapter().getCount());
			for (int k = 0; k < 9; k++) {
				// Only the nine topics are compared; the heading arrays end with a null entry that
				// the nine-cell adapter never shows.
				assertEquals(headings[n][k], ((GridItemActivity) view.getAdapter().getItem(k)).getTitle());
			}
			// Any middle cell works here; the started intent must carry the tapped index as its
			// position extra.
			int k = 4;
			view.performItemClick(view.getChildAt(k), k, k);
			Intent started = shadowOf(grid).getNextStartedActivity();
			assertEquals(letters[n].getName(), started.getComponent().getClassName());
			assertEquals(k, started.getIntExtra("position", -1));
			assertEquals(R.anim.rightout, shadowOf(grid).getPendingTransitionExitAnimationResourceId());
		}
	}

	@Test
	public void onceTheGridHasAWidthCellsAreSquareColumns() {
		Activity grid = Robolectric.buildActivity(MainKapitel2Activity02.class).setup().get();
		// Runs queued main-thread work, such as layout callbacks, so the adapter has its column
		// count and cell height before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		GridView view = grid.findViewById(R.id.gridview);
		GridAdapterActivity adapter = (GridAdapterActivity) view.getAdapter();
		int size = grid.getResources().getDimensionPixelSize(R.dimen.photo_size);
		int spacing = grid.getResources().getDimensionPixelSize(R.dimen.photo_spacing);
		// Example: a 480 px wide grid with 100 px photos and 8 px spacing gives 480 / 108 = 4
		// columns, so cells should be 480 / 4 - 8 = 112 px high.
		int columns = view.getWidth() / (size + spacing);
		assertEquals(columns, adapter.getNumColumns());
		View cell = view.getChildAt(0);
		assertEquals(view.getWidth() / columns - spacing, cell.getLayoutParams().height);
		// Checks that the height in the layout params is the height the cell was actually laid out
		// with.
		assertEquals(cell.getLayoutParams().height, cell.getHeight());
	}
}
