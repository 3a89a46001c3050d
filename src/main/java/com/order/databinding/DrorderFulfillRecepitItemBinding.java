/*
 * Holds typed references to the views of the drorder_fulfill_recepit_item layout: a FrameLayout
 * root containing a RadioGroup with three RadioButtons, a RecyclerView, a title TextView and a
 * plain View. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each required child by id and hands all of them to the private constructor, so every public
 * field is set once and is never null. Callers keep the returned binding and read its fields
 * instead of searching the view tree again, and use getRoot to get the view to place on screen.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.order.R;

public final class DrorderFulfillRecepitItemBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot, which returns the same view that
   * bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final RadioButton rbRecepitBack;

  @NonNull
  public final RadioButton rbRecepitNo;

  @NonNull
  public final RadioButton rbRecepitPhotograph;

  @NonNull
  public final RecyclerView rcvImage;

  @NonNull
  public final TextView tvRecepitTitle;

  @NonNull
  public final View vLine;

  private DrorderFulfillRecepitItemBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup rbGroup, @NonNull RadioButton rbRecepitBack,
      @NonNull RadioButton rbRecepitNo, @NonNull RadioButton rbRecepitPhotograph,
      @NonNull RecyclerView rcvImage, @NonNull TextView tvRecepitTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.rbGroup = rbGroup;
    this.rbRecepitBack = rbRecepitBack;
    this.rbRecepitNo = rbRecepitNo;
    this.rbRecepitPhotograph = rbRecepitPhotograph;
    this.rcvImage = rcvImage;
    this.tvRecepitTitle = tvRecepitTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFulfillRecepitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the layout's root gets no LayoutParams from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFulfillRecepitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs; with
    // true the inflater would return the parent instead. Passing the parent still lets it build
    // matching LayoutParams. If attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.drorder_fulfill_recepit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFulfillRecepitItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up. A break out of this labelled block therefore
    // leaves id naming the first missing view in this lookup order, and the later lookups are
    // skipped.
    missingId: {
      id = R.id.rb_group;
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rb_recepit_back;
      RadioButton rbRecepitBack = ViewBindings.findChildViewById(rootView, id);
      if (rbRecepitBack == null) {
        break missingId;
      }

      id = R.id.rb_recepit_no;
      RadioButton rbRecepitNo = ViewBindings.findChildViewById(rootView, id);
      if (rbRecepitNo == null) {
        break missingId;
      }

      id = R.id.rb_recepit_photograph;
      RadioButton rbRecepitPhotograph = ViewBindings.findChildViewById(rootView, id);
      if (rbRecepitPhotograph == null) {
        break missingId;
      }

      id = R.id.rcv_image;
      RecyclerView rcvImage = ViewBindings.findChildViewById(rootView, id);
      if (rcvImage == null) {
        break missingId;
      }

      id = R.id.tv_recepit_title;
      TextView tvRecepitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecepitTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout.
      return new DrorderFulfillRecepitItemBinding((FrameLayout) rootView, rbGroup, rbRecepitBack,
          rbRecepitNo, rbRecepitPhotograph, rcvImage, tvRecepitTitle, vLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
