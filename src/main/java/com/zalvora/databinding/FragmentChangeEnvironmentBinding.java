/*
 * Holds the views of an inflated screen whose root is a QMUIWindowInsetLayout2: eight buttons, two
 * edit texts, two linear layouts, a text view, a plain view and a title bar. bind looks up fifteen
 * children by id. For the title bar it wraps the found view in a CommonTitleLayoutBinding, so
 * topbar gives typed access to the nested back image, text views and divider. Every lookup must
 * succeed before the private constructor runs, and the first failure throws a NullPointerException
 * naming the missing resource.
 */
package com.zalvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvora.R;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class FragmentChangeEnvironmentBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final Button btnChangeToDevEnv;

  @NonNull
  public final Button btnChangeToLocalEnv;

  @NonNull
  public final Button btnChangeToProductEnv;

  @NonNull
  public final Button btnChangeToTestEnv;

  @NonNull
  public final Button btnChangeToUatEnv;

  @NonNull
  public final Button btnWebsocket;

  @NonNull
  public final EditText etH5;

  @NonNull
  public final EditText etLocalhsot;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llH5test;

  @NonNull
  public final LinearLayout llLocahost;

  @NonNull
  public final Button testH5;

  @NonNull
  public final Button testScan;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view; its getRoot is the
   * view found under R.id.topbar.
   */
  @NonNull
  public final CommonTitleLayoutBinding topbar;

  @NonNull
  public final TextView tvInfo;

  /**
   * Private: only bind creates instances, so each field refers to a view found under the root.
   */
  private FragmentChangeEnvironmentBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull Button btnChangeToDevEnv, @NonNull Button btnChangeToLocalEnv,
      @NonNull Button btnChangeToProductEnv, @NonNull Button btnChangeToTestEnv,
      @NonNull Button btnChangeToUatEnv, @NonNull Button btnWebsocket, @NonNull EditText etH5,
      @NonNull EditText etLocalhsot, @NonNull View line, @NonNull LinearLayout llH5test,
      @NonNull LinearLayout llLocahost, @NonNull Button testH5, @NonNull Button testScan,
      @NonNull CommonTitleLayoutBinding topbar, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnChangeToDevEnv = btnChangeToDevEnv;
    this.btnChangeToLocalEnv = btnChangeToLocalEnv;
    this.btnChangeToProductEnv = btnChangeToProductEnv;
    this.btnChangeToTestEnv = btnChangeToTestEnv;
    this.btnChangeToUatEnv = btnChangeToUatEnv;
    this.btnWebsocket = btnWebsocket;
    this.etH5 = etH5;
    this.etLocalhsot = etLocalhsot;
    this.line = line;
    this.llH5test = llH5test;
    this.llLocahost = llLocahost;
    this.testH5 = testH5;
    this.testScan = testScan;
    this.topbar = topbar;
    this.tvInfo = tvInfo;
  }

  @NonNull
  @Override
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root, and a
    // non-null parent still provides layout params. The root is added to parent only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_change_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEnvironmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the error path after the block can name whichever
    // view was missing.
    int id;
    missingId: {
      id = R.id.btn_change_to_dev_env;
      Button btnChangeToDevEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeToDevEnv == null) {
        break missingId;
      }

      id = R.id.btn_change_to_local_env;
      Button btnChangeToLocalEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeToLocalEnv == null) {
        break missingId;
      }

      id = R.id.btn_change_to_product_env;
      Button btnChangeToProductEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeToProductEnv == null) {
        break missingId;
      }

      id = R.id.btn_change_to_test_env;
      Button btnChangeToTestEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeToTestEnv == null) {
        break missingId;
      }

      id = R.id.btn_change_to_uat_env;
      Button btnChangeToUatEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeToUatEnv == null) {
        break missingId;
      }

      id = R.id.btn_websocket;
      Button btnWebsocket = ViewBindings.findChildViewById(rootView, id);
      if (btnWebsocket == null) {
        break missingId;
      }

      id = R.id.et_h5;
      EditText etH5 = ViewBindings.findChildViewById(rootView, id);
      if (etH5 == null) {
        break missingId;
      }

      id = R.id.et_localhsot;
      EditText etLocalhsot = ViewBindings.findChildViewById(rootView, id);
      if (etLocalhsot == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_h5test;
      LinearLayout llH5test = ViewBindings.findChildViewById(rootView, id);
      if (llH5test == null) {
        break missingId;
      }

      id = R.id.ll_locahost;
      LinearLayout llLocahost = ViewBindings.findChildViewById(rootView, id);
      if (llLocahost == null) {
        break missingId;
      }

      id = R.id.test_H5;
      Button testH5 = ViewBindings.findChildViewById(rootView, id);
      if (testH5 == null) {
        break missingId;
      }

      id = R.id.test_scan;
      Button testScan = ViewBindings.findChildViewById(rootView, id);
      if (testScan == null) {
        break missingId;
      }

      id = R.id.topbar;
      // Found as a plain View because it is bound again just below with its own class.
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // The nested bind runs its own checks. A title bar without common_back_iv throws from inside
      // CommonTitleLayoutBinding naming that id, and a topbar that is not a RelativeLayout throws
      // ClassCastException there.
      CommonTitleLayoutBinding binding_topbar = CommonTitleLayoutBinding.bind(topbar);

      // tv_info is checked after the nested binding, so a missing title bar child is reported
      // before a missing tv_info.
      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast requires the root to be a QMUIWindowInsetLayout2; binding_topbar is what the
      // topbar field stores.
      return new FragmentChangeEnvironmentBinding((QMUIWindowInsetLayout2) rootView,
          btnChangeToDevEnv, btnChangeToLocalEnv, btnChangeToProductEnv, btnChangeToTestEnv,
          btnChangeToUatEnv, btnWebsocket, etH5, etLocalhsot, line, llH5test, llLocahost, testH5,
          testScan, binding_topbar, tvInfo);
    }
    // getResourceName turns the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
