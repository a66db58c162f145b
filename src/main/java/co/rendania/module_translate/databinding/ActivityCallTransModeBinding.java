/*
 * Wraps the activity_call_trans_mode layout in a ViewBinding that holds a final reference to the
 * root and to each of its 44 required child views. Callers get an instance either from inflate,
 * which builds the view tree and hands it to bind, or by calling bind directly on a tree that
 * already exists. bind looks up every id in a fixed sequence. It then either builds the binding
 * with all views or throws, naming the first id it could not find. Because the constructor is
 * private and only bind calls it, every instance has every field non-null. The fields are set once
 * and never reassigned, so an instance always points at the one tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

import com.rendania.upup.comm.widget.MusicSpectrumBar;

/**
 * Immutable holder of view references. It keeps no other state, so one instance per inflated tree
 * is enough, and it must not be reused after that tree is discarded.
 */
public final class ActivityCallTransModeBinding implements ViewBinding {
  /**
   * The layout's top view, stored as a ConstraintLayout because bind casts it to that type before
   * construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background1;

  @NonNull
  public final View background2;

  @NonNull
  public final ConstraintLayout clIntro1;

  @NonNull
  public final ConstraintLayout clIntro2;

  @NonNull
  public final ConstraintLayout clModeIntro;

  @NonNull
  public final ConstraintLayout clNativeSound;

  @NonNull
  public final ConstraintLayout clRecycleView;

  /**
   * A ConstraintLayout Guideline is an invisible positioning helper, so this reference is only
   * useful for changing the guide's position, not for showing content.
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
  public final ImageView ivControLeft;

  @NonNull
  public final ImageView ivFloat;

  @NonNull
  public final ImageView ivIntro1;

  @NonNull
  public final ImageView ivLanguageLeft;

  @NonNull
  public final ImageView ivLanguageRight;

  @NonNull
  public final ImageView ivLeftEarbud;

  @NonNull
  public final ImageView ivMeLeft;

  /**
   * Unlike the other iv-prefixed fields this is typed ImageButton, so bind's lookup for iv_mic
   * fails with a cast error if the layout ever declares that id as a plain ImageView.
   */
  @NonNull
  public final ImageButton ivMic;

  @NonNull
  public final ImageView ivRightEarbud;

  @NonNull
  public final ImageView ivTrumpet;

  @NonNull
  public final ImageView ivVolume;

  /**
   * Custom widget from the shared comm module, found by bind in the same way as the standard
   * widgets.
   */
  @NonNull
  public final MusicSpectrumBar musicView;

  @NonNull
  public final NestedScrollView nsvLeft;

  @NonNull
  public final NestedScrollView nsvRight;

  @NonNull
  public final RecyclerView rvData;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to all the views
   * it references in the layout, so callers should toggle the group rather than each member.
   */
  @NonNull
  public final Group topLanguageGroup;

  @NonNull
  public final TextView tvLanguageEarbuds;

  @NonNull
  public final TextView tvLanguageEarbudsCountry;

  @NonNull
  public final TextView tvLanguagePhone;

  @NonNull
  public final TextView tvLanguagePhoneCountry;

  @NonNull
  public final TextView tvMineLanguage;

  @NonNull
  public final TextView tvNativeSoundContent;

  @NonNull
  public final TextView tvOpenEnable;

  @NonNull
  public final TextView tvOtherLanguage;

  @NonNull
  public final TextView tvTestLeft;

  @NonNull
  public final TextView tvTestRight;

  @NonNull
  public final TextView tvTimeTotal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final ConstraintLayout vBottomLayout;

  @NonNull
  public final ImageView vTitleIv;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  @NonNull
  public final ImageView vTitleRightIcon;

