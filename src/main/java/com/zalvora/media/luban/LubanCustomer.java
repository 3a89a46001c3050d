package com.zalvora.media.luban;

import android.content.Context;

import top.zibin.luban.Luban;

/**
 * Entry to image compression: the builder of Luban (PictureSelector's compress module).
 */
public class LubanCustomer {

    public static Luban.Builder with(Context context) {
        return Luban.with(context);
    }
}
