/*
 * Builds the load-failure view from a layout and can swap its image, title and button text. It
 * also wires the refresh button. The shorter overloads fill the missing arguments with null, false
 * or -1, and all end in the seven-argument method. A refresh click reaches the caller's listener
 * only when the app reports a network connection; otherwise it shows a toast.
 */
package com.zalvora.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvora.R;
import com.zalvora.utils.ToastLibUtils;
import com.zalvora.utils.Utils;

public class LoadErrorHelper {


    public static View getLoadErrorView(Context context,View.OnClickListener onClickListener) {
        // Inflates with no parent and not attached, so the caller must add the returned view
        // itself.
        return getLoadErrorView(context,null,false, onClickListener);
    }

    public static View getLoadErrorView(Context context,ViewGroup viewGroup,boolean attachToRoot ,View.OnClickListener onClickListener) {
        return getLoadErrorView(context, viewGroup, attachToRoot, onClickListener, -1, null, null);
    }


    public static View getLoadErrorView(Context context,String faildText,   View.OnClickListener onClickListener) {
        return getLoadErrorView(context,null,false, onClickListener,-1,faildText,null);
    }


    /**
     * 加载失败的视图，点击刷新时网络不可用则提示
     *
     * @param context
     * @param onClickListener
     * @param resId //根据需求替换没有网络图标,替换后注意修改图标的宽高
     * @param title 标题
     * @param buttonText 按钮提示文字
     * @return
     */
    public static View getLoadErrorView(Context context,ViewGroup viewGroup,boolean attachToRoot ,View.OnClickListener onClickListener, int resId, String title, String buttonText) {
        // A null context gives null instead of a view.
        if (context == null) {
            return null;
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a parent given and attachToRoot true, inflate returns the parent, and the lookups
        // below then search inside the parent.
        View view = inflater.inflate(R.layout.lib_view_failed_load, viewGroup,attachToRoot);
        ImageView iv_failed = view.findViewById(R.id.iv_failed);
        TextView tv_faild = view.findViewById(R.id.tv_failed);
        TextView tv_refresh = view.findViewById(R.id.tv_refresh);
        // -1 keeps the layout's own image, and a null or empty title or button text keeps the
        // layout's text.
        if(resId!=-1){
            iv_failed.setImageResource(resId);
        }
        if(!TextUtils.isEmpty(title)){
            tv_faild.setText(title);
        }
        if(!TextUtils.isEmpty(buttonText)){
            tv_refresh.setText(buttonText);
        }
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read on each click, not when the view is built, so a restored
                // connection is seen on the next tap.
                boolean netConnected = Utils.getApp().isNetConnected;
                if (netConnected) {
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                } else {
                    ToastLibUtils.show("网络连接不上啦，请检查网络设置！");
                }
            }
        });
        return view;
    }
}
