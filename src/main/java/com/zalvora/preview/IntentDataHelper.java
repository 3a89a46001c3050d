/*
 * Opens PreviewImageActivity at a chosen position. An image list of at most 20 entries travels
 * inside the Intent, and a larger one is left in the static imageList field.
 */
package com.zalvora.preview;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.List;

public class IntentDataHelper {

    public static final String Const_imageList = "imageList";
    public static final String Const_selectPosition = "selectPosition";


    public static void startPreView(Context context, int selectPosition, Serializable imageList) {
        try {
            Intent intent = new Intent(context, PreviewImageActivity.class);
            intent.putExtra(Const_selectPosition, selectPosition);
            // For example, 25 images go to the static field and 20 go as an extra; a non-List
            // value is neither put in the Intent nor stored.
            if (imageList instanceof List) {
                if (((List) imageList).size() > 20) {
                    IntentDataHelper.imageList = imageList;
                } else {
                    intent.putExtra(Const_imageList, imageList);
                }
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Serializable imageList = null;

}
