/*
 * Supplies pages to an image banner, one full-size ImageView per BannerBean. Holders are made in
 * code without a layout file. Binding only swaps in the bean's drawable resource.
 */
package com.syvovio.crlgeneral.views.widgets.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvovio.crlgeneral.beans.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<BannerBean, ImageBannerAdapter.BannerViewHolder> {

    public ImageBannerAdapter(List<BannerBean> mDatas) {
        super(mDatas);
    }

    /**
     * The holder's root view is the ImageView itself, so no view lookup is needed when binding.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The image fills the banner page and is center-cropped, so images of any aspect ratio
        // cover the page without stretching.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        // getNativeImage is used as a drawable resource id, so it must be a valid resource in this
        // app.
        holder.imageView.setImageResource(data.getNativeImage());
    }
}
