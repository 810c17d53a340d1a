/*
 * Shows a list of photo entries in one of two modes chosen by isDetail. In add mode (0) each entry
 * is a local file path, or the marker "no_image" for a default placeholder image. In view mode
 * (any other value) each entry is appended to a fixed base URL and loaded asynchronously by
 * Universal Image Loader with a fallback drawable. Each image's height is a quarter of the screen
 * width minus 40dp, and is set once per inflated row.
 */
package com.velvelin.system.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvelin.system.R;
import com.velvelin.system.util.AsynImageUtil;
import com.velvelin.system.util.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

public class ElectricPhotoAdapter extends BaseAdapter {

	private Context ctx;
	private LayoutInflater inflater;
	private List<String> photoList;
	private int isDetail = 0;//0:添加，1：查看
	/**
	 * Screen width in pixels, captured once in the constructor and used only for the thumbnail
	 * height.
	 */
	private double width;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public ElectricPhotoAdapter(Context context, List<String> photoList) {
		this.ctx = context;
		inflater = LayoutInflater.from(context);
		this.photoList = photoList;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		width = dm.widthPixels;
	}

	@Override
	public int getCount() {
		return photoList == null ? 0 : photoList.size();
	}

	@Override
	public String getItem(int position) {
		return photoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only swaps the list; callers must call notifyDataSetChanged themselves for the view to
	 * refresh.
	 */
	public void setData(List<String> infos) {
		photoList = infos;
	}

	public List<String> getData() {
		return photoList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_electric_photo_list, null);
			holder = new ViewHolder(convertView);
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.imgElectricPhoto.getLayoutParams();
			// For example, on a 1080 px wide screen where dip2px turns 40dp into 120 px, the
			// height is (1080 - 120) / 4 = 240 px.
			param.height = ((int) ((width - ScreenUtil.dip2px(ctx, 40)) / 4));
			param.addRule(RelativeLayout.CENTER_HORIZONTAL);
			holder.imgElectricPhoto.setLayoutParams(param);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String photo = getItem(position);
		if (isDetail == 0) {//添加
			if ("no_image".equals(photo)) {
				holder.imgElectricPhoto.setImageResource(R.drawable.img_electric_default);
			} else {
				// The file is decoded on the calling thread each time the row is bound; a path
				// that cannot be decoded yields a null drawable, which leaves the image empty.
				holder.imgElectricPhoto.setImageDrawable(Drawable.createFromPath(new File(photo).getAbsolutePath()));
			}
		} else {//查看
			String imgUrl = "http://images.example/" + photo;
			imageLoader.displayImage(imgUrl, holder.imgElectricPhoto, AsynImageUtil.getImageOptions(
					R.drawable.bg_send_no_img), null);
		}
		return convertView;
	}

	public void setIsDetail(int isDetail) {
		this.isDetail = isDetail;
	}

	static class ViewHolder {
		@Bind(R.id.img_electric_photo)
		ImageView imgElectricPhoto;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
