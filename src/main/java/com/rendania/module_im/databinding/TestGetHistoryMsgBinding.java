/*
 * Binds the R.layout.test_get_history_msg layout, rooted at a LinearLayout, to typed fields for
 * thirteen child views, among them buttons, text inputs, a RecyclerView and a title bar. Both
 * inflate overloads create the view tree and hand it to bind, and bind may also be called on a
 * view inflated elsewhere. bind looks up each id once and either returns a binding with every
 * field non-null or throws. A caller therefore never receives a partly filled object.
 */
package com.rendania.module_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.rendania.module_im.R;

public final class TestGetHistoryMsgBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnGetNew;

  @NonNull
  public final Button btnGetOld;

  @NonNull
  public final EditText etCount;

  @NonNull
  public final EditText etFrom;

  @NonNull
  public final EditText etGroupId;

  @NonNull
  public final EditText etLastSeq;

  @NonNull
  public final EditText etPeriod;

  @NonNull
  public final EditText etUserId;

  @NonNull
  public final RecyclerView rvMsgList;

  @NonNull
  public final TitleBarLayout testGetHistoryMessageTitleBar;

  @NonNull
  public final LineControllerView testLocalOrCloud;

  @NonNull
  public final TextView tvLastMsg;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private TestGetHistoryMsgBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnGetNew, @NonNull Button btnGetOld, @NonNull EditText etCount,
      @NonNull EditText etFrom, @NonNull EditText etGroupId, @NonNull EditText etLastSeq,
      @NonNull EditText etPeriod, @NonNull EditText etUserId, @NonNull RecyclerView rvMsgList,
      @NonNull TitleBarLayout testGetHistoryMessageTitleBar,
      @NonNull LineControllerView testLocalOrCloud, @NonNull TextView tvLastMsg) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnGetNew = btnGetNew;
    this.btnGetOld = btnGetOld;
    this.etCount = etCount;
    this.etFrom = etFrom;
    this.etGroupId = etGroupId;
    this.etLastSeq = etLastSeq;
    this.etPeriod = etPeriod;
    this.etUserId = etUserId;
    this.rvMsgList = rvMsgList;
    this.testGetHistoryMessageTitleBar = testGetHistoryMessageTitleBar;
    this.testLocalOrCloud = testLocalOrCloud;
    this.tvLastMsg = tvLastMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestGetHistoryMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so the root is neither attached nor given
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestGetHistoryMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root that bind needs rather
    // than the parent. Attaching happens below through addView when the flag asks for it, and
    // attachToParent true with a null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.test_get_history_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestGetHistoryMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first failure. id is reassigned before each
    // lookup, so after a break it holds the id that was not found. For example, if et_from is
    // absent, btn_clear through et_count succeed and id is left as R.id.et_from, so the message
    // names that resource.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_get_new;
      Button btnGetNew = ViewBindings.findChildViewById(rootView, id);
      if (btnGetNew == null) {
        break missingId;
      }

      id = R.id.btn_get_old;
      Button btnGetOld = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOld == null) {
        break missingId;
      }

      id = R.id.et_count;
      EditText etCount = ViewBindings.findChildViewById(rootView, id);
      if (etCount == null) {
        break missingId;
      }

      id = R.id.et_from;
      EditText etFrom = ViewBindings.findChildViewById(rootView, id);
      if (etFrom == null) {
        break missingId;
      }

      id = R.id.et_group_id;
      EditText etGroupId = ViewBindings.findChildViewById(rootView, id);
      if (etGroupId == null) {
        break missingId;
      }

      id = R.id.et_last_seq;
      EditText etLastSeq = ViewBindings.findChildViewById(rootView, id);
      if (etLastSeq == null) {
        break missingId;
      }

      id = R.id.et_period;
      EditText etPeriod = ViewBindings.findChildViewById(rootView, id);
      if (etPeriod == null) {
        break missingId;
      }

      id = R.id.et_user_id;
      EditText etUserId = ViewBindings.findChildViewById(rootView, id);
      if (etUserId == null) {
        break missingId;
      }

      id = R.id.rv_msg_list;
      RecyclerView rvMsgList = ViewBindings.findChildViewById(rootView, id);
      if (rvMsgList == null) {
        break missingId;
      }

      id = R.id.test_get_history_message_title_bar;
      TitleBarLayout testGetHistoryMessageTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (testGetHistoryMessageTitleBar == null) {
        break missingId;
      }

      id = R.id.test_local_or_cloud;
      LineControllerView testLocalOrCloud = ViewBindings.findChildViewById(rootView, id);
      if (testLocalOrCloud == null) {
        break missingId;
      }

      id = R.id.tv_last_msg;
      TextView tvLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMsg == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast still throws ClassCastException
      // if bind was handed a root that is not a LinearLayout.
      return new TestGetHistoryMsgBinding((LinearLayout) rootView, btnClear, btnGetNew, btnGetOld,
          etCount, etFrom, etGroupId, etLastSeq, etPeriod, etUserId, rvMsgList,
          testGetHistoryMessageTitleBar, testLocalOrCloud, tvLastMsg);
    }
    // Turns the numeric id left by the failed lookup into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
