/*
 * Loads an image from a URL string or a resource id into an ImageView through Glide, with optional
 * placeholder and error images. Each overload starts a fresh Glide request bound to the given
 * context, so the request follows that context's lifecycle.
 */
package com.syvovio.crlgeneral.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoadUtil {
    private static ImageLoadUtil imageLoadUtil;

    private ImageLoadUtil() {

    }

    public static ImageLoadUtil getInstance() {
        if (imageLoadUtil == null) {
            imageLoadUtil = new ImageLoadUtil();
        }
        return imageLoadUtil;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * The placeholder shows while the request runs, and the error image replaces it if loading
     * fails.
     */
    public void loadImage(Context context, String url, int loadingImageResId, int loadingFailImageResId, ImageView imageView) {
        Glide.with(context).load(url).placeholder(loadingImageResId).error(loadingFailImageResId).into(imageView);
    }

    public void loadImage(Context context, int resId, int loadingImageResId, int loadingFailImageResId, ImageView imageView) {
        Glide.with(context).load(resId).placeholder(loadingImageResId).error(loadingFailImageResId).into(imageView);
    }
}
