/*
 * A bottom sheet offering camera, picture, file and cancel rows, which reports the user's pick
 * through the one OnItemClickListener set with viewClick. The constructor inflates the layout,
 * pins the window full width to the bottom, and then looks up and wires the views, so the setShow*
 * toggles work right after construction. Each choice row sets isSelect before dismissing. The
 * overridden dismiss uses that flag to tell a picked option from any other close, and reports such
 * a close as Type_cancel. The int passed to onItemClick is one of the PictureSelectCallBack type
 * constants, not a list position.
 */
package com.zalvora.media;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalvora.R;

public class PhotoDialog extends Dialog {

    private TextView tv_take_photo, tv_take_pic, tv_take_file, tv_cancel;

    private boolean isSelect = false;

    private boolean isShowFile = false;

    private boolean isShowPhoto = false;

    private boolean isShowCamera = false;

    public Context context;

    /**
     * initView must run before initEvent, because the click listeners are attached to the views
     * that initView finds in mView.
     */
    public PhotoDialog(Context context) {
        super(context, R.style.QMUI_BottomSheet);
        this.context = context;
        mView = View.inflate(context, getLayout(), null);
        Window window = getWindow();
        window.setContentView(mView);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setAttributes(attributes);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_animation);
        initView();
        initEvent();
    }

    public void setShowFile(boolean showFile) {
        isShowFile = showFile;
        if (showFile) {
            tv_take_file.setVisibility(View.VISIBLE);
        } else {
            tv_take_file.setVisibility(View.GONE);
        }
    }

    public void setShowPhoto(boolean showPhoto) {
        isShowPhoto = showPhoto;
        if (showPhoto) {
            tv_take_pic.setVisibility(View.VISIBLE);
        } else {
            tv_take_pic.setVisibility(View.GONE);
        }
    }

    public void setShowCamera(boolean showCamera) {
        isShowCamera = showCamera;
        if (showCamera) {
            tv_take_photo.setVisibility(View.VISIBLE);
        } else {
            tv_take_photo.setVisibility(View.GONE);
        }
    }

    int getLayout() {
        return R.layout.lib_dialog_photo;
    }

    View mView;

    //初始化view
    public void initView() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        tv_take_photo = mView.findViewById(R.id.tv_take_photo);
        tv_take_pic = mView.findViewById(R.id.tv_take_pic);
        tv_take_file = mView.findViewById(R.id.tv_take_file);
        tv_cancel = mView.findViewById(R.id.tv_cancel);
        // The file row starts hidden, and setShowFile(true) is the only shown way to reveal it.
        tv_take_file.setVisibility(View.GONE);
    }


    public void initEvent() {
        tv_take_photo.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // isSelect is set before dismiss so that the overridden dismiss does not also
                // report Type_cancel for this choice.
                isSelect = true;
                onItemClickListener.onItemClick(tv_take_photo, PictureSelectCallBack.Type_Camera);
                dismiss();
            }
        });
        tv_take_pic.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        isSelect = true;
                        onItemClickListener.onItemClick(tv_take_pic, PictureSelectCallBack.Type_Pic);
                        dismiss();
                    }
                }
        );
        tv_take_file.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        isSelect = true;
                        onItemClickListener.onItemClick(tv_take_file, PictureSelectCallBack.Type_File);
                        dismiss();
                    }
                }
        );
        // The cancel row closes the dialog only when a listener is set; the Type_cancel event
        // itself comes from dismiss, not from this handler.
        tv_cancel.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!isSelect && onItemClickListener != null) {
            onItemClickListener.onItemClick(tv_cancel, PictureSelectCallBack.Type_cancel);
        }
        isSelect = false;
    }


    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener. Without one, the choice and cancel rows do nothing and
     * dismiss reports nothing.
     */
    public void viewClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
