/*
 * Builds the view for a toast with an icon beside its message. It inflates a fixed layout and sets
 * the text. When arguments are given, it overrides the icon, background color, text color and text
 * size from keyed values. Any value that is not supplied keeps the layout's own look.
 */
package com.coder.zzq.smartshow.toast;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.coder.zzq.toolkit.Toolkit;

class EmotionToastUI extends ToastUI {

    @NonNull
    @Override
    protected View createUI(CharSequence msg, UIArguments arguments) {
        View toastView = LayoutInflater.from(Toolkit.getContext()).inflate(R.layout.layout_emotion_toast, null);
        TextView msgView = toastView.findViewById(R.id.type_info_message);
        ImageView iconView = toastView.findViewById(R.id.type_info_icon);
        msgView.setText(msg);
        // With null or empty arguments the layout's icon stays. Otherwise an icon is always set,
        // and the default-icon key is used when no icon key is given.
        if (arguments != null && !arguments.isEmpty()) {
            Object iconArg = arguments.getArg("argument_icon");
            if (iconArg != null) {
                iconView.setImageResource((int) iconArg);
            } else {
                iconView.setImageResource((int) arguments.getArg("argument_default_icon"));
            }
            Object backgroundColorArg = arguments.getArg("argument_background_color");
            if (backgroundColorArg != null) {
                // The layout's background must be a GradientDrawable for this cast, and setColor
                // changes only its fill.
                GradientDrawable bg = (GradientDrawable) toastView.getBackground();
                bg.setColor((int) backgroundColorArg);
            }
            Object textColorArg = arguments.getArg("argument_text_color");
            if (textColorArg != null) {
                msgView.setTextColor((int) textColorArg);
            }
            Object textSizeSpArg = arguments.getArg("argument_text_size_sp");
            if (textSizeSpArg != null) {
                // The value must be a boxed Float because the cast unboxes it. The size is applied
                // in sp units.
                msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSizeSpArg);
            }
        }
        return toastView;
    }
}
