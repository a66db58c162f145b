/*
 * Wraps one inflated music-mode layout in an object that exposes each of its required child views
 * as a typed final field, so callers avoid repeated findViewById calls and casts. Both inflate
 * overloads end in bind, which can also be called directly on a view inflated elsewhere. bind
 * looks every child up by ID in a fixed order, stops at the first one that is absent and throws an
 * exception naming it; only when all are present does it call the private constructor. After that
 * the binding holds no mutable state, since every field is final and set exactly once.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;
import co.rendania.module_translate.ui.widget.AutoScrollRecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.rendania.upup.comm.widget.MusicSpectrumBar;

/**
 * Instances come only from bind, because the constructor is private, and every field is non-null
 * by construction since bind rejects any null lookup before building the object.
 */
public final class ActivityMusicModeBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and reached through getRoot as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomGroup;

  @NonNull
  public final ConstraintLayout clModeIntro;

  @NonNull
  public final ConstraintLayout clTimeGroup;

  @NonNull
  public final ConstraintLayout clTopGroup;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies that visibility
   * to each view it references in the layout XML, so those views can be shown or hidden together
   * through this one field.
   */
  @NonNull
  public final Group groupEarbuds;

  @NonNull
  public final Group groupPhone;

  /**
   * A Guideline is an invisible anchor that sibling constraints position against; it has no
   * content to set.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivChangeEarbudsLanguageIcon;

  @NonNull
  public final ImageView ivChangeLanguageIcon;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final ImageView ivIntro1;

  @NonNull
  public final ImageView ivLeftEarbud;

  @NonNull
  public final ImageButton ivMic;

  /**
   * Declared as TextView despite the iv prefix, so only TextView methods are available on it, and
   * the layout element must be a TextView or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivPlayIntro;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivRightEarbud;

  @NonNull
  public final LottieAnimationView lottieRecording;

  @NonNull
  public final MusicSpectrumBar musicView;

  @NonNull
  public final NestedScrollView nsvLeft;

  @NonNull
  public final NestedScrollView nsvRight;

  @NonNull
  public final AutoScrollRecyclerView rvEarbudsData;

  @NonNull
  public final AutoScrollRecyclerView rvPhoneData;

  @NonNull
  public final TextView tvEarbudsTips;

  @NonNull
  public final TextView tvIntro1;

  @NonNull
  public final TextView tvLanguageEarbuds;

  @NonNull
  public final TextView tvLanguageEarbudsCountry;

  @NonNull
  public final TextView tvLanguageEarbudsSmall;

  @NonNull
  public final TextView tvLanguagePhone;

  @NonNull
  public final TextView tvLanguagePhoneCountry;

  @NonNull
  public final TextView tvLanguagePhoneSmall;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvPlayTip;

  @NonNull
  public final TextView tvTestLeft;

  @NonNull
  public final TextView tvTestRight;

  @NonNull
  public final TextView tvTimeTotal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvW4LiteCallTip;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final ConstraintLayout vBottomLayout;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  @NonNull
  public final ImageView vTitleRightIcon;

  /**
   * Private so the only path to an instance is bind, which has already checked every argument for
   * null. The parameter order must match the argument order of the single call in bind, because
   * many parameters share a type and a swapped pair would still compile.
   */
  private ActivityMusicModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomGroup, @NonNull ConstraintLayout clModeIntro,
      @NonNull ConstraintLayout clTimeGroup, @NonNull ConstraintLayout clTopGroup,
      @NonNull Group groupEarbuds, @NonNull Group groupPhone, @NonNull Guideline guideline,
      @NonNull ImageView ivArrow, @NonNull ImageView ivChangeEarbudsLanguageIcon,
      @NonNull ImageView ivChangeLanguageIcon, @NonNull ImageView ivFloat,
      @NonNull ImageView ivIntro1, @NonNull ImageView ivLeftEarbud, @NonNull ImageButton ivMic,
      @NonNull TextView ivPlayIntro, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivRightEarbud, @NonNull LottieAnimationView lottieRecording,
      @NonNull MusicSpectrumBar musicView, @NonNull NestedScrollView nsvLeft,
      @NonNull NestedScrollView nsvRight, @NonNull AutoScrollRecyclerView rvEarbudsData,
      @NonNull AutoScrollRecyclerView rvPhoneData, @NonNull TextView tvEarbudsTips,
      @NonNull TextView tvIntro1, @NonNull TextView tvLanguageEarbuds,
      @NonNull TextView tvLanguageEarbudsCountry, @NonNull TextView tvLanguageEarbudsSmall,
      @NonNull TextView tvLanguagePhone, @NonNull TextView tvLanguagePhoneCountry,
      @NonNull TextView tvLanguagePhoneSmall, @NonNull TextView tvPhoneTips,
      @NonNull TextView tvPlayTip, @NonNull TextView tvTestLeft, @NonNull TextView tvTestRight,
      @NonNull TextView tvTimeTotal, @NonNull TextView tvTitle, @NonNull TextView tvW4LiteCallTip,
      @NonNull ImageView vBackIv, @NonNull ConstraintLayout vBottomLayout,
      @NonNull ConstraintLayout vTitleLayout, @NonNull ImageView vTitleRightIcon) {
    this.rootView = rootView;
    this.clBottomGroup = clBottomGroup;
    this.clModeIntro = clModeIntro;
    this.clTimeGroup = clTimeGroup;
    this.clTopGroup = clTopGroup;
    this.groupEarbuds = groupEarbuds;
    this.groupPhone = groupPhone;
    this.guideline = guideline;
    this.ivArrow = ivArrow;
    this.ivChangeEarbudsLanguageIcon = ivChangeEarbudsLanguageIcon;
    this.ivChangeLanguageIcon = ivChangeLanguageIcon;
    this.ivFloat = ivFloat;
    this.ivIntro1 = ivIntro1;
    this.ivLeftEarbud = ivLeftEarbud;
    this.ivMic = ivMic;
    this.ivPlayIntro = ivPlayIntro;
    this.ivQuestion = ivQuestion;
    this.ivRightEarbud = ivRightEarbud;
    this.lottieRecording = lottieRecording;
    this.musicView = musicView;
    this.nsvLeft = nsvLeft;
    this.nsvRight = nsvRight;
    this.rvEarbudsData = rvEarbudsData;
    this.rvPhoneData = rvPhoneData;
    this.tvEarbudsTips = tvEarbudsTips;
    this.tvIntro1 = tvIntro1;
    this.tvLanguageEarbuds = tvLanguageEarbuds;
    this.tvLanguageEarbudsCountry = tvLanguageEarbudsCountry;
    this.tvLanguageEarbudsSmall = tvLanguageEarbudsSmall;
    this.tvLanguagePhone = tvLanguagePhone;
    this.tvLanguagePhoneCountry = tvLanguagePhoneCountry;
    this.tvLanguagePhoneSmall = tvLanguagePhoneSmall;
    this.tvPhoneTips = tvPhoneTips;
    this.tvPlayTip = tvPlayTip;
    this.tvTestLeft = tvTestLeft;
    this.tvTestRight = tvTestRight;
    this.tvTimeTotal = tvTimeTotal;
    this.tvTitle = tvTitle;
    this.tvW4LiteCallTip = tvW4LiteCallTip;
    this.vBackIv = vBackIv;
    this.vBottomLayout = vBottomLayout;
    this.vTitleLayout = vTitleLayout;
    this.vTitleRightIcon = vTitleRightIcon;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, which is the view a host puts on
   * screen; it stays fixed for the lifetime of the binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: with a null root, LayoutInflater ignores the layout_ attributes on
   * the XML root, so the root takes the layout params of whatever container it is later added to.
   */
  @NonNull
  public static ActivityMusicModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is used to generate layout params for the inflated root and, if
   * attachToParent is true, as the container it is added to.
   */
  @NonNull
  public static ActivityMusicModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because LayoutInflater returns
    // the parent rather than the inflated view when it attaches, and bind needs the inflated root
    // itself; attaching is done separately just below.
    View root = inflater.inflate(R_2.layout.activity_music_mode, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      // addView with no index places the root after any children the parent already holds.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, whether by the inflate overloads or
   * another route; it does no inflation itself.
   */
  @NonNull
  public static ActivityMusicModeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing is reported by name.
    int id;
    // Labeled block used in place of nested ifs: each break jumps past the return to the error
    // path with id still holding the ID that failed, so a run in which every lookup succeeds never
    // reaches the throw.
    missingId: {
      id = R_2.id.cl_bottom_group;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the ID. Its generic result is cast to the declared local type, so a
      // layout element of a different class fails here with ClassCastException instead of
      // returning null.
      ConstraintLayout clBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (clBottomGroup == null) {
        break missingId;
      }

      id = R_2.id.cl_mode_intro;
      ConstraintLayout clModeIntro = ViewBindings.findChildViewById(rootView, id);
      if (clModeIntro == null) {
        break missingId;
      }

      id = R_2.id.cl_time_group;
      ConstraintLayout clTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (clTimeGroup == null) {
        break missingId;
      }

      id = R_2.id.cl_top_group;
      ConstraintLayout clTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (clTopGroup == null) {
        break missingId;
      }

      id = R_2.id.group_earbuds;
      Group groupEarbuds = ViewBindings.findChildViewById(rootView, id);
      if (groupEarbuds == null) {
        break missingId;
      }

      id = R_2.id.group_phone;
      Group groupPhone = ViewBindings.findChildViewById(rootView, id);
      if (groupPhone == null) {
        break missingId;
      }

      id = R_2.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R_2.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R_2.id.iv_change_earbuds_language_icon;
      ImageView ivChangeEarbudsLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeEarbudsLanguageIcon == null) {
        break missingId;
      }

      id = R_2.id.iv_change_language_icon;
      ImageView ivChangeLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeLanguageIcon == null) {
        break missingId;
      }

      id = R_2.id.iv_float;
      ImageView ivFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivFloat == null) {
        break missingId;
      }

      // Lookups run strictly in this order, so which view gets reported depends on position: if
      // both iv_intro_1 and tv_title are missing, only iv_intro_1 is named, because it is checked
      // first and the block is left at once.
      id = R_2.id.iv_intro_1;
      ImageView ivIntro1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntro1 == null) {
        break missingId;
      }

      id = R_2.id.iv_left_earbud;
      ImageView ivLeftEarbud = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftEarbud == null) {
        break missingId;
      }

      id = R_2.id.iv_mic;
      // ImageButton is a subclass of ImageView, but the field is declared as ImageButton, so a
      // plain ImageView in the layout with this ID fails the cast.
      ImageButton ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R_2.id.iv_play_intro;
      TextView ivPlayIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIntro == null) {
        break missingId;
      }

      id = R_2.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R_2.id.iv_right_earbud;
      ImageView ivRightEarbud = ViewBindings.findChildViewById(rootView, id);
      if (ivRightEarbud == null) {
        break missingId;
      }

      id = R_2.id.lottie_recording;
      LottieAnimationView lottieRecording = ViewBindings.findChildViewById(rootView, id);
      if (lottieRecording == null) {
        break missingId;
      }

      id = R_2.id.music_view;
      MusicSpectrumBar musicView = ViewBindings.findChildViewById(rootView, id);
      if (musicView == null) {
        break missingId;
      }

      id = R_2.id.nsv_left;
      NestedScrollView nsvLeft = ViewBindings.findChildViewById(rootView, id);
      if (nsvLeft == null) {
        break missingId;
      }

      id = R_2.id.nsv_right;
      NestedScrollView nsvRight = ViewBindings.findChildViewById(rootView, id);
      if (nsvRight == null) {
        break missingId;
      }

      id = R_2.id.rv_earbuds_data;
      AutoScrollRecyclerView rvEarbudsData = ViewBindings.findChildViewById(rootView, id);
      if (rvEarbudsData == null) {
        break missingId;
      }

      id = R_2.id.rv_phone_data;
      AutoScrollRecyclerView rvPhoneData = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneData == null) {
        break missingId;
      }

      id = R_2.id.tv_earbuds_tips;
      TextView tvEarbudsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEarbudsTips == null) {
        break missingId;
      }

      id = R_2.id.tv_intro_1;
      TextView tvIntro1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro1 == null) {
        break missingId;
      }

      id = R_2.id.tv_language_earbuds;
      TextView tvLanguageEarbuds = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageEarbuds == null) {
        break missingId;
      }

      id = R_2.id.tv_language_earbuds_country;
      TextView tvLanguageEarbudsCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageEarbudsCountry == null) {
        break missingId;
      }

      id = R_2.id.tv_language_earbuds_small;
      TextView tvLanguageEarbudsSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageEarbudsSmall == null) {
        break missingId;
      }

      id = R_2.id.tv_language_phone;
      TextView tvLanguagePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguagePhone == null) {
        break missingId;
      }

      id = R_2.id.tv_language_phone_country;
      TextView tvLanguagePhoneCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguagePhoneCountry == null) {
        break missingId;
      }

      id = R_2.id.tv_language_phone_small;
      TextView tvLanguagePhoneSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguagePhoneSmall == null) {
        break missingId;
      }

      id = R_2.id.tv_phone_tips;
      TextView tvPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R_2.id.tv_play_tip;
      TextView tvPlayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTip == null) {
        break missingId;
      }

      id = R_2.id.tv_test_left;
      TextView tvTestLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTestLeft == null) {
        break missingId;
      }

      id = R_2.id.tv_test_right;
      TextView tvTestRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTestRight == null) {
        break missingId;
      }

      id = R_2.id.tv_time_total;
      TextView tvTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTotal == null) {
        break missingId;
      }

      id = R_2.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R_2.id.tv_w4_lite_call_tip;
      TextView tvW4LiteCallTip = ViewBindings.findChildViewById(rootView, id);
      if (tvW4LiteCallTip == null) {
        break missingId;
      }

      // These last four IDs use camel-case names unlike the snake_case ones above; each constant
      // must match the android:id in the layout exactly, so renaming an ID in the XML means
      // editing the matching lookup here as well.
      id = R_2.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      id = R_2.id.vBottomLayout;
      ConstraintLayout vBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLayout == null) {
        break missingId;
      }

      id = R_2.id.vTitleLayout;
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      // Final lookup; reaching the return below means every preceding lookup found a view.
      id = R_2.id.vTitleRightIcon;
      ImageView vTitleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleRightIcon == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all lookups have succeeded, so a
      // root of another type throws ClassCastException at this point rather than the missing-view
      // exception. The argument order mirrors the constructor's parameter order.
      return new ActivityMusicModeBinding((ConstraintLayout) rootView, clBottomGroup, clModeIntro,
          clTimeGroup, clTopGroup, groupEarbuds, groupPhone, guideline, ivArrow,
          ivChangeEarbudsLanguageIcon, ivChangeLanguageIcon, ivFloat, ivIntro1, ivLeftEarbud, ivMic,
          ivPlayIntro, ivQuestion, ivRightEarbud, lottieRecording, musicView, nsvLeft, nsvRight,
          rvEarbudsData, rvPhoneData, tvEarbudsTips, tvIntro1, tvLanguageEarbuds,
          tvLanguageEarbudsCountry, tvLanguageEarbudsSmall, tvLanguagePhone,
          tvLanguagePhoneCountry, tvLanguagePhoneSmall, tvPhoneTips, tvPlayTip, tvTestLeft,
          tvTestRight, tvTimeTotal, tvTitle, tvW4LiteCallTip, vBackIv, vBottomLayout, vTitleLayout,
          vTitleRightIcon);
    }
    // Only reached through a break. getResourceName turns the numeric ID into its full resource
    // name of the form package:id/entry, so a missing tv_title gives a message ending in
    // ":id/tv_title". An ID unknown to the resources would throw Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null or a half-filled object, means no binding with an
    // absent field is ever created; callers that want to tolerate a missing view must catch this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
