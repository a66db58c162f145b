/*
 * Binds one inflated screen layout to typed, non-null references for each of its identified child
 * views, so callers use fields instead of repeated id lookups. Callers either inflate the layout
 * through one of the inflate overloads or hand an already-inflated root to bind; both paths end in
 * bind. bind looks up each required child by id in a fixed order and throws on the first one it
 * cannot find, so an instance exists only when every field could be filled. The instance holds its
 * root and children in final fields and does not change them afterwards.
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
 * Each instance wraps one view tree; the public fields are final and set once by the private
 * constructor, so they keep pointing at the same views for as long as the binding is held.
 */
public final class ActivityW4LiteMusicModeBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ConstraintLayout because bind casts the given root to that
   * class; getRoot returns it.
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
   * A ConstraintLayout Group: setting visibility or elevation on it applies that value to every
   * view it references, so one call shows or hides a whole set of views.
   */
  @NonNull
  public final Group groupEarbuds;

  @NonNull
  public final Group groupPhone;

  /**
   * A ConstraintLayout Guideline serves only as an anchor for other views' constraints and draws
   * nothing itself.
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
  public final ImageView ivIconNext;

  @NonNull
  public final ImageView ivIntro1;

  @NonNull
  public final ImageView ivLeftEarbud;

  @NonNull
  public final ImageButton ivMic;

  /**
   * Held as a TextView, and bind looks it up with that type, so the layout entry for this id must
   * be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivPlayIntro;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivRightEarbud;

  @NonNull
  public final ImageView ivTimeIcon;

  /**
   * Lottie animation view; playback is started and stopped by callers, and nothing here does so.
   */
  @NonNull
  public final LottieAnimationView lottieRecording;

  @NonNull
  public final MusicSpectrumBar musicView;

  @NonNull
  public final NestedScrollView nsvLeft;

  @NonNull
  public final NestedScrollView nsvRight;

  /**
   * Both this field and rvPhoneData have the AutoScrollRecyclerView type from the module's widget
   * package, so callers get its extra methods without casting.
   */
  @NonNull
  public final AutoScrollRecyclerView rvEarbudsData;

  @NonNull
  public final AutoScrollRecyclerView rvPhoneData;

  @NonNull
  public final TextView tvEarbudsTips;

  @NonNull
  public final TextView tvGetDurationBtn;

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
  public final TextView tvTimeRemain;

  @NonNull
  public final TextView tvTimeRemainDetail;

  @NonNull
  public final TextView tvTimeTotal;

  @NonNull
  public final TextView tvW4LiteCallTip;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final ConstraintLayout vBottomLayout;

  @NonNull
  public final LottieAnimationView vLottie;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  @NonNull
  public final ImageView vTitleRightIcon;

  /**
   * Private so that only bind can create an instance, which is what lets every parameter and field
   * be marked non-null: bind calls this only after every lookup returned a view.
   */
  private ActivityW4LiteMusicModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomGroup, @NonNull ConstraintLayout clModeIntro,
      @NonNull ConstraintLayout clTimeGroup, @NonNull ConstraintLayout clTopGroup,
      @NonNull Group groupEarbuds, @NonNull Group groupPhone, @NonNull Guideline guideline,
      @NonNull ImageView ivArrow, @NonNull ImageView ivChangeEarbudsLanguageIcon,
      @NonNull ImageView ivChangeLanguageIcon, @NonNull ImageView ivFloat,
      @NonNull ImageView ivIconNext, @NonNull ImageView ivIntro1, @NonNull ImageView ivLeftEarbud,
      @NonNull ImageButton ivMic, @NonNull TextView ivPlayIntro, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivRightEarbud, @NonNull ImageView ivTimeIcon,
      @NonNull LottieAnimationView lottieRecording, @NonNull MusicSpectrumBar musicView,
      @NonNull NestedScrollView nsvLeft, @NonNull NestedScrollView nsvRight,
      @NonNull AutoScrollRecyclerView rvEarbudsData, @NonNull AutoScrollRecyclerView rvPhoneData,
      @NonNull TextView tvEarbudsTips, @NonNull TextView tvGetDurationBtn,
      @NonNull TextView tvIntro1, @NonNull TextView tvLanguageEarbuds,
      @NonNull TextView tvLanguageEarbudsCountry, @NonNull TextView tvLanguageEarbudsSmall,
      @NonNull TextView tvLanguagePhone, @NonNull TextView tvLanguagePhoneCountry,
      @NonNull TextView tvLanguagePhoneSmall, @NonNull TextView tvPhoneTips,
      @NonNull TextView tvPlayTip, @NonNull TextView tvTestLeft, @NonNull TextView tvTestRight,
      @NonNull TextView tvTimeRemain, @NonNull TextView tvTimeRemainDetail,
      @NonNull TextView tvTimeTotal, @NonNull TextView tvW4LiteCallTip,
      @NonNull ImageView vBackIv, @NonNull ConstraintLayout vBottomLayout,
      @NonNull LottieAnimationView vLottie, @NonNull ConstraintLayout vTitleLayout,
      @NonNull ImageView vTitleRightIcon) {
    // Assignments copy each reference as given; no view is checked, cloned or changed here.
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
    this.ivIconNext = ivIconNext;
    this.ivIntro1 = ivIntro1;
    this.ivLeftEarbud = ivLeftEarbud;
    this.ivMic = ivMic;
    this.ivPlayIntro = ivPlayIntro;
    this.ivQuestion = ivQuestion;
    this.ivRightEarbud = ivRightEarbud;
    this.ivTimeIcon = ivTimeIcon;
    this.lottieRecording = lottieRecording;
    this.musicView = musicView;
    this.nsvLeft = nsvLeft;
    this.nsvRight = nsvRight;
    this.rvEarbudsData = rvEarbudsData;
    this.rvPhoneData = rvPhoneData;
    this.tvEarbudsTips = tvEarbudsTips;
    this.tvGetDurationBtn = tvGetDurationBtn;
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
    this.tvTimeRemain = tvTimeRemain;
    this.tvTimeRemainDetail = tvTimeRemainDetail;
    this.tvTimeTotal = tvTimeTotal;
    this.tvW4LiteCallTip = tvW4LiteCallTip;
    this.vBackIv = vBackIv;
    this.vBottomLayout = vBottomLayout;
    this.vLottie = vLottie;
    this.vTitleLayout = vTitleLayout;
    this.vTitleRightIcon = vTitleRightIcon;
  }

  @NonNull
  public static ActivityW4LiteMusicModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root receives no layout params from a
    // parent; the caller must add getRoot() to a container or pass it to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityW4LiteMusicModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, even when attachToParent is true; passing
    // parent still lets the inflater build layout params for the root from that parent's type.
    View root = inflater.inflate(R_2.layout.activity_w4_lite_music_mode, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent requires a non-null
    // parent, or addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the child lookups and their failure
    // handling are the same on both paths.
    return bind(root);
  }

  /**
   * Works on a root inflated from this layout or one of its variants. If any required child is
   * absent, it throws NullPointerException naming that child's resource instead of returning a
   * partly filled binding.
   */
  @NonNull
  public static ActivityW4LiteMusicModeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the error message at the end reads.
    int id;
    // A labeled block instead of a loop: each failed check breaks out to the error path, and only
    // falling off the last check reaches the return inside the block.
    missingId: {
      // Each step sets id before its lookup, so the value left in id after a break always belongs
      // to the view that was not found, never to the last one that was.
      id = R_2.id.cl_bottom_group;
      // ViewBindings.findChildViewById searches the views beneath rootView for this id, and the
      // generic return type is cast to the declared local type, so a view of a different class
      // throws ClassCastException here rather than returning null.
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

      id = R_2.id.iv_icon_next;
      ImageView ivIconNext = ViewBindings.findChildViewById(rootView, id);
      if (ivIconNext == null) {
        break missingId;
      }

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
      // Declared as an ImageButton, not an ImageView like its neighbours, so the view with this id
      // must be an ImageButton or a subclass for the implicit cast to succeed.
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

      id = R_2.id.iv_time_icon;
      ImageView ivTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeIcon == null) {
        break missingId;
      }

      id = R_2.id.lottie_recording;
      LottieAnimationView lottieRecording = ViewBindings.findChildViewById(rootView, id);
      if (lottieRecording == null) {
        break missingId;
      }

      id = R_2.id.music_view;
      // MusicSpectrumBar comes from a shared widget package outside this module; the lookup and
      // null check are the same as for the framework views.
      MusicSpectrumBar musicView = ViewBindings.findChildViewById(rootView, id);
      if (musicView == null) {
        break missingId;
      }

      id = R_2.id.nsv_left;
      // The two scroll views are looked up directly by their own ids, like every other view here,
      // even when they contain other bound views.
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
      // The lookup order decides which id is reported when several views are missing: the first
      // failing check in this sequence wins, and later ones never run.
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

      id = R_2.id.tv_get_duration_btn;
      TextView tvGetDurationBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvGetDurationBtn == null) {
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

      id = R_2.id.tv_time_remain;
      TextView tvTimeRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemain == null) {
        break missingId;
      }

      id = R_2.id.tv_time_remain_detail;
      TextView tvTimeRemainDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemainDetail == null) {
        break missingId;
      }

      id = R_2.id.tv_time_total;
      TextView tvTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTotal == null) {
        break missingId;
      }

      id = R_2.id.tv_w4_lite_call_tip;
      TextView tvW4LiteCallTip = ViewBindings.findChildViewById(rootView, id);
      if (tvW4LiteCallTip == null) {
        break missingId;
      }

      // Not every id here follows the same naming style as its neighbours; each lookup must use
      // the exact id declared in the layout, and the field name does not have to match it.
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

      id = R_2.id.v_lottie;
      LottieAnimationView vLottie = ViewBindings.findChildViewById(rootView, id);
      if (vLottie == null) {
        break missingId;
      }

      id = R_2.id.vTitleLayout;
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      // Last required lookup; any further view added to the layout with an id and bound here needs
      // a new field, a new constructor parameter and a new check before the return.
      id = R_2.id.vTitleRightIcon;
      ImageView vTitleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleRightIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to ConstraintLayout only at
      // this point, so a root of another class throws ClassCastException only after all children
      // were found. Arguments must stay in the constructor's parameter order, because several
      // neighbouring parameters share a type and a swap would still compile.
      return new ActivityW4LiteMusicModeBinding((ConstraintLayout) rootView, clBottomGroup,
          clModeIntro, clTimeGroup, clTopGroup, groupEarbuds, groupPhone, guideline, ivArrow,
          ivChangeEarbudsLanguageIcon, ivChangeLanguageIcon, ivFloat, ivIconNext, ivIntro1,
          ivLeftEarbud, ivMic, ivPlayIntro, ivQuestion, ivRightEarbud, ivTimeIcon, lottieRecording,
          musicView, nsvLeft, nsvRight, rvEarbudsData, rvPhoneData, tvEarbudsTips, tvGetDurationBtn,
          tvIntro1, tvLanguageEarbuds, tvLanguageEarbudsCountry, tvLanguageEarbudsSmall,
          tvLanguagePhone, tvLanguagePhoneCountry, tvLanguagePhoneSmall, tvPhoneTips, tvPlayTip,
          tvTestLeft, tvTestRight, tvTimeRemain, tvTimeRemainDetail, tvTimeTotal, tvW4LiteCallTip,
          vBackIv, vBottomLayout, vLottie, vTitleLayout, vTitleRightIcon);
    }
    // The variable shares the label's name without conflict, since Java keeps labels and local
    // variables in separate namespaces. getResourceName turns the numeric id into its full
    // "package:type/entry" form; for example, a root whose cl_mode_intro view is absent breaks at
    // that check, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the chosen exception type; callers that want to recover from a
    // layout missing required views must catch it around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Implements the ViewBinding contract and returns the root passed to bind, the same view whether
   * the binding came from inflate or from bind directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
