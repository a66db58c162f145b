/*
 * Binds the views of the im_main_activity layout to typed fields, so callers reach them without
 * repeated lookups. Both inflate overloads end in bind. bind looks up each required child by id in
 * a fixed order and builds the binding only when all eleven are found; otherwise it throws, naming
 * the first missing id. The root must be a LinearLayout, and the binding holds no state beyond the
 * view references it was given.
 */
package com.rendania.module_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.rendania.module_im.R;

public final class ImMainActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's top-level LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contact;

  @NonNull
  public final RelativeLayout contactBtnGroup;

  @NonNull
  public final UnreadCountTextView contactMsgTotalUnread;

  @NonNull
  public final TextView conversation;

  @NonNull
  public final RelativeLayout conversationBtnGroup;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextView mine;

  @NonNull
  public final UnreadCountTextView msgTotalUnread;

  @NonNull
  public final RelativeLayout myselfBtnGroup;

  @NonNull
  public final TextView scenes;

  @NonNull
  public final RelativeLayout scenesBtnGroup;

  /**
   * Private so that instances come only from bind, after each view has been found in the tree.
   */
  private ImMainActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView contact,
      @NonNull RelativeLayout contactBtnGroup,
      @NonNull UnreadCountTextView contactMsgTotalUnread, @NonNull TextView conversation,
      @NonNull RelativeLayout conversationBtnGroup, @NonNull RelativeLayout emptyView,
      @NonNull TextView mine, @NonNull UnreadCountTextView msgTotalUnread,
      @NonNull RelativeLayout myselfBtnGroup, @NonNull TextView scenes,
      @NonNull RelativeLayout scenesBtnGroup) {
    this.rootView = rootView;
    this.contact = contact;
    this.contactBtnGroup = contactBtnGroup;
    this.contactMsgTotalUnread = contactMsgTotalUnread;
    this.conversation = conversation;
    this.conversationBtnGroup = conversationBtnGroup;
    this.emptyView = emptyView;
    this.mine = mine;
    this.msgTotalUnread = msgTotalUnread;
    this.myselfBtnGroup = myselfBtnGroup;
    this.scenes = scenes;
    this.scenesBtnGroup = scenesBtnGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container's LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so its LayoutParams apply to the root, and always passes false; attaching
    // is done by hand below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.im_main_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImMainActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups run in this fixed order, so if both contact and mine are absent the error reports
    // contact.
    missingId: {
      id = R.id.contact;
      // findChildViewById searches the descendants of rootView; a view with this id but another
      // type fails with ClassCastException on assignment instead of breaking out.
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.contact_btn_group;
      RelativeLayout contactBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactBtnGroup == null) {
        break missingId;
      }

      id = R.id.contactMsg_total_unread;
      UnreadCountTextView contactMsgTotalUnread = ViewBindings.findChildViewById(rootView, id);
      if (contactMsgTotalUnread == null) {
        break missingId;
      }

      id = R.id.conversation;
      TextView conversation = ViewBindings.findChildViewById(rootView, id);
      if (conversation == null) {
        break missingId;
      }

      id = R.id.conversation_btn_group;
      RelativeLayout conversationBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (conversationBtnGroup == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mine;
      TextView mine = ViewBindings.findChildViewById(rootView, id);
      if (mine == null) {
        break missingId;
      }

      id = R.id.msg_total_unread;
      UnreadCountTextView msgTotalUnread = ViewBindings.findChildViewById(rootView, id);
      if (msgTotalUnread == null) {
        break missingId;
      }

      id = R.id.myself_btn_group;
      RelativeLayout myselfBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (myselfBtnGroup == null) {
        break missingId;
      }

      id = R.id.scenes;
      TextView scenes = ViewBindings.findChildViewById(rootView, id);
      if (scenes == null) {
        break missingId;
      }

      id = R.id.scenes_btn_group;
      RelativeLayout scenesBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (scenesBtnGroup == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException here.
      return new ImMainActivityBinding((LinearLayout) rootView, contact, contactBtnGroup,
          contactMsgTotalUnread, conversation, conversationBtnGroup, emptyView, mine,
          msgTotalUnread, myselfBtnGroup, scenes, scenesBtnGroup);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, for example one ending in id/empty_view when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch only other exception types will not
    // intercept a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
