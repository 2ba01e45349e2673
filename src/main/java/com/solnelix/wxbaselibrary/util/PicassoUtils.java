/*
 * Loads an image URL into an ImageView through Picasso, with overloads that pick the error and
 * placeholder drawables and can resize the result. Every overload first swaps a null or empty url
 * for a fixed non-empty string, so Picasso always gets a path. That path names no image, so the
 * request ends on the error drawable.
 */
package com.solnelix.wxbaselibrary.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.solnelix.wxbaselibrary.R;

public class PicassoUtils {

    public static void LoadImg(Context context, String url, ImageView iv) {
        if(url == null|| url.length() == 0){url = "error";}
        Picasso.with(context)
                .load(url)
                .error(R.drawable.img_default)
                .placeholder(R.drawable.img_default)
                .into(iv);
    }

    /**
     * Width and height go through DensityUtils.dip2px with the same context before resize, so
     * callers pass them in the units that method converts from.
     */
    public static void LoadImg(Context context, String url, ImageView iv, int width, int height) {
        if(url == null|| url.length() == 0){url = "error";}
        Picasso.with(context)
                .load(url)
                .error(R.drawable.img_default)
                .placeholder(R.drawable.img_default)
                .resize(DensityUtils.dip2px(context, width), DensityUtils.dip2px(context, height))
                .into(iv);
    }

    /**
     * One drawable serves as both placeholder and error image; the size-taking overload below does
     * the same.
     */
    public static void LoadImg(Context context, String url, ImageView iv, int drawableId) {
        if(url == null|| url.length() == 0){url = "error";}
        Picasso.with(context)
                .load(url)
                .error(drawableId)
                .placeholder(drawableId)
                .into(iv);
    }

    public static void LoadImg(Context context, String url, ImageView iv, int width, int height, int drawableId) {
        if(url == null|| url.length() == 0){url = "error";}
        Picasso.with(context)
                .load(url)
                .error(drawableId)
                .placeholder(drawableId)
                .resize(DensityUtils.dip2px(context, width), DensityUtils.dip2px(context, height))
                .into(iv);
    }

    public static void LoadImg(Context context, String url, ImageView iv, int width, int height, int errorId, int placeholderId) {
        if(url == null|| url.length() == 0){url = "error";}
        Picasso.with(context)
                .load(url)
                .error(errorId)
                .placeholder(placeholderId)
                .resize(DensityUtils.dip2px(context, width), DensityUtils.dip2px(context, height))
                .into(iv);
    }

}
