/*
 * Exposes the views of the drorder_item_list layout: a QMUILinearLayout root holding an
 * AddressListView, two divider Views and four TextViews. The inflate overloads build the tree and
 * pass its root to bind. bind resolves seven ids in order and constructs the binding only after
 * all seven are found, so no public field is ever null. On the first missing id it stops and
 * throws a NullPointerException with that id's resource name.
 */
package com.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.view.AddressListView;
import com.order.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class DrorderItemListBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final AddressListView alvList;

  @NonNull
  public final View commonDivierLine;

  @NonNull
  public final View commonDivierLine2;

  /**
   * Declared and looked up as a TextView, not an ImageView, so only TextView methods apply without
   * a cast.
   */
  @NonNull
  public final TextView ivLoadcarimage;

  @NonNull
  public final TextView tvLoadcarStatus;

  @NonNull
  public final TextView tvLoadcarType;

  @NonNull
  public final TextView tvShowTime;

  private DrorderItemListBinding(@NonNull QMUILinearLayout rootView,
      @NonNull AddressListView alvList, @NonNull View commonDivierLine,
      @NonNull View commonDivierLine2, @NonNull TextView ivLoadcarimage,
      @NonNull TextView tvLoadcarStatus, @NonNull TextView tvLoadcarType,
      @NonNull TextView tvShowTime) {
    this.rootView = rootView;
    this.alvList = alvList;
    this.commonDivierLine = commonDivierLine;
    this.commonDivierLine2 = commonDivierLine2;
    this.ivLoadcarimage = ivLoadcarimage;
    this.tvLoadcarStatus = tvLoadcarStatus;
    this.tvLoadcarType = tvLoadcarType;
    this.tvShowTime = tvShowTime;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, for callers that will add the view
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root for bind to inspect. If attachToParent
    // is true, the root is then added to parent by hand, which must not be null in that case.
    View root = inflater.inflate(R.layout.drorder_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderItemListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from alv_list down to tv_show_time. Each assigns id first, so a break reports the
    // earliest missing view and ignores any later ones.
    missingId: {
      id = R.id.alv_list;
      AddressListView alvList = ViewBindings.findChildViewById(rootView, id);
      if (alvList == null) {
        break missingId;
      }

      id = R.id.common_divier_line;
      View commonDivierLine = ViewBindings.findChildViewById(rootView, id);
      if (commonDivierLine == null) {
        break missingId;
      }

      id = R.id.common_divier_line2;
      View commonDivierLine2 = ViewBindings.findChildViewById(rootView, id);
      if (commonDivierLine2 == null) {
        break missingId;
      }

      // findChildViewById is generic in its return type, so a view here that is not a TextView
      // would fail with ClassCastException on this assignment rather than return null.
      id = R.id.iv_loadcarimage;
      TextView ivLoadcarimage = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadcarimage == null) {
        break missingId;
      }

      id = R.id.tv_loadcar_status;
      TextView tvLoadcarStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadcarStatus == null) {
        break missingId;
      }

      id = R.id.tv_loadcar_type;
      TextView tvLoadcarType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadcarType == null) {
        break missingId;
      }

      id = R.id.tv_show_time;
      TextView tvShowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTime == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed to bind is not a
      // QMUILinearLayout.
      return new DrorderItemListBinding((QMUILinearLayout) rootView, alvList, commonDivierLine,
          commonDivierLine2, ivLoadcarimage, tvLoadcarStatus, tvLoadcarType, tvShowTime);
    }
    // Only reached after a break, which guarantees that id holds a valid id from this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
