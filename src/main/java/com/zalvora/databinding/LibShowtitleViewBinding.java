/*
 * Wraps the lib_showtitle_view layout, whose ConstraintLayout root holds one required text view,
 * common_right_tv. The inflate overloads build the view and hand it to bind, which fails fast if
 * that child is missing and otherwise stores both references.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.R;

public final class LibShowtitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonRightTv;

  private LibShowtitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonRightTv) {
    this.rootView = rootView;
    this.commonRightTv = commonRightTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibShowtitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibShowtitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; when attachToParent is true it is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.lib_showtitle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibShowtitleViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.common_right_tv;
      TextView commonRightTv = ViewBindings.findChildViewById(rootView, id);
      if (commonRightTv == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the cast assumes the view came from this layout,
      // whose root is a ConstraintLayout.
      return new LibShowtitleViewBinding((ConstraintLayout) rootView, commonRightTv);
    }
    // With a single lookup, id can only be common_right_tv's ID at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