  /**
   * Only bind calls this, and only after every lookup has succeeded. The parameter order must
   * match the argument list at the end of bind exactly, because several neighbouring parameters
   * share a type and a swap would still compile.
   */
  private ActivityCallTransModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background1, @NonNull View background2, @NonNull ConstraintLayout clIntro1,
      @NonNull ConstraintLayout clIntro2, @NonNull ConstraintLayout clModeIntro,
      @NonNull ConstraintLayout clNativeSound, @NonNull ConstraintLayout clRecycleView,
      @NonNull Guideline guideline, @NonNull ImageView ivArrow,
      @NonNull ImageView ivChangeEarbudsLanguageIcon, @NonNull ImageView ivChangeLanguageIcon,
      @NonNull ImageView ivControLeft, @NonNull ImageView ivFloat, @NonNull ImageView ivIntro1,
      @NonNull ImageView ivLanguageLeft, @NonNull ImageView ivLanguageRight,
      @NonNull ImageView ivLeftEarbud, @NonNull ImageView ivMeLeft, @NonNull ImageButton ivMic,
      @NonNull ImageView ivRightEarbud, @NonNull ImageView ivTrumpet, @NonNull ImageView ivVolume,
      @NonNull MusicSpectrumBar musicView, @NonNull NestedScrollView nsvLeft,
      @NonNull NestedScrollView nsvRight, @NonNull RecyclerView rvData,
      @NonNull Group topLanguageGroup, @NonNull TextView tvLanguageEarbuds,
      @NonNull TextView tvLanguageEarbudsCountry, @NonNull TextView tvLanguagePhone,
      @NonNull TextView tvLanguagePhoneCountry, @NonNull TextView tvMineLanguage,
      @NonNull TextView tvNativeSoundContent, @NonNull TextView tvOpenEnable,
      @NonNull TextView tvOtherLanguage, @NonNull TextView tvTestLeft, @NonNull TextView tvTestRight,
      @NonNull TextView tvTimeTotal, @NonNull TextView tvTitle, @NonNull ImageView vBackIv,
      @NonNull ConstraintLayout vBottomLayout, @NonNull ImageView vTitleIv,
      @NonNull ConstraintLayout vTitleLayout, @NonNull ImageView vTitleRightIcon) {
    // Plain field assignment with no copying or checking; non-null values are guaranteed by bind,
    // not by this constructor.
    this.rootView = rootView;
    this.background1 = background1;
    this.background2 = background2;
    this.clIntro1 = clIntro1;
    this.clIntro2 = clIntro2;
    this.clModeIntro = clModeIntro;
    this.clNativeSound = clNativeSound;
    this.clRecycleView = clRecycleView;
    this.guideline = guideline;
    this.ivArrow = ivArrow;
    this.ivChangeEarbudsLanguageIcon = ivChangeEarbudsLanguageIcon;
    this.ivChangeLanguageIcon = ivChangeLanguageIcon;
    this.ivControLeft = ivControLeft;
    this.ivFloat = ivFloat;
    this.ivIntro1 = ivIntro1;
    this.ivLanguageLeft = ivLanguageLeft;
    this.ivLanguageRight = ivLanguageRight;
    this.ivLeftEarbud = ivLeftEarbud;
    this.ivMeLeft = ivMeLeft;
    this.ivMic = ivMic;
    this.ivRightEarbud = ivRightEarbud;
    this.ivTrumpet = ivTrumpet;
    this.ivVolume = ivVolume;
    this.musicView = musicView;
    this.nsvLeft = nsvLeft;
    this.nsvRight = nsvRight;
    this.rvData = rvData;
    this.topLanguageGroup = topLanguageGroup;
    this.tvLanguageEarbuds = tvLanguageEarbuds;
    this.tvLanguageEarbudsCountry = tvLanguageEarbudsCountry;
    this.tvLanguagePhone = tvLanguagePhone;
    this.tvLanguagePhoneCountry = tvLanguagePhoneCountry;
    this.tvMineLanguage = tvMineLanguage;
    this.tvNativeSoundContent = tvNativeSoundContent;
    this.tvOpenEnable = tvOpenEnable;
    this.tvOtherLanguage = tvOtherLanguage;
    this.tvTestLeft = tvTestLeft;
    this.tvTestRight = tvTestRight;
    this.tvTimeTotal = tvTimeTotal;
    this.tvTitle = tvTitle;
    this.vBackIv = vBackIv;
    this.vBottomLayout = vBottomLayout;
    this.vTitleIv = vTitleIv;
    this.vTitleLayout = vTitleLayout;
    this.vTitleRightIcon = vTitleRightIcon;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so hosts can pass it to setContentView
   * or attach it elsewhere.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the XML root have no parent to resolve
   * against. The caller has to attach the returned root themselves.
   */
  @NonNull
  public static ActivityCallTransModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used to build correct LayoutParams for the root. When attachToParent is
   * true, parent must not be null, because it is dereferenced to add the view.
   */
  @NonNull
  public static ActivityCallTransModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false, so inflate returns the layout's own root rather than
    // parent. bind needs that root; adding it to parent is done by hand on the next lines.
    View root = inflater.inflate(R_2.layout.activity_call_trans_mode, parent, false);
    // Attaching happens before binding. If a required view is missing, the root has already been
    // added to parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checking is delegated to bind, so inflated and pre-existing trees go through the same
    // validation.
    return bind(root);
  }

  /**
   * Resolves every required id under rootView in order and stops at the first one that is missing.
   * For example, if tv_title is absent, the lookups before it succeed, id is left as tv_title's
   * value, and the method throws instead of returning.
   */
  @NonNull
  public static ActivityCallTransModeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that failed; the error
    // message at the end depends on this.
    int id;
    // A labeled block replaces nested ifs: any break jumps straight to the error code after the
    // block, and the only normal exit is the return at its end.
    missingId: {
      id = R_2.id.background1;
      // findChildViewById is generic in its return type, so each assignment below also casts. A
      // view with the right id but an incompatible class throws ClassCastException here instead of
      // reaching the missing-id path.
      View background1 = ViewBindings.findChildViewById(rootView, id);
      if (background1 == null) {
        break missingId;
      }

      id = R_2.id.background2;
      View background2 = ViewBindings.findChildViewById(rootView, id);
      if (background2 == null) {
        break missingId;
      }

      id = R_2.id.cl_intro_1;
      ConstraintLayout clIntro1 = ViewBindings.findChildViewById(rootView, id);
      if (clIntro1 == null) {
        break missingId;
      }

      id = R_2.id.cl_intro_2;
      ConstraintLayout clIntro2 = ViewBindings.findChildViewById(rootView, id);
      if (clIntro2 == null) {
        break missingId;
      }

      id = R_2.id.cl_mode_intro;
      ConstraintLayout clModeIntro = ViewBindings.findChildViewById(rootView, id);
      if (clModeIntro == null) {
        break missingId;
      }

      id = R_2.id.cl_native_sound;
      ConstraintLayout clNativeSound = ViewBindings.findChildViewById(rootView, id);
      if (clNativeSound == null) {
        break missingId;
      }

      id = R_2.id.cl_recycle_view;
      ConstraintLayout clRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (clRecycleView == null) {
        break missingId;
      }

      id = R_2.id.guideline;
      // Guideline and Group are looked up like ordinary views because both exist as real View
      // objects in the tree.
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

      id = R_2.id.iv_contro_left;
      ImageView ivControLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivControLeft == null) {
        break missingId;
      }

      id = R_2.id.iv_float;
      ImageView ivFloat = ViewBindings.findChildViewById(rootView, id);
      if (ivFloat == null) {
        break missingId;
      }

      id = R_2.id.iv_intro_1;
      ImageView ivIntro1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntro1 == null) {
        break missingId;
      }

      id = R_2.id.iv_language_left;
      ImageView ivLanguageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageLeft == null) {
        break missingId;
      }

      id = R_2.id.iv_language_right;
      ImageView ivLanguageRight = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageRight == null) {
        break missingId;
      }

      id = R_2.id.iv_left_earbud;
      ImageView ivLeftEarbud = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftEarbud == null) {
        break missingId;
      }

      id = R_2.id.iv_me_left;
      ImageView ivMeLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMeLeft == null) {
        break missingId;
      }

      id = R_2.id.iv_mic;
      ImageButton ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R_2.id.iv_right_earbud;
      ImageView ivRightEarbud = ViewBindings.findChildViewById(rootView, id);
      if (ivRightEarbud == null) {
        break missingId;
      }

      id = R_2.id.iv_trumpet;
      ImageView ivTrumpet = ViewBindings.findChildViewById(rootView, id);
      if (ivTrumpet == null) {
        break missingId;
      }

      id = R_2.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R_2.id.music_view;
      // Same lookup for the custom widget; its class must be on the classpath and match the tag in
      // the layout, or the cast fails.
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

      id = R_2.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R_2.id.top_language_group;
      // Group references are resolved by ConstraintLayout itself. This lookup only checks that the
      // helper view exists under the given id.
      Group topLanguageGroup = ViewBindings.findChildViewById(rootView, id);
      if (topLanguageGroup == null) {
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

      id = R_2.id.tv_mine_language;
      TextView tvMineLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvMineLanguage == null) {
        break missingId;
      }

      id = R_2.id.tv_native_sound_content;
      TextView tvNativeSoundContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNativeSoundContent == null) {
        break missingId;
      }

      id = R_2.id.tv_open_enable;
      TextView tvOpenEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenEnable == null) {
        break missingId;
      }

      id = R_2.id.tv_other_language;
      TextView tvOtherLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLanguage == null) {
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

      id = R_2.id.vTitleIv;
      ImageView vTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleIv == null) {
        break missingId;
      }

      id = R_2.id.vTitleLayout;
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      id = R_2.id.vTitleRightIcon;
      ImageView vTitleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleRightIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Passing any other
      // root to bind throws ClassCastException after all child lookups have succeeded.
      return new ActivityCallTransModeBinding((ConstraintLayout) rootView, background1, background2,
          clIntro1, clIntro2, clModeIntro, clNativeSound, clRecycleView, guideline, ivArrow,
          ivChangeEarbudsLanguageIcon, ivChangeLanguageIcon, ivControLeft, ivFloat, ivIntro1,
          ivLanguageLeft, ivLanguageRight, ivLeftEarbud, ivMeLeft, ivMic, ivRightEarbud, ivTrumpet,
          ivVolume, musicView, nsvLeft, nsvRight, rvData, topLanguageGroup, tvLanguageEarbuds,
          tvLanguageEarbudsCountry, tvLanguagePhone, tvLanguagePhoneCountry, tvMineLanguage,
          tvNativeSoundContent, tvOpenEnable, tvOtherLanguage, tvTestLeft, tvTestRight, tvTimeTotal,
          tvTitle, vBackIv, vBottomLayout, vTitleIv, vTitleLayout, vTitleRightIcon);
    }
    // Only reached through a break. getResourceName turns the numeric id into its full
    // package:type/entry form, so the message shows a readable id such as one ending in
    // id/tv_title rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException to match the non-null contract of the fields. Callers that
    // want to handle a mismatched layout have to catch it here, because no binding object is
    // produced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
