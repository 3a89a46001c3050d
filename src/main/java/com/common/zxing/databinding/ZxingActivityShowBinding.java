/*
 * Typed view binding for the zxing_activity_show layout, which has a LinearLayout root. bind finds
 * the common_title_layout include and the tv_result text view. The include is wrapped in its own
 * CommonTitleLayoutBinding, so the title's views are reached through that nested binding. When a
 * required view is absent, bind throws an error carrying that view's resource name.
 */
package com.common.zxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.zxing.R;
import com.zalvora.databinding.CommonTitleLayoutBinding;

public final class ZxingActivityShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleLayoutBinding commonTitleLayout;

  @NonNull
  public final TextView tvResult;

  private ZxingActivityShowBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleLayoutBinding commonTitleLayout, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.commonTitleLayout = commonTitleLayout;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZxingActivityShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZxingActivityShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching is a separate step that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zxing_activity_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZxingActivityShowBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.common_title_layout;
      View commonTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleLayout == null) {
        break missingId;
      }
      // The nested binding is built before tv_result is looked up, so any failure inside
      // CommonTitleLayoutBinding.bind surfaces first.
      CommonTitleLayoutBinding binding_commonTitleLayout = CommonTitleLayoutBinding.bind(commonTitleLayout);

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new ZxingActivityShowBinding((LinearLayout) rootView, binding_commonTitleLayout, tvResult);
    }
    // id still holds the last id that was tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
