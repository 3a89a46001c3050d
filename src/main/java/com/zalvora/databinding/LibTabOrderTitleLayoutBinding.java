/*
 * Wraps lib_tab_order_title_layout, giving typed access to a title text and a plain background
 * view inside a ConstraintLayout root. Inflating goes through bind, which resolves atv_title and
 * then view_bg. The first one not found aborts with an exception naming it, and the binding is
 * constructed only when both exist.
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

public final class LibTabOrderTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView atvTitle;

  /**
   * Typed as plain View, so any widget type under view_bg satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  private LibTabOrderTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView atvTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.atvTitle = atvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibTabOrderTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibTabOrderTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; attaching happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.lib_tab_order_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibTabOrderTitleLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.atv_title;
      TextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new LibTabOrderTitleLayoutBinding((ConstraintLayout) rootView, atvTitle, viewBg);
    }
    // If atv_title exists but view_bg does not, id was last set to R.id.view_bg and that name ends
    // up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
