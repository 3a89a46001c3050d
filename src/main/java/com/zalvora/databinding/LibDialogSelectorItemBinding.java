/*
 * Binds the lib_dialog_selector_item layout: inflate builds the tree, and bind collects the check
 * box and the title text view from beneath the LinearLayout root. The root is exposed twice,
 * through getRoot() and as llType02, so both refer to one object. A missing child stops bind with
 * a NullPointerException that names the absent ID.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.R;

public final class LibDialogSelectorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheck2;

  /**
   * This is the same object as the root. bind fills it with a cast instead of a lookup, so it can
   * never be reported as missing.
   */
  @NonNull
  public final LinearLayout llType02;

  @NonNull
  public final TextView tvTitle;

  private LibDialogSelectorItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCheck2,
      @NonNull LinearLayout llType02, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbCheck2 = cbCheck2;
    this.llType02 = llType02;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibDialogSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibDialogSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lib_dialog_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibDialogSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_check2;
      CheckBox cbCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck2 == null) {
        break missingId;
      }

      // The cast runs after the cb_check2 lookup, so a root of another type throws
      // ClassCastException only once the check box has been found.
      LinearLayout llType02 = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LibDialogSelectorItemBinding((LinearLayout) rootView, cbCheck2, llType02, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
