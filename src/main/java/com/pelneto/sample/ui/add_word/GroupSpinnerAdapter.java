/*
 * Both getView and getDropDownView delegate to getCustomView, which builds a row from item_spinner
 * on every call and labels it with the item's toString, so what the user sees depends on how T
 * implements toString.
 */
package com.pelneto.sample.ui.add_word;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.model.Category;

import java.util.List;

/**
 * Spinner adapter over categories or the word categories; the closed view and the dropdown rows share one layout.
 */
public class GroupSpinnerAdapter<T> extends ArrayAdapter<T> {
	private Activity activity;
	private List<T> objects;
	public int res;
	private LayoutInflater inflater;

	/**
	 * The list is kept by reference and read by position in getCustomView, so changes to it show
	 * up on the next redraw.
	 */
	public GroupSpinnerAdapter(@NonNull Activity activity, @LayoutRes int resource, @NonNull List<T> objects) {
		super(activity, resource, objects);
		this.activity = activity;
		res = resource;
		this.objects = objects;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	@Override
	public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	/**
	 * convertView is never reused, so each call inflates a fresh row; position must index into
	 * objects, and a null element throws when toString is called on it.
	 */
	public View getCustomView(int position, View convertView, ViewGroup parent) {
		View row = inflater.inflate(R.layout.item_spinner, parent, false);
		TextView label = (TextView) row.findViewById(R.id.txt_name);
		label.setText(objects.get(position).toString() + "");
		return row;
	}

}
