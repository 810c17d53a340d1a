/*
 * Abstract list adapter base that adds a setData hook; its default getItem returns null for every
 * position.
 */
package com.velvelin.system.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class AbsBaseAdapter<T>  extends BaseAdapter{


	/**
	 * 设置数据
     */
	public abstract void setData(List<T> data);

	/**
	 * 获取当前数据
     */
	public T getItem(int position){
		return null;
	}
}
