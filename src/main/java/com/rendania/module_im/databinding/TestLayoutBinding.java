/*
 * Binds the R.layout.test_layout layout, rooted at a LinearLayout, to typed fields for nine child
 * views, including two EditTexts, a nested LinearLayout and several LineControllerView rows. The
 * inflate overloads create the view tree and pass it to bind, and bind may also be used alone on
 * an existing view. Either the binding comes back with all nine fields set, or bind throws
 * NullPointerException naming the first id it could not find.
 */
package com.rendania.module_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.rendania.module_im.R;

public final class TestLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout found by its own id, separate from the root held in rootView.
   */
  @NonNull
  public final LinearLayout customCloudLayout;

  @NonNull
  public final EditText ipEdit;

  @NonNull
  public final EditText portEdit;

  @NonNull
  public final LineControllerView testEnterTestEnvironment;

  @NonNull
  public final LineControllerView testExcludedFromUnreadCount;

  @NonNull
  public final LineControllerView testGetHistoryMessage;

  @NonNull
  public final LineControllerView testNotAsConversationLastMsg;

  @NonNull
  public final LineControllerView testSearch;

  @NonNull
  public final TitleBarLayout testTitleBar;

  private TestLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customCloudLayout, @NonNull EditText ipEdit,
      @NonNull EditText portEdit, @NonNull LineControllerView testEnterTestEnvironment,
      @NonNull LineControllerView testExcludedFromUnreadCount,
      @NonNull LineControllerView testGetHistoryMessage,
      @NonNull LineControllerView testNotAsConversationLastMsg,
      @NonNull LineControllerView testSearch, @NonNull TitleBarLayout testTitleBar) {
    this.rootView = rootView;
    this.customCloudLayout = customCloudLayout;
    this.ipEdit = ipEdit;
    this.portEdit = portEdit;
    this.testEnterTestEnvironment = testEnterTestEnvironment;
    this.testExcludedFromUnreadCount = testExcludedFromUnreadCount;
    this.testGetHistoryMessage = testGetHistoryMessage;
    this.testNotAsConversationLastMsg = testNotAsConversationLastMsg;
    this.testSearch = testSearch;
    this.testTitleBar = testTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so there are no parent-dependent layout params and
    // no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each found view is held in a local until all nine succeed. If, say, port_edit is missing, id
    // still equals R.id.port_edit when the block is left, and that name goes into the message.
    missingId: {
      id = R.id.custom_cloud_layout;
      LinearLayout customCloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (customCloudLayout == null) {
        break missingId;
      }

      id = R.id.ip_edit;
      EditText ipEdit = ViewBindings.findChildViewById(rootView, id);
      if (ipEdit == null) {
        break missingId;
      }

      id = R.id.port_edit;
      EditText portEdit = ViewBindings.findChildViewById(rootView, id);
      if (portEdit == null) {
        break missingId;
      }

      id = R.id.test_enter_test_environment;
      LineControllerView testEnterTestEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (testEnterTestEnvironment == null) {
        break missingId;
      }

      id = R.id.test_excluded_from_unread_count;
      LineControllerView testExcludedFromUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (testExcludedFromUnreadCount == null) {
        break missingId;
      }

      id = R.id.test_get_history_message;
      LineControllerView testGetHistoryMessage = ViewBindings.findChildViewById(rootView, id);
      if (testGetHistoryMessage == null) {
        break missingId;
      }

      id = R.id.test_not_as_conversation_last_msg;
      LineControllerView testNotAsConversationLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (testNotAsConversationLastMsg == null) {
        break missingId;
      }

      id = R.id.test_search;
      LineControllerView testSearch = ViewBindings.findChildViewById(rootView, id);
      if (testSearch == null) {
        break missingId;
      }

      id = R.id.test_title_bar;
      TitleBarLayout testTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (testTitleBar == null) {
        break missingId;
      }

      // A root of another type than LinearLayout fails here with ClassCastException, even after
      // every child was found.
      return new TestLayoutBinding((LinearLayout) rootView, customCloudLayout, ipEdit, portEdit,
          testEnterTestEnvironment, testExcludedFromUnreadCount, testGetHistoryMessage,
          testNotAsConversationLastMsg, testSearch, testTitleBar);
    }
    // getResourceName resolves the id recorded just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
