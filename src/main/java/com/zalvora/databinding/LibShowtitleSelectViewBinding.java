/*
 * Wraps the lib_showtitle_select_view layout: a ConstraintLayout root with a left text, a right
 * icon and a right-hand result text. Both inflate overloads funnel into bind, which looks up the
 * three children in a fixed order and stops at the first one absent. A successful bind therefore
 * guarantees every public field is non-null. Instances can only come from bind, since the
 * constructor is private.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.R;

public final class LibShowtitleSelectViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonLeftTv;

  @NonNull
  public final ImageView commonRightIv;

  @NonNull
  public final TextView commonTvRightResult;

  private LibShowtitleSelectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonLeftTv, @NonNull ImageView commonRightIv,
      @NonNull TextView commonTvRightResult) {
    this.rootView = rootView;
    this.commonLeftTv = commonLeftTv;
    this.commonRightIv = commonRightIv;
    this.commonTvRightResult = commonTvRightResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibShowtitleSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout parameters from a container and is left unattached;
    // the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibShowtitleSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps inflating and attaching separate,
    // while the parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.lib_showtitle_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibShowtitleSelectViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.common_left_tv;
      TextView commonLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (commonLeftTv == null) {
        break missingId;
      }

      id = R.id.common_right_iv;
      ImageView commonRightIv = ViewBindings.findChildViewById(rootView, id);
      if (commonRightIv == null) {
        break missingId;
      }

      id = R.id.common_tv_right_result;
      TextView commonTvRightResult = ViewBindings.findChildViewById(rootView, id);
      if (commonTvRightResult == null) {
        break missingId;
      }

      return new LibShowtitleSelectViewBinding((ConstraintLayout) rootView, commonLeftTv,
          commonRightIv, commonTvRightResult);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a missing
    // common_right_iv is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
