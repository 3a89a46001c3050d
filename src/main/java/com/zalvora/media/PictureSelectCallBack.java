/*
 * Holds the type codes that PhotoDialog passes to its item listener, plus a callback that receives
 * such a type together with an activity result and the selected media.
 */
package com.zalvora.media;

import androidx.activity.result.ActivityResult;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface PictureSelectCallBack {
    public static final int Type_Camera = 0;
    public static final int Type_Pic = 1;
    public static final int Type_File = 2;
    public static final int Type_cancel = 3;

    public void onCameraCallBack(int type, ActivityResult result, List<LocalMedia> selectList);
}
