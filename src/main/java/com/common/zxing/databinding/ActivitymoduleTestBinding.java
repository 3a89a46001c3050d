/*
 * Typed view binding for the activitymodule_test layout. inflate builds the view tree and hands it
 * to bind, which looks up the button by id. bind then either returns a binding with direct
 * references or throws an error naming the missing id. The root doubles as the content field, so
 * the layout's root must be a LinearLayout.
 */
package com.common.zxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.zxing.R;

public final class ActivitymoduleTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout content;

  private ActivitymoduleTestBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitymoduleTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitymoduleTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching
    // happens separately below. When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.activitymodule_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitymoduleTestBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // content is the root itself, not a child, so it needs no lookup or missing-id check.
      LinearLayout content = (LinearLayout) rootView;

      return new ActivitymoduleTestBinding((LinearLayout) rootView, button, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
