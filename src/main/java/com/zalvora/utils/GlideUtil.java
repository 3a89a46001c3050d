/*
 * Loads a drawable resource or a URL string into an ImageView through Glide. The request is tied
 * to the lifecycle of the Context passed in.
 */
package com.zalvora.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

public class GlideUtil {

    public static void load(Context context, @DrawableRes int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
