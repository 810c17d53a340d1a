package com.velvelin.system.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velvelin.system.R;
import com.velvelin.system.entity.TopInfo;
import com.velvelin.system.util.AsynImageUtil;
import com.velvelin.system.util.ConfigUtil;

import java.util.List;

/**
 * 广告位的翻页适配器：每页一张广告图，点击把广告的链接交给 gotoShop
 */
public class TopOneAdapter extends PagerAdapter {

	public interface OnModelClickListener {
		void gotoShop(String content);
	}

	private Context context;
	private String type;
	private List<TopInfo> mData;
	private boolean isInfiniteLoop;
	private OnModelClickListener listener;

	public TopOneAdapter(Context context, String type) {
		this.context = context;
		this.type = type;
	}

	public void setData(List<TopInfo> data) {
		mData = data;
	}

	/**
	 * With it, the pages repeat without end.
	 */
	public void setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
	}

	public void setOnModelClickListener(OnModelClickListener listener) {
		this.listener = listener;
	}

	private int size() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public int getCount() {
		return isInfiniteLoop && size() > 0 ? Integer.MAX_VALUE : size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final TopInfo info = mData.get(position % size());
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(ConfigUtil.HTTP_IMG_URL + info.pciture, imageView,
				AsynImageUtil.getImageOptions(R.drawable.bg_send_no_img));
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.gotoShop(info.picUrl);
				}
			}
		});
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
