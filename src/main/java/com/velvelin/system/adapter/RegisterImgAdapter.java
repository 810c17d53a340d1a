/*
 * Shows local image files, given as path strings, one photo per row view. Each new row sizes its
 * image to a quarter of the screen width left over after a 52 dp allowance. Every bind loads the
 * image from its file path. The list passed to the constructor or to setData is held by reference,
 * and getData returns that same reference.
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
import com.velvelin.system.util.ScreenUtil;

import java.io.File;
import java.util.List;

public class RegisterImgAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<String> photoList;

    private double width;

    private Context ctx;
    public RegisterImgAdapter(Context ctx, List<String> photoList){
        this.ctx=ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.photoList=photoList;
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // Screen width in pixels, read only once here in the constructor.
        width = dm.widthPixels;
    }
    @Override
    public int getCount() {
        return photoList==null?0:photoList.size();
    }

    @Override
    public String getItem(int i) {
        return photoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    public void setData(List<String> infos){
        this.photoList=infos;
    }
    public List<String> getData(){
        return photoList;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == view){
            view = inflater.inflate(R.layout.item_register_photo_list,null);
            holder =new ViewHolder(view);
            // The cast requires the image's parent in the row layout to be a RelativeLayout.
            RelativeLayout.LayoutParams param= (RelativeLayout.LayoutParams) holder.imgRegisterPhoto.getLayoutParams();
            // The int cast applies before the division by 4, so this is integer division. For
            // example, a 1080 px screen and a dip2px result of 156 give (1080 - 156) / 4 = 231 px.
            param.height= (int) (width-ScreenUtil.dip2px(this.ctx,52.0F))/4;
            param.addRule(RelativeLayout.CENTER_HORIZONTAL) ;
            holder.imgRegisterPhoto.setLayoutParams(param);
            // Sizing happens only for newly inflated rows; a recycled row keeps the height it got
            // when it was inflated.
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        String photo =getItem(i);
        // The file is decoded again on every bind, even when a recycled row shows the same path.
        holder.imgRegisterPhoto.setImageDrawable(Drawable.createFromPath(new File(photo).getAbsolutePath()));
        return view;
    }

    static class ViewHolder{
       @Bind(R.id.img_register_photo)
        ImageView imgRegisterPhoto;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
