/*
 * Binds the order list fragment layout: a LinearLayout root containing a FrameLayout for content
 * and a MagicIndicator. bind reuses the root as clHomeroot and looks up only the two children by
 * id, throwing on the first that is missing.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.order.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DrorderFragmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, taken by a cast in bind rather than by lookup, so this field and
   * getRoot return one view.
   */
  @NonNull
  public final LinearLayout clHomeroot;

  @NonNull
  public final FrameLayout flOrdercontent;

  @NonNull
  public final MagicIndicator indicator;

  private DrorderFragmentListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clHomeroot, @NonNull FrameLayout flOrdercontent,
      @NonNull MagicIndicator indicator) {
    this.rootView = rootView;
    this.clHomeroot = clHomeroot;
    this.flOrdercontent = flOrdercontent;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since attaching is done there
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.drorder_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFragmentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // No id is set before this cast, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout clHomeroot = (LinearLayout) rootView;

      id = R.id.fl_ordercontent;
      FrameLayout flOrdercontent = ViewBindings.findChildViewById(rootView, id);
      if (flOrdercontent == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root is cast again; the result is the same object as clHomeroot.
      return new DrorderFragmentListBinding((LinearLayout) rootView, clHomeroot, flOrdercontent,
          indicator);
    }
    // id can only be fl_ordercontent or indicator here, because the root step never breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
