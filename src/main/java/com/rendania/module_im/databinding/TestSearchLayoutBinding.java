/*
 * Binds the views of the test_search_layout resource into one object so callers reach each child
 * through a typed final field instead of repeated id lookups. Callers either call inflate, which
 * inflates the layout, optionally attaches it and then calls bind, or call bind directly on an
 * already inflated tree. bind looks up fifty child views by id in a fixed order and stops at the
 * first absent one with an exception naming it. Only a complete set reaches the private
 * constructor, which stores each reference in a field. getRoot hands back the root LinearLayout
 * for use as the content view.
 */
package com.rendania.module_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.rendania.module_im.R;

/**
 * Instances are immutable holders; every field is assigned once in the constructor and never
 * reassigned, so references stay tied to the view tree they were bound from.
 */
public final class TestSearchLayoutBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; bind casts it to LinearLayout, so a root of any other
   * type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is bound by bind in the same order it is declared here, and each is
   * non-null once an instance exists because bind throws before construction if any one is absent.
   */
  @NonNull
  public final Button btnClearFriend;

  @NonNull
  public final Button btnClearGroup;

  @NonNull
  public final Button btnClearGroupMember;

  @NonNull
  public final Button btnClearMsg;

  @NonNull
  public final Button btnSearchFriend;

  @NonNull
  public final Button btnSearchGroup;

  @NonNull
  public final Button btnSearchGroupMember;

  @NonNull
  public final Button btnSearchMsg;

  /**
   * The check box fields are all plain CheckBox lookups; bind does not read their checked state,
   * so any defaults come from the layout resource.
   */
  @NonNull
  public final CheckBox cbCustom;

  @NonNull
  public final CheckBox cbFile;

  @NonNull
  public final CheckBox cbImage;

  @NonNull
  public final CheckBox cbLocation;

  @NonNull
  public final CheckBox cbRelay;

  @NonNull
  public final CheckBox cbSearchFriendId;

  @NonNull
  public final CheckBox cbSearchFriendName;

  @NonNull
  public final CheckBox cbSearchFriendRemark;

  @NonNull
  public final CheckBox cbSearchGroupId;

  @NonNull
  public final CheckBox cbSearchGroupMemberId;

  @NonNull
  public final CheckBox cbSearchGroupMemberName;

  @NonNull
  public final CheckBox cbSearchGroupMemberNameCard;

  @NonNull
  public final CheckBox cbSearchGroupMemberRemark;

  @NonNull
  public final CheckBox cbSearchGroupName;

  @NonNull
  public final CheckBox cbSound;

  @NonNull
  public final CheckBox cbText;

  @NonNull
  public final CheckBox cbVideo;

  /**
   * The EditText fields only expose the widgets; bind does not read, parse or validate their text,
   * so callers must handle empty or non-numeric input.
   */
  @NonNull
  public final EditText etConversationId;

  @NonNull
  public final EditText etFriendKeyword1;

  @NonNull
  public final EditText etFriendKeyword2;

  @NonNull
  public final EditText etGroupKeyword1;

  @NonNull
  public final EditText etGroupKeyword2;

  @NonNull
  public final EditText etGroupMemberGroupId1;

  @NonNull
  public final EditText etGroupMemberGroupId2;

  @NonNull
  public final EditText etGroupMemberKeyword1;

  @NonNull
  public final EditText etGroupMemberKeyword2;

  @NonNull
  public final EditText etKeyword1;

  @NonNull
  public final EditText etKeyword2;

  @NonNull
  public final EditText etPageIndex;

  @NonNull
  public final EditText etPageSize;

  @NonNull
  public final EditText etSearchPeriod;

  @NonNull
  public final EditText etSearchPosition;

  @NonNull
  public final EditText etSender1;

  @NonNull
  public final EditText etSender2;

  /**
   * rbAnd and rbOr are looked up one by one against the whole tree, just as the RadioGroup is;
   * bind does not check that they sit inside rgKeywordListType.
   */
  @NonNull
  public final RadioButton rbAnd;

  @NonNull
  public final RadioButton rbOr;

  @NonNull
  public final RadioGroup rgKeywordListType;

  /**
   * Typed as the library's TitleBarLayout, so the view with this id must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TitleBarLayout testSearchTitleBar;

  @NonNull
  public final TextView tvFriendList;

  @NonNull
  public final TextView tvGroupList;

  @NonNull
  public final TextView tvGroupMemberList;

  @NonNull
  public final TextView tvMessageList;

  /**
   * Private, so bind is the only way to create an instance; the constructor stores the references
   * without checks and relies on bind for the non-null guarantee.
   */
  private TestSearchLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnClearFriend,
      @NonNull Button btnClearGroup, @NonNull Button btnClearGroupMember,
      @NonNull Button btnClearMsg, @NonNull Button btnSearchFriend, @NonNull Button btnSearchGroup,
      @NonNull Button btnSearchGroupMember, @NonNull Button btnSearchMsg, @NonNull CheckBox cbCustom,
      @NonNull CheckBox cbFile, @NonNull CheckBox cbImage, @NonNull CheckBox cbLocation,
      @NonNull CheckBox cbRelay, @NonNull CheckBox cbSearchFriendId,
      @NonNull CheckBox cbSearchFriendName, @NonNull CheckBox cbSearchFriendRemark,
      @NonNull CheckBox cbSearchGroupId, @NonNull CheckBox cbSearchGroupMemberId,
      @NonNull CheckBox cbSearchGroupMemberName, @NonNull CheckBox cbSearchGroupMemberNameCard,
      @NonNull CheckBox cbSearchGroupMemberRemark, @NonNull CheckBox cbSearchGroupName,
      @NonNull CheckBox cbSound, @NonNull CheckBox cbText, @NonNull CheckBox cbVideo,
      @NonNull EditText etConversationId, @NonNull EditText etFriendKeyword1,
      @NonNull EditText etFriendKeyword2, @NonNull EditText etGroupKeyword1,
      @NonNull EditText etGroupKeyword2, @NonNull EditText etGroupMemberGroupId1,
      @NonNull EditText etGroupMemberGroupId2, @NonNull EditText etGroupMemberKeyword1,
      @NonNull EditText etGroupMemberKeyword2, @NonNull EditText etKeyword1,
      @NonNull EditText etKeyword2, @NonNull EditText etPageIndex, @NonNull EditText etPageSize,
      @NonNull EditText etSearchPeriod, @NonNull EditText etSearchPosition,
      @NonNull EditText etSender1, @NonNull EditText etSender2, @NonNull RadioButton rbAnd,
      @NonNull RadioButton rbOr, @NonNull RadioGroup rgKeywordListType,
      @NonNull TitleBarLayout testSearchTitleBar, @NonNull TextView tvFriendList,
      @NonNull TextView tvGroupList, @NonNull TextView tvGroupMemberList,
      @NonNull TextView tvMessageList) {
    // Parameters are assigned in declaration order; since many share a type, a parameter swapped
    // with another of its type would still compile but wire the wrong widget to the field.
    this.rootView = rootView;
    this.btnClearFriend = btnClearFriend;
    this.btnClearGroup = btnClearGroup;
    this.btnClearGroupMember = btnClearGroupMember;
    this.btnClearMsg = btnClearMsg;
    this.btnSearchFriend = btnSearchFriend;
    this.btnSearchGroup = btnSearchGroup;
    this.btnSearchGroupMember = btnSearchGroupMember;
    this.btnSearchMsg = btnSearchMsg;
    this.cbCustom = cbCustom;
    this.cbFile = cbFile;
    this.cbImage = cbImage;
    this.cbLocation = cbLocation;
    this.cbRelay = cbRelay;
    this.cbSearchFriendId = cbSearchFriendId;
    this.cbSearchFriendName = cbSearchFriendName;
    this.cbSearchFriendRemark = cbSearchFriendRemark;
    this.cbSearchGroupId = cbSearchGroupId;
    this.cbSearchGroupMemberId = cbSearchGroupMemberId;
    this.cbSearchGroupMemberName = cbSearchGroupMemberName;
    this.cbSearchGroupMemberNameCard = cbSearchGroupMemberNameCard;
    this.cbSearchGroupMemberRemark = cbSearchGroupMemberRemark;
    this.cbSearchGroupName = cbSearchGroupName;
    this.cbSound = cbSound;
    this.cbText = cbText;
    this.cbVideo = cbVideo;
    this.etConversationId = etConversationId;
    this.etFriendKeyword1 = etFriendKeyword1;
    this.etFriendKeyword2 = etFriendKeyword2;
    this.etGroupKeyword1 = etGroupKeyword1;
    this.etGroupKeyword2 = etGroupKeyword2;
    this.etGroupMemberGroupId1 = etGroupMemberGroupId1;
    this.etGroupMemberGroupId2 = etGroupMemberGroupId2;
    this.etGroupMemberKeyword1 = etGroupMemberKeyword1;
    this.etGroupMemberKeyword2 = etGroupMemberKeyword2;
    this.etKeyword1 = etKeyword1;
    this.etKeyword2 = etKeyword2;
    this.etPageIndex = etPageIndex;
    this.etPageSize = etPageSize;
    this.etSearchPeriod = etSearchPeriod;
    this.etSearchPosition = etSearchPosition;
    this.etSender1 = etSender1;
    this.etSender2 = etSender2;
    this.rbAnd = rbAnd;
    this.rbOr = rbOr;
    this.rgKeywordListType = rgKeywordListType;
    this.testSearchTitleBar = testSearchTitleBar;
    this.tvFriendList = tvFriendList;
    this.tvGroupList = tvGroupList;
    this.tvGroupMemberList = tvGroupMemberList;
    this.tvMessageList = tvMessageList;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, not a copy, so it may already be attached to
    // a parent.
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; with a null parent, LayoutInflater
   * does not build layout params for the root, so its layout_width and layout_height attributes
   * are not applied until it is added to a parent.
   */
  @NonNull
  public static TestSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the attach step calls addView on
   * it directly.
   */
  @NonNull
  public static TestSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater returning the layout's own root rather than parent,
    // which bind needs, while a non-null parent still lets the inflater build matching layout
    // params for that root.
    View root = inflater.inflate(R.layout.test_search_layout, parent, false);
    // Attaching happens after inflation and before binding, so a caller that asks for attachment
    // gets the root already in parent when bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root means every inflate call builds a new object with its own
    // set of views.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all fifty ids and whose own type is LinearLayout,
   * including one inflated elsewhere; a missing id throws NullPointerException and a wrong widget
   * type or a non-LinearLayout root throws ClassCastException.
   */
  @NonNull
  public static TestSearchLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // The labeled block is the single exit for failure: each lookup that returns null breaks out,
    // skipping the constructor call, and control falls through to the throw below.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that was not
      // found; for example, if btn_clear_friend is present but btn_clear_group is absent, id
      // equals R.id.btn_clear_group when control leaves the block.
      id = R.id.btn_clear_friend;
      // ViewBindings.findChildViewById searches the children of rootView for the id and returns
      // null when none matches; its generic return type is cast to Button at this assignment.
      Button btnClearFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFriend == null) {
        break missingId;
      }

      id = R.id.btn_clear_group;
      Button btnClearGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnClearGroup == null) {
        break missingId;
      }

      id = R.id.btn_clear_group_member;
      Button btnClearGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (btnClearGroupMember == null) {
        break missingId;
      }

      id = R.id.btn_clear_msg;
      Button btnClearMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnClearMsg == null) {
        break missingId;
      }

      id = R.id.btn_search_friend;
      Button btnSearchFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchFriend == null) {
        break missingId;
      }

      id = R.id.btn_search_group;
      Button btnSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchGroup == null) {
        break missingId;
      }

      id = R.id.btn_search_group_member;
      Button btnSearchGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchGroupMember == null) {
        break missingId;
      }

      id = R.id.btn_search_msg;
      Button btnSearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMsg == null) {
        break missingId;
      }

      // The seventeen CheckBox lookups start here, in the same order as the fields, each checked
      // for null before the next so the reported id is always the first absent one.
      id = R.id.cb_custom;
      CheckBox cbCustom = ViewBindings.findChildViewById(rootView, id);
      if (cbCustom == null) {
        break missingId;
      }

      id = R.id.cb_file;
      CheckBox cbFile = ViewBindings.findChildViewById(rootView, id);
      if (cbFile == null) {
        break missingId;
      }

      id = R.id.cb_image;
      CheckBox cbImage = ViewBindings.findChildViewById(rootView, id);
      if (cbImage == null) {
        break missingId;
      }

      id = R.id.cb_location;
      CheckBox cbLocation = ViewBindings.findChildViewById(rootView, id);
      if (cbLocation == null) {
        break missingId;
      }

      id = R.id.cb_relay;
      CheckBox cbRelay = ViewBindings.findChildViewById(rootView, id);
      if (cbRelay == null) {
        break missingId;
      }

      // The friend, group and group member search check boxes follow the message type ones; ids
      // must match the layout exactly, since a renamed id in the resource breaks the build instead
      // of failing at runtime.
      id = R.id.cb_search_friend_id;
      CheckBox cbSearchFriendId = ViewBindings.findChildViewById(rootView, id);
      if (cbSearchFriendId == null) {
        break missingId;
      }

      id = R.id.cb_search_friend_name;
      CheckBox cbSearchFriendName = ViewBindings.findChildViewById(rootView, id);
      if (cbSearchFriendName == null) {
        break missingId;
      }

      id = R.id.cb_search_friend_remark;
      CheckBox cbSearchFriendRemark = ViewBindings.findChildViewById(rootView, id);
      if (cbSearchFriendRemark == null) {
        break missingId;
      }

      id = R.id.cb_search_group_id;
      CheckBox cbSearchGroupId = ViewBindings.findChildViewById(rootView, id);
      if (cbSearchGroupId == null) {
        break missingId;
      }

      id = R.id.cb_search_group_member_id;
      CheckBox cbSearchGroupMemberId = ViewBindings.findChildViewById(rootView, id);
      if (cbSearchGroupMemberId == null) {
        break missingId;
      }

      id = R.id.cb_search_group_member_name;
      CheckBox cbSearchGroupMemberName = ViewBindings.findChildViewById(rootView, id);
      if (cbSearchGroupMemberName == null) {
        break missingId;
      }

      id = R.id.cb_search_group_member_name_card;
      CheckBox cbSearchGroupMemberNameCard = ViewBindings.findChildViewById(rootView, id);
      if (cbSearchGroupMemberNameCard == null) {
        break missingId;
      }

      id = R.id.cb_search_group_member_remark;
      CheckBox cbSearchGroupMemberRemark = ViewBindings.findChildViewById(rootView, id);
      if (cbSearchGroupMemberRemark == null) {
        break missingId;
      }

      id = R.id.cb_search_group_name;
      CheckBox cbSearchGroupName = ViewBindings.findChildViewById(rootView, id);
      if (cbSearchGroupName == null) {
        break missingId;
      }

      id = R.id.cb_sound;
      CheckBox cbSound = ViewBindings.findChildViewById(rootView, id);
      if (cbSound == null) {
        break missingId;
      }

      id = R.id.cb_text;
      CheckBox cbText = ViewBindings.findChildViewById(rootView, id);
      if (cbText == null) {
        break missingId;
      }

      id = R.id.cb_video;
      CheckBox cbVideo = ViewBindings.findChildViewById(rootView, id);
      if (cbVideo == null) {
        break missingId;
      }

      // The seventeen EditText lookups start here; each only has to exist as an EditText, and its
      // text content plays no part in binding.
      id = R.id.et_conversation_id;
      EditText etConversationId = ViewBindings.findChildViewById(rootView, id);
      if (etConversationId == null) {
        break missingId;
      }

      id = R.id.et_friend_keyword1;
      EditText etFriendKeyword1 = ViewBindings.findChildViewById(rootView, id);
      if (etFriendKeyword1 == null) {
        break missingId;
      }

      id = R.id.et_friend_keyword2;
      EditText etFriendKeyword2 = ViewBindings.findChildViewById(rootView, id);
      if (etFriendKeyword2 == null) {
        break missingId;
      }

      id = R.id.et_group_keyword1;
      EditText etGroupKeyword1 = ViewBindings.findChildViewById(rootView, id);
      if (etGroupKeyword1 == null) {
        break missingId;
      }

      id = R.id.et_group_keyword2;
      EditText etGroupKeyword2 = ViewBindings.findChildViewById(rootView, id);
      if (etGroupKeyword2 == null) {
        break missingId;
      }

      id = R.id.et_group_member_group_id1;
      EditText etGroupMemberGroupId1 = ViewBindings.findChildViewById(rootView, id);
      if (etGroupMemberGroupId1 == null) {
        break missingId;
      }

      id = R.id.et_group_member_group_id2;
      EditText etGroupMemberGroupId2 = ViewBindings.findChildViewById(rootView, id);
      if (etGroupMemberGroupId2 == null) {
        break missingId;
      }

      id = R.id.et_group_member_keyword1;
      EditText etGroupMemberKeyword1 = ViewBindings.findChildViewById(rootView, id);
      if (etGroupMemberKeyword1 == null) {
        break missingId;
      }

      id = R.id.et_group_member_keyword2;
      EditText etGroupMemberKeyword2 = ViewBindings.findChildViewById(rootView, id);
      if (etGroupMemberKeyword2 == null) {
        break missingId;
      }

      id = R.id.et_keyword1;
      EditText etKeyword1 = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword1 == null) {
        break missingId;
      }

      id = R.id.et_keyword2;
      EditText etKeyword2 = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword2 == null) {
        break missingId;
      }

      // Page index, page size, period and position are still plain EditText widgets here; any
      // numeric meaning lies with the callers that read them.
      id = R.id.et_page_index;
      EditText etPageIndex = ViewBindings.findChildViewById(rootView, id);
      if (etPageIndex == null) {
        break missingId;
      }

      id = R.id.et_page_size;
      EditText etPageSize = ViewBindings.findChildViewById(rootView, id);
      if (etPageSize == null) {
        break missingId;
      }

      id = R.id.et_search_period;
      EditText etSearchPeriod = ViewBindings.findChildViewById(rootView, id);
      if (etSearchPeriod == null) {
        break missingId;
      }

      id = R.id.et_search_position;
      EditText etSearchPosition = ViewBindings.findChildViewById(rootView, id);
      if (etSearchPosition == null) {
        break missingId;
      }

      id = R.id.et_sender1;
      EditText etSender1 = ViewBindings.findChildViewById(rootView, id);
      if (etSender1 == null) {
        break missingId;
      }

      id = R.id.et_sender2;
      EditText etSender2 = ViewBindings.findChildViewById(rootView, id);
      if (etSender2 == null) {
        break missingId;
      }

      // Radio controls are resolved after all text fields; a missing rb_and stops binding before
      // rb_or or the group is even searched.
      id = R.id.rb_and;
      RadioButton rbAnd = ViewBindings.findChildViewById(rootView, id);
      if (rbAnd == null) {
        break missingId;
      }

      id = R.id.rb_or;
      RadioButton rbOr = ViewBindings.findChildViewById(rootView, id);
      if (rbOr == null) {
        break missingId;
      }

      id = R.id.rg_keyword_list_type;
      RadioGroup rgKeywordListType = ViewBindings.findChildViewById(rootView, id);
      if (rgKeywordListType == null) {
        break missingId;
      }

      // The title bar lookup uses the same generic call, so a view with this id that is not a
      // TitleBarLayout fails at this assignment rather than returning null.
      id = R.id.test_search_title_bar;
      TitleBarLayout testSearchTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (testSearchTitleBar == null) {
        break missingId;
      }

      // The last four lookups are TextView fields; reaching the constructor call needs all fifty
      // lookups to succeed.
      id = R.id.tv_friend_list;
      TextView tvFriendList = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendList == null) {
        break missingId;
      }

      id = R.id.tv_group_list;
      TextView tvGroupList = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupList == null) {
        break missingId;
      }

      id = R.id.tv_group_member_list;
      TextView tvGroupMemberList = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMemberList == null) {
        break missingId;
      }

      // This is the final lookup, so a layout missing only tv_message_list still runs the
      // forty-nine earlier searches before it fails.
      id = R.id.tv_message_list;
      TextView tvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageList == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed, so a layout that is
      // missing a view reports that id before any root type mismatch can surface.
      return new TestSearchLayoutBinding((LinearLayout) rootView, btnClearFriend, btnClearGroup,
          btnClearGroupMember, btnClearMsg, btnSearchFriend, btnSearchGroup, btnSearchGroupMember,
          btnSearchMsg, cbCustom, cbFile, cbImage, cbLocation, cbRelay, cbSearchFriendId,
          cbSearchFriendName, cbSearchFriendRemark, cbSearchGroupId, cbSearchGroupMemberId,
          cbSearchGroupMemberName, cbSearchGroupMemberNameCard, cbSearchGroupMemberRemark,
          cbSearchGroupName, cbSound, cbText, cbVideo, etConversationId, etFriendKeyword1,
          etFriendKeyword2, etGroupKeyword1, etGroupKeyword2, etGroupMemberGroupId1,
          etGroupMemberGroupId2, etGroupMemberKeyword1, etGroupMemberKeyword2, etKeyword1,
          etKeyword2, etPageIndex, etPageSize, etSearchPeriod, etSearchPosition, etSender1,
          etSender2, rbAnd, rbOr, rgKeywordListType, testSearchTitleBar, tvFriendList, tvGroupList,
          tvGroupMemberList, tvMessageList);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a partly bound object, and the
    // message ends with the resource name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
