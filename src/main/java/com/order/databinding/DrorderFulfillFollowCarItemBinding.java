/*
 * Binds the drorder_fulfill_follow_car_item layout, a FrameLayout root holding three RadioButtons,
 * a RadioGroup, a title TextView and a line View, to typed final fields. Instances come from
 * inflate, which inflates the layout and calls bind, or from bind on an existing root. bind
 * searches the six ids in a fixed order and throws on the first one missing, so each field of a
 * returned binding refers to a view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.order.R;

public final class DrorderFulfillFollowCarItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton rbFollowNoOne;

  @NonNull
  public final RadioButton rbFollowOne;

  @NonNull
  public final RadioButton rbFollowTwo;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final TextView tvFollowTitle;

  @NonNull
  public final View vLine;

  /**
   * Only bind reaches this, once every lookup has returned a view, so none of the stored
   * references is null.
   */
  private DrorderFulfillFollowCarItemBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton rbFollowNoOne, @NonNull RadioButton rbFollowOne,
      @NonNull RadioButton rbFollowTwo, @NonNull RadioGroup rbGroup,
      @NonNull TextView tvFollowTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.rbFollowNoOne = rbFollowNoOne;
    this.rbFollowOne = rbFollowOne;
    this.rbFollowTwo = rbFollowTwo;
    this.rbGroup = rbGroup;
    this.tvFollowTitle = tvFollowTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrorderFulfillFollowCarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so root layout attributes are not resolved and the caller must add
    // the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrorderFulfillFollowCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater; attachToParent true therefore
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.drorder_fulfill_follow_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrorderFulfillFollowCarItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On each null result the break leaves id set to the id just searched. If rb_follow_two and
    // tv_follow_title are both missing, rb_follow_no_one and rb_follow_one are found first, and
    // rb_follow_two is the one reported.
    missingId: {
      id = R.id.rb_follow_no_one;
      RadioButton rbFollowNoOne = ViewBindings.findChildViewById(rootView, id);
      if (rbFollowNoOne == null) {
        break missingId;
      }

      id = R.id.rb_follow_one;
      RadioButton rbFollowOne = ViewBindings.findChildViewById(rootView, id);
      if (rbFollowOne == null) {
        break missingId;
      }

      id = R.id.rb_follow_two;
      RadioButton rbFollowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rbFollowTwo == null) {
        break missingId;
      }

      id = R.id.rb_group;
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.tv_follow_title;
      TextView tvFollowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException when bind gets a root of another
      // type.
      return new DrorderFulfillFollowCarItemBinding((FrameLayout) rootView, rbFollowNoOne,
          rbFollowOne, rbFollowTwo, rbGroup, tvFollowTitle, vLine);
    }
    // Reached only through a break; the id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
