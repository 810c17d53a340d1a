package com.velvelin.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

/**
 * Holds the rows of the list adapters that only differ in how a row is shown.
 */
public abstract class AbsListAdapter<T> extends AbsBaseAdapter<T> {

	protected List<T> mData;
	protected LayoutInflater inflater;

	public AbsListAdapter(List<T> data, Context context) {
		mData = data;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void setData(List<T> data) {
		mData = data;
	}
}
