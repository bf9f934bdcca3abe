/*
 * Lists the three chapter names as plain rows; a tap starts the grid activity at the same index
 * and slides it in.
 */
package com.PelvaFen.DeutscheBriefB1Prufung;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Chapter list. A tap on chapter n opens its grid of letter topics.
 */
public class ListActivity extends android.app.ListActivity {

	static final String[] chapters = { "Kapitel 1", "Kapitel 2", "Kapitel 3" };

	// Same order as chapters: the tapped position picks the grid.
	static final Class<?>[] grids = {
			MainKapitel1Activity01.class, MainKapitel2Activity02.class, MainKapitel3Activity03.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, chapters));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The tapped position indexes grids directly, so a chapter without a grid entry would
		// throw ArrayIndexOutOfBoundsException.
		startActivity(new Intent(ListActivity.this, grids[position]));
		overridePendingTransition(R.anim.rightin, R.anim.rightout);
	}
}
