// Stand-in for SmartShow (not served / cannot run here): a toast look; subclasses build the toast's view.
package com.coder.zzq.smartshow.toast;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ToastUI {
    @NonNull
    protected abstract View createUI(CharSequence msg, UIArguments arguments);
}
