/*
 * Holds typed references to the nineteen required child views of an inflated
 * item_w4_new_header_intro layout. Callers can reach these layouts, images, avatars and labels
 * without repeated lookups. The inflate methods build the tree and pass it to bind. bind looks up
 * each child by ID and only then casts the root and calls the private constructor. If any child is
 * absent, bind throws a NullPointerException naming that child's ID, so no binding is built. Every
 * field is final and set once, so a binding stays tied to the single tree it was created from.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import org.raphets.roundimageview.RoundImageView;

public final class ItemW4NewHeaderIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ConstraintLayout clLanguageGuide;

  @NonNull
  public final ConstraintLayout clMineAvatar;

  @NonNull
  public final ConstraintLayout clMineLanguageGroup;

  @NonNull
  public final ConstraintLayout clOthersLanguageGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivChangeLanguage;

  @NonNull
  public final ImageView ivW4Left;

  @NonNull
  public final ImageView ivW4LeftIcon;

  @NonNull
  public final ImageView ivW4Right;

  @NonNull
  public final ImageView ivW4RightIcon;

  @NonNull
  public final RoundImageView rivMineHead;

  @NonNull
  public final RoundImageView rivOthersHead;

  @NonNull
  public final TextView tvCardMineLanguage;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvMineLanguageCountry;

  @NonNull
  public final TextView tvOthers;

  @NonNull
  public final TextView tvOthersLanguage;

  @NonNull
  public final TextView tvOthersLanguageCountry;

  private ItemW4NewHeaderIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAvatar, @NonNull ConstraintLayout clLanguageGuide,
      @NonNull ConstraintLayout clMineAvatar, @NonNull ConstraintLayout clMineLanguageGroup,
      @NonNull ConstraintLayout clOthersLanguageGroup, @NonNull View divider,
      @NonNull ImageView ivChangeLanguage, @NonNull ImageView ivW4Left,
      @NonNull ImageView ivW4LeftIcon, @NonNull ImageView ivW4Right,
      @NonNull ImageView ivW4RightIcon, @NonNull RoundImageView rivMineHead,
      @NonNull RoundImageView rivOthersHead, @NonNull TextView tvCardMineLanguage,
      @NonNull TextView tvMine, @NonNull TextView tvMineLanguageCountry,
      @NonNull TextView tvOthers, @NonNull TextView tvOthersLanguage,
      @NonNull TextView tvOthersLanguageCountry) {
    this.rootView = rootView;
    this.clAvatar = clAvatar;
    this.clLanguageGuide = clLanguageGuide;
    this.clMineAvatar = clMineAvatar;
    this.clMineLanguageGroup = clMineLanguageGroup;
    this.clOthersLanguageGroup = clOthersLanguageGroup;
    this.divider = divider;
    this.ivChangeLanguage = ivChangeLanguage;
    this.ivW4Left = ivW4Left;
    this.ivW4LeftIcon = ivW4LeftIcon;
    this.ivW4Right = ivW4Right;
    this.ivW4RightIcon = ivW4RightIcon;
    this.rivMineHead = rivMineHead;
    this.rivOthersHead = rivOthersHead;
    this.tvCardMineLanguage = tvCardMineLanguage;
    this.tvMine = tvMine;
    this.tvMineLanguageCountry = tvMineLanguageCountry;
    this.tvOthers = tvOthers;
    this.tvOthersLanguage = tvOthersLanguage;
    this.tvOthersLanguageCountry = tvOthersLanguageCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemW4NewHeaderIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemW4NewHeaderIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that layout params are built for it. Attach is always false, and
    // any attaching happens through addView below.
    View root = inflater.inflate(AppResources.layout.item_w4_new_header_intro, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemW4NewHeaderIntroBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = AppResources.id.cl_avatar;
      // findChildViewById searches the root's descendants for the ID. The result is cast to the
      // variable's declared type on assignment, so a view of the wrong class throws
      // ClassCastException here rather than returning null.
      ConstraintLayout clAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clAvatar == null) {
        break missingId;
      }

      id = AppResources.id.cl_language_guide;
      ConstraintLayout clLanguageGuide = ViewBindings.findChildViewById(rootView, id);
      if (clLanguageGuide == null) {
        break missingId;
      }

      id = AppResources.id.cl_mine_avatar;
      ConstraintLayout clMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clMineAvatar == null) {
        break missingId;
      }

      id = AppResources.id.cl_mine_language_group;
      ConstraintLayout clMineLanguageGroup = ViewBindings.findChildViewById(rootView, id);
      if (clMineLanguageGroup == null) {
        break missingId;
      }

      id = AppResources.id.cl_others_language_group;
      ConstraintLayout clOthersLanguageGroup = ViewBindings.findChildViewById(rootView, id);
      if (clOthersLanguageGroup == null) {
        break missingId;
      }

      id = AppResources.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.id.iv_change_language;
      ImageView ivChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeLanguage == null) {
        break missingId;
      }

      id = AppResources.id.iv_w4_left;
      ImageView ivW4Left = ViewBindings.findChildViewById(rootView, id);
      if (ivW4Left == null) {
        break missingId;
      }

      id = AppResources.id.iv_w4_left_icon;
      ImageView ivW4LeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivW4LeftIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_w4_right;
      ImageView ivW4Right = ViewBindings.findChildViewById(rootView, id);
      if (ivW4Right == null) {
        break missingId;
      }

      id = AppResources.id.iv_w4_right_icon;
      ImageView ivW4RightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivW4RightIcon == null) {
        break missingId;
      }

      id = AppResources.id.riv_mine_head;
      RoundImageView rivMineHead = ViewBindings.findChildViewById(rootView, id);
      if (rivMineHead == null) {
        break missingId;
      }

      id = AppResources.id.riv_others_head;
      RoundImageView rivOthersHead = ViewBindings.findChildViewById(rootView, id);
      if (rivOthersHead == null) {
        break missingId;
      }

      id = AppResources.id.tv_card_mine_language;
      TextView tvCardMineLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMineLanguage == null) {
        break missingId;
      }

      id = AppResources.id.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = AppResources.id.tv_mine_language_country;
      TextView tvMineLanguageCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvMineLanguageCountry == null) {
        break missingId;
      }

      id = AppResources.id.tv_others;
      TextView tvOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvOthers == null) {
        break missingId;
      }

      id = AppResources.id.tv_others_language;
      TextView tvOthersLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvOthersLanguage == null) {
        break missingId;
      }

      id = AppResources.id.tv_others_language_country;
      TextView tvOthersLanguageCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvOthersLanguageCountry == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // ConstraintLayout but has every child present therefore throws ClassCastException, not the
      // missing-ID message.
      return new ItemW4NewHeaderIntroBinding((ConstraintLayout) rootView, clAvatar, clLanguageGuide,
          clMineAvatar, clMineLanguageGroup, clOthersLanguageGroup, divider, ivChangeLanguage,
          ivW4Left, ivW4LeftIcon, ivW4Right, ivW4RightIcon, rivMineHead, rivOthersHead,
          tvCardMineLanguage, tvMine, tvMineLanguageCountry, tvOthers, tvOthersLanguage,
          tvOthersLanguageCountry);
    }
    // id still holds the last ID tried, which is the first one not found. For example, if the
    // first ten children are found but iv_w4_right_icon is not, the message ends with that ID's
    // full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
