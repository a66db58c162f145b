/*
 * Holds direct references to the views of the item_w4_header_intro layout, so callers do not
 * repeat id lookups. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up nineteen child views by id in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. Only bind calls the private constructor, so every field
 * of a returned binding refers to a found view. The root must be a ConstraintLayout, because bind
 * casts it to that type.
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

import co.rendania.module_translate.R_2;

import org.raphets.roundimageview.RoundImageView;

public final class ItemW4HeaderIntroBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five ConstraintLayout fields from here on are nested groups found by id among the root's
   * descendants, so each is a different view from rootView.
   */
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

  /**
   * Typed as plain View, so bind accepts any view class under this id, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * The ImageView and RoundImageView fields come from generic lookups. A view of another class
   * under one of their ids fails with a ClassCastException at assignment in bind, not with the
   * missing-view error.
   */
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

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor stores the views and checks nothing.
   */
  private ItemW4HeaderIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAvatar, @NonNull ConstraintLayout clLanguageGuide,
      @NonNull ConstraintLayout clMineAvatar, @NonNull ConstraintLayout clMineLanguageGroup,
      @NonNull ConstraintLayout clOthersLanguageGroup, @NonNull View divider,
      @NonNull ImageView ivChangeLanguage, @NonNull ImageView ivW4Left,
      @NonNull ImageView ivW4LeftIcon, @NonNull ImageView ivW4Right,
      @NonNull ImageView ivW4RightIcon, @NonNull RoundImageView rivMineHead,
      @NonNull RoundImageView rivOthersHead, @NonNull TextView tvCardMineLanguage,
      @NonNull TextView tvMine, @NonNull TextView tvMineLanguageCountry, @NonNull TextView tvOthers,
      @NonNull TextView tvOthersLanguage, @NonNull TextView tvOthersLanguageCountry) {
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

  /**
   * Returns the root that was passed to bind, whether it came from inflate or from the caller.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is not attached and gets no layout params
   * from a container.
   */
  @NonNull
  public static ItemW4HeaderIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemW4HeaderIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the layout params that parent type
    // uses, while attachment is left to the explicit addView below. A true attachToParent needs a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R_2.layout.item_w4_header_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated copy of this layout, not only one built by inflate. Each lookup first
   * stores its id in id, so after a break id names the first missing view, and the views after it
   * are never looked up.
   */
  @NonNull
  public static ItemW4HeaderIntroBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R_2.id.cl_avatar;
      ConstraintLayout clAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clAvatar == null) {
        break missingId;
      }

      id = R_2.id.cl_language_guide;
      ConstraintLayout clLanguageGuide = ViewBindings.findChildViewById(rootView, id);
      if (clLanguageGuide == null) {
        break missingId;
      }

      id = R_2.id.cl_mine_avatar;
      ConstraintLayout clMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clMineAvatar == null) {
        break missingId;
      }

      id = R_2.id.cl_mine_language_group;
      ConstraintLayout clMineLanguageGroup = ViewBindings.findChildViewById(rootView, id);
      if (clMineLanguageGroup == null) {
        break missingId;
      }

      id = R_2.id.cl_others_language_group;
      ConstraintLayout clOthersLanguageGroup = ViewBindings.findChildViewById(rootView, id);
      if (clOthersLanguageGroup == null) {
        break missingId;
      }

      id = R_2.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R_2.id.iv_change_language;
      ImageView ivChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeLanguage == null) {
        break missingId;
      }

      id = R_2.id.iv_w4_left;
      ImageView ivW4Left = ViewBindings.findChildViewById(rootView, id);
      if (ivW4Left == null) {
        break missingId;
      }

      id = R_2.id.iv_w4_left_icon;
      ImageView ivW4LeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivW4LeftIcon == null) {
        break missingId;
      }

      id = R_2.id.iv_w4_right;
      ImageView ivW4Right = ViewBindings.findChildViewById(rootView, id);
      if (ivW4Right == null) {
        break missingId;
      }

      id = R_2.id.iv_w4_right_icon;
      ImageView ivW4RightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivW4RightIcon == null) {
        break missingId;
      }

      id = R_2.id.riv_mine_head;
      RoundImageView rivMineHead = ViewBindings.findChildViewById(rootView, id);
      if (rivMineHead == null) {
        break missingId;
      }

      id = R_2.id.riv_others_head;
      RoundImageView rivOthersHead = ViewBindings.findChildViewById(rootView, id);
      if (rivOthersHead == null) {
        break missingId;
      }

      id = R_2.id.tv_card_mine_language;
      TextView tvCardMineLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMineLanguage == null) {
        break missingId;
      }

      id = R_2.id.tv_mine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = R_2.id.tv_mine_language_country;
      TextView tvMineLanguageCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvMineLanguageCountry == null) {
        break missingId;
      }

      id = R_2.id.tv_others;
      TextView tvOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvOthers == null) {
        break missingId;
      }

      id = R_2.id.tv_others_language;
      TextView tvOthersLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvOthersLanguage == null) {
        break missingId;
      }

      id = R_2.id.tv_others_language_country;
      TextView tvOthersLanguageCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvOthersLanguageCountry == null) {
        break missingId;
      }

      // The root cast runs only after all nineteen lookups succeed, so a missing child is reported
      // before a root of the wrong type would fail.
      return new ItemW4HeaderIntroBinding((ConstraintLayout) rootView, clAvatar, clLanguageGuide,
          clMineAvatar, clMineLanguageGroup, clOthersLanguageGroup, divider, ivChangeLanguage,
          ivW4Left, ivW4LeftIcon, ivW4Right, ivW4RightIcon, rivMineHead, rivOthersHead,
          tvCardMineLanguage, tvMine, tvMineLanguageCountry, tvOthers, tvOthersLanguage,
          tvOthersLanguageCountry);
    }
    // getResourceName turns the int id into a package:type/entry name. A missing tv_mine, for
    // example, gives a message ending in id/tv_mine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
