/*
 * Binds the add-options popup, whose root is a BubbleLayout, to two divider views and three option
 * rows. Each option row is wrapped in its own ItemOptionBinding. bind checks the children one at a
 * time and builds the object only once all five are found. If one is missing, it throws an
 * exception that names that ID.
 */
package com.rendania.module_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_im.R;
import com.rendania.upup.comm.widget.BubbleLayout;

public final class PopupWindowImAddOptionsBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  /**
   * Refers to the same object as rootView: the layout's root carries this ID itself.
   */
  @NonNull
  public final BubbleLayout blRoot;

  @NonNull
  public final View imDivide2;

  @NonNull
  public final View imDivider1;

  @NonNull
  public final ItemOptionBinding itemAddFriend;

  @NonNull
  public final ItemOptionBinding itemCreateGroup;

  @NonNull
  public final ItemOptionBinding itemJoinGroup;

  private PopupWindowImAddOptionsBinding(@NonNull BubbleLayout rootView,
      @NonNull BubbleLayout blRoot, @NonNull View imDivide2, @NonNull View imDivider1,
      @NonNull ItemOptionBinding itemAddFriend, @NonNull ItemOptionBinding itemCreateGroup,
      @NonNull ItemOptionBinding itemJoinGroup) {
    this.rootView = rootView;
    this.blRoot = blRoot;
    this.imDivide2 = imDivide2;
    this.imDivider1 = imDivider1;
    this.itemAddFriend = itemAddFriend;
    this.itemCreateGroup = itemCreateGroup;
    this.itemJoinGroup = itemJoinGroup;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowImAddOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowImAddOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines rather than the inflater, so bind always receives the
    // popup root itself. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_window_im_add_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowImAddOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The bubble is taken by casting the root, not by a lookup, because findChildViewById
      // searches only the root's descendants and would not return the root. A root of another type
      // throws ClassCastException here, before any child is checked.
      BubbleLayout blRoot = (BubbleLayout) rootView;
      id = R.id.im_divide2;
      View imDivide2 = ViewBindings.findChildViewById(rootView, id);
      if (imDivide2 == null) {
        break missingId;
      }

      id = R.id.im_divider1;
      View imDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (imDivider1 == null) {
        break missingId;
      }

      id = R.id.item_add_friend;
      View itemAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (itemAddFriend == null) {
        break missingId;
      }
      // Each option row is wrapped in its nested binding as soon as it is found. Its inner views
      // are therefore resolved before the next row is looked up.
      ItemOptionBinding binditemAddFriend = ItemOptionBinding.bind(itemAddFriend);

      id = R.id.item_create_group;
      View itemCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemCreateGroup == null) {
        break missingId;
      }
      ItemOptionBinding binditemCreateGroup = ItemOptionBinding.bind(itemCreateGroup);

      id = R.id.item_join_group;
      View itemJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemJoinGroup == null) {
        break missingId;
      }
      ItemOptionBinding binditemJoinGroup = ItemOptionBinding.bind(itemJoinGroup);

      return new PopupWindowImAddOptionsBinding((BubbleLayout) rootView, blRoot, imDivide2,
          imDivider1, binditemAddFriend, binditemCreateGroup, binditemJoinGroup);
    }
    // id names the first missing child in lookup order. With both dividers absent, the message
    // names im_divide2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
