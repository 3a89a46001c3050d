/*
 * Wraps the time picker layout lib_time_picker_view: a rounded root holding a title, a close icon,
 * a confirm button and three WheelView columns. Either inflate overload inflates the layout and
 * passes it to bind, which resolves the six children in field order. The first child not found
 * ends the lookup and is reported by name, so a returned binding always has all six references
 * set. The wheels are only exposed here; what they show is up to the code holding the binding.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.zalvora.R;
import com.zalvora.view.RoundConstraintLayout;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class LibTimePickerViewBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnComfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPickerTitle;

  /**
   * Each of the three wheel columns is resolved separately, so a layout missing any one of them
   * fails to bind.
   */
  @NonNull
  public final WheelView wvDay;

  @NonNull
  public final WheelView wvHour;

  @NonNull
  public final WheelView wvMin;

  private LibTimePickerViewBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull QMUIButton btnComfirm, @NonNull ImageView ivClose, @NonNull TextView tvPickerTitle,
      @NonNull WheelView wvDay, @NonNull WheelView wvHour, @NonNull WheelView wvMin) {
    this.rootView = rootView;
    this.btnComfirm = btnComfirm;
    this.ivClose = ivClose;
    this.tvPickerTitle = tvPickerTitle;
    this.wvDay = wvDay;
    this.wvHour = wvHour;
    this.wvMin = wvMin;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibTimePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibTimePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.lib_time_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibTimePickerViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_comfirm;
      QMUIButton btnComfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnComfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_picker_title;
      TextView tvPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerTitle == null) {
        break missingId;
      }

      // The wheels are checked after the title. If the button, icon and title are present but
      // wv_day is missing, the error names wv_day and wv_hour is never looked up.
      id = R.id.wv_day;
      WheelView wvDay = ViewBindings.findChildViewById(rootView, id);
      if (wvDay == null) {
        break missingId;
      }

      id = R.id.wv_hour;
      WheelView wvHour = ViewBindings.findChildViewById(rootView, id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wv_min;
      WheelView wvMin = ViewBindings.findChildViewById(rootView, id);
      if (wvMin == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RoundConstraintLayout; calling bind on a view
      // of another type throws ClassCastException.
      return new LibTimePickerViewBinding((RoundConstraintLayout) rootView, btnComfirm, ivClose,
          tvPickerTitle, wvDay, wvHour, wvMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
