/*
 * Holds the views of an inflated title bar layout whose root is a RelativeLayout: a back image,
 * two text views and a divider view. inflate passes the inflated root to bind, which checks each
 * child in order and fails with a NullPointerException naming the first missing id. The root is
 * exposed twice, through getRoot and through commonTitleRl, and both refer to the same object.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.R;

public final class CommonTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commonBackIv;

  @NonNull
  public final TextView commonContentTv;

  @NonNull
  public final View commonDivierLine;

  @NonNull
  public final TextView commonRightTv;

  @NonNull
  public final RelativeLayout commonTitleRl;

  private CommonTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView commonBackIv, @NonNull TextView commonContentTv,
      @NonNull View commonDivierLine, @NonNull TextView commonRightTv,
      @NonNull RelativeLayout commonTitleRl) {
    this.rootView = rootView;
    this.commonBackIv = commonBackIv;
    this.commonContentTv = commonContentTv;
    this.commonDivierLine = commonDivierLine;
    this.commonRightTv = commonRightTv;
    this.commonTitleRl = commonTitleRl;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true the root is added
    // to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.common_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleLayoutBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup jump straight to the shared error path, with id
    // still set to the view that was missing.
    int id;
    missingId: {
      id = R.id.common_back_iv;
      ImageView commonBackIv = ViewBindings.findChildViewById(rootView, id);
      if (commonBackIv == null) {
        break missingId;
      }

      id = R.id.common_content_tv;
      TextView commonContentTv = ViewBindings.findChildViewById(rootView, id);
      if (commonContentTv == null) {
        break missingId;
      }

      id = R.id.common_divier_line;
      View commonDivierLine = ViewBindings.findChildViewById(rootView, id);
      if (commonDivierLine == null) {
        break missingId;
      }

      id = R.id.common_right_tv;
      TextView commonRightTv = ViewBindings.findChildViewById(rootView, id);
      if (commonRightTv == null) {
        break missingId;
      }

      // The root layout itself is the title bar
      RelativeLayout commonTitleRl = (RelativeLayout) rootView;

      // rootView must be a RelativeLayout, or this cast throws ClassCastException before any
      // instance exists.
      return new CommonTitleLayoutBinding((RelativeLayout) rootView, commonBackIv, commonContentTv,
          commonDivierLine, commonRightTv, commonTitleRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
