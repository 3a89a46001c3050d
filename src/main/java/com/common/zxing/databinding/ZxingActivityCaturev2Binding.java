/*
 * Typed view binding for the zxing_activity_caturev2 layout, whose root must be a FrameLayout.
 * inflate creates the view tree and passes it to bind. bind finds fr_view and then zxing_iv_back
 * and returns a binding that holds direct references to them. If either is absent, it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.common.zxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.zxing.R;

public final class ZxingActivityCaturev2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frView;

  @NonNull
  public final ImageView zxingIvBack;

  private ZxingActivityCaturev2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout frView,
      @NonNull ImageView zxingIvBack) {
    this.rootView = rootView;
    this.frView = frView;
    this.zxingIvBack = zxingIvBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZxingActivityCaturev2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZxingActivityCaturev2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params match it. Attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zxing_activity_caturev2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZxingActivityCaturev2Binding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.fr_view;
      FrameLayout frView = ViewBindings.findChildViewById(rootView, id);
      if (frView == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the error after the block reports the exact missing
      // view. For example, if fr_view is present but zxing_iv_back is not, the message names
      // zxing_iv_back.
      id = R.id.zxing_iv_back;
      ImageView zxingIvBack = ViewBindings.findChildViewById(rootView, id);
      if (zxingIvBack == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout with a different root type fails here with
      // ClassCastException.
      return new ZxingActivityCaturev2Binding((FrameLayout) rootView, frView, zxingIvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
