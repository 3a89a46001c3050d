/*
 * View binding for app_activity_main. The inflate methods inflate the layout, optionally attach it
 * to a parent and then call bind. bind looks up bottom_nav and fl_content and wraps them with the
 * LinearLayout root. If either view is missing, it throws and names that view's resource.
 */
package com.talvalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvalix.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class AppActivityMainBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final BottomNavigationView bottomNav;

  public final FrameLayout flContent;

  private AppActivityMainBinding(LinearLayout rootView, BottomNavigationView bottomNav,
      FrameLayout flContent) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.flContent = flContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AppActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated unattached and then added by hand. A null parent therefore fails
    // here only when attachToParent is true.
    View root = inflater.inflate(R.layout.app_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppActivityMainBinding bind(View rootView) {
    int id;
    // Labelled block: a missing view breaks out with id still holding the ID that was not found.
    missingId: {
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException.
      return new AppActivityMainBinding((LinearLayout) rootView, bottomNav, flContent);
    }
    // Turns the first missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
