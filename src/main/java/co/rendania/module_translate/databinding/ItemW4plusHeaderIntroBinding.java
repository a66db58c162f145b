/*
 * Gives typed access to the nineteen children of the item_w4plus_header_intro layout under its
 * ConstraintLayout root, so callers do not repeat id lookups. Either inflate overload builds the
 * view tree and passes it to bind. bind looks up every child in a fixed order and hands them, with
 * the root, to the private constructor. An instance exists only when every child was found. The
 * first absent id instead aborts with a NullPointerException that names that resource.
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

public final class ItemW4plusHeaderIntroBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, which returns the view callers attach
   * or hand to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each child field is set once by the constructor and never reassigned, and bind ensures none is
   * null when an instance exists.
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
   * divider is typed as plain View, so only View methods are available on it without a cast.
   */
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

  /**
   * RoundImageView comes from the org.raphets.roundimageview library, and this class only stores
   * the reference.
   */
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
   * Private, so instances come only from bind after all lookups succeed; its parameter order must
   * match the argument order in bind.
   */
  private ItemW4plusHeaderIntroBinding(@NonNull ConstraintLayout rootView,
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
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the root gets no layout params from a parent and
   * stays detached.
   */
  @NonNull
  public static ItemW4plusHeaderIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since addView is called
   * on it directly.
   */
  @NonNull
  public static ItemW4plusHeaderIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the addView call below.
    View root = inflater.inflate(R_2.layout.item_w4plus_header_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any attach, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the return statement throws
   * ClassCastException.
   */
  @NonNull
  public static ItemW4plusHeaderIntroBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Example: if cl_avatar is found but cl_language_guide is not, the second break leaves id at
      // cl_language_guide and the exception names it.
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

      // Reached only when all nineteen lookups returned non-null views.
      return new ItemW4plusHeaderIntroBinding((ConstraintLayout) rootView, clAvatar,
          clLanguageGuide, clMineAvatar, clMineLanguageGroup, clOthersLanguageGroup, divider,
          ivChangeLanguage, ivW4Left, ivW4LeftIcon, ivW4Right, ivW4RightIcon, rivMineHead,
          rivOthersHead, tvCardMineLanguage, tvMine, tvMineLanguageCountry, tvOthers,
          tvOthersLanguage, tvOthersLanguageCountry);
    }
    // getResourceName gives the full package:type/entry name for the failing id; it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
