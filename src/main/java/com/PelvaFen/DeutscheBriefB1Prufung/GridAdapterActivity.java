/*
 * Binds each GridItemActivity to a cell view, reusing a recycled view when one is given and
 * setting the bitmap and caption on it. Every bound cell gets the adapter's current layout
 * parameters. These start as match-parent wide and wrap-content high. setItemHeight replaces them
 * with a fixed height and calls notifyDataSetChanged, so the visible cells are rebound with the
 * new height.
 */
package com.PelvaFen.DeutscheBriefB1Prufung;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter of a chapter grid. Each cell shows its picture and caption. The grid's layout listener
 * gives it the column count, then the cell height; until then cells keep their layout height.
 */
public class GridAdapterActivity extends ArrayAdapter<GridItemActivity> {

	private final int layoutResourceId;
	private int mNumColumns = 0;
	private int mItemHeight = 0;
	private GridView.LayoutParams mItemLayoutParams =
			new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

	public GridAdapterActivity(Context context, int layoutResourceId, ArrayList<GridItemActivity> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// Inflates against the parent so the layout params resolve correctly, but leaves
			// attaching to the GridView, as an adapter view requires.
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		GridItemActivity item = getItem(position);
		((ImageView) row.findViewById(R.id.image)).setImageBitmap(item.getImage());
		((TextView) row.findViewById(R.id.text)).setText(item.getTitle());
		// Set on every bind, so a recycled cell also picks up a height that was set after the cell
		// was first created.
		row.setLayoutParams(mItemLayoutParams);
		return row;
	}

	public int getNumColumns() {
		return mNumColumns;
	}

	public void setNumColumns(int numColumns) {
		mNumColumns = numColumns;
	}

	/** Gives every cell this height, so that cells as wide as a column come out square. */
	public void setItemHeight(int height) {
		// An unchanged height returns early, which avoids a needless rebind of every visible cell.
		if (height == mItemHeight) {
			return;
		}
		mItemHeight = height;
		mItemLayoutParams = new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);
		notifyDataSetChanged();
	}
}
