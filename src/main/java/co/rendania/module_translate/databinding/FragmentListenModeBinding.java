/*
 * Maps the fragment_listen_mode layout onto typed fields for its 25 named children. Both inflate
 * overloads end in bind, which resolves every child in a fixed order and stops at the first one
 * that is absent. If all are found, bind passes them by position to the private constructor. Every
 * field is final and set once, so the binding reflects only the tree given to bind. A missing ID
 * surfaces as a NullPointerException carrying the resource name.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R;
import co.rendania.module_translate.ui.widget.AutoScrollRecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentListenModeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the next two ConstraintLayouts are containers inside the root. They are found by ID
   * like any other child, not through a nested binding class.
   */
  @NonNull
  public final ConstraintLayout clBottomGroup;

  @NonNull
  public final ConstraintLayout clModeIntro;

  @NonNull
  public final ConstraintLayout clTopGroup;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies its visibility and elevation to the
   * views it references, so toggling one Group changes several children at once.
   */
  @NonNull
  public final Group groupEarbuds;

  @NonNull
  public final Group groupPhone;

  /**
   * A Guideline is an invisible positioning helper. Children constrained to it move when its
   * position changes.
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
  public final ImageView ivIntro1;

  @NonNull
  public final ImageView ivLeftEarbud;

  /**
   * Declared as a TextView, matching its lookup in bind, so callers get TextView methods on this
   * field.
   */
  @NonNull
  public final TextView ivPlayIntro;

  @NonNull
  public final ImageView ivRightEarbud;

  /**
   * Lottie view that renders an animation. This binding only locates it and neither starts nor
   * stops playback.
   */
  @NonNull
  public final LottieAnimationView lottieRecording;

  /**
   * Project widget type. The binding only locates this view and configures nothing on it.
   */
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
  public static FragmentListenModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root gets no parent-derived layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because with true the inflater returns the parent, and bind
    // would then search and cast the wrong view. When attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_listen_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Arguments are positional and many share a type. Swapping two TextView arguments here, or in
   * the call in bind, still compiles but binds the wrong views. Keep both orders aligned with the
   * field list.
   */
  private FragmentListenModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomGroup, @NonNull ConstraintLayout clModeIntro,
      @NonNull ConstraintLayout clTopGroup, @NonNull Group groupEarbuds, @NonNull Group groupPhone,
      @NonNull Guideline guideline, @NonNull ImageView ivArrow,
      @NonNull ImageView ivChangeEarbudsLanguageIcon, @NonNull ImageView ivChangeLanguageIcon,
      @NonNull ImageView ivIntro1, @NonNull ImageView ivLeftEarbud, @NonNull TextView ivPlayIntro,
      @NonNull ImageView ivRightEarbud, @NonNull LottieAnimationView lottieRecording,
      @NonNull AutoScrollRecyclerView rvEarbudsData, @NonNull AutoScrollRecyclerView rvPhoneData,
      @NonNull TextView tvEarbudsTips, @NonNull TextView tvIntro1,
      @NonNull TextView tvLanguageEarbuds, @NonNull TextView tvLanguageEarbudsCountry,
      @NonNull TextView tvLanguageEarbudsSmall, @NonNull TextView tvLanguagePhone,
      @NonNull TextView tvLanguagePhoneCountry, @NonNull TextView tvLanguagePhoneSmall,
      @NonNull TextView tvPhoneTips) {
    this.rootView = rootView;
    this.clBottomGroup = clBottomGroup;
    this.clModeIntro = clModeIntro;
    this.clTopGroup = clTopGroup;
    this.groupEarbuds = groupEarbuds;
    this.groupPhone = groupPhone;
    this.guideline = guideline;
    this.ivArrow = ivArrow;
    this.ivChangeEarbudsLanguageIcon = ivChangeEarbudsLanguageIcon;
    this.ivChangeLanguageIcon = ivChangeLanguageIcon;
    this.ivIntro1 = ivIntro1;
    this.ivLeftEarbud = ivLeftEarbud;
    this.ivPlayIntro = ivPlayIntro;
    this.ivRightEarbud = ivRightEarbud;
    this.lottieRecording = lottieRecording;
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
  }

  @NonNull
  public static FragmentListenModeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cl_bottom_group;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // If the ID belongs to a view of another class, a ClassCastException is thrown instead of
      // the missing-ID message.
      ConstraintLayout clBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (clBottomGroup == null) {
        break missingId;
      }

      id = R.id.cl_mode_intro;
      ConstraintLayout clModeIntro = ViewBindings.findChildViewById(rootView, id);
      if (clModeIntro == null) {
        break missingId;
      }

      id = R.id.cl_top_group;
      ConstraintLayout clTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (clTopGroup == null) {
        break missingId;
      }

      id = R.id.group_earbuds;
      // Group helpers are not drawn, but they still need an ID match here. Removing one from the
      // layout makes bind fail just like a missing visible view.
      Group groupEarbuds = ViewBindings.findChildViewById(rootView, id);
      if (groupEarbuds == null) {
        break missingId;
      }

      id = R.id.group_phone;
      Group groupPhone = ViewBindings.findChildViewById(rootView, id);
      if (groupPhone == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline is looked up like the others, so layouts must keep it under this ID even
      // though nothing is drawn for it.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_change_earbuds_language_icon;
      ImageView ivChangeEarbudsLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeEarbudsLanguageIcon == null) {
        break missingId;
      }

      id = R.id.iv_change_language_icon;
      ImageView ivChangeLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeLanguageIcon == null) {
        break missingId;
      }

      id = R.id.iv_intro_1;
      ImageView ivIntro1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntro1 == null) {
        break missingId;
      }

      id = R.id.iv_left_earbud;
      ImageView ivLeftEarbud = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftEarbud == null) {
        break missingId;
      }

      id = R.id.iv_play_intro;
      // Looked up as a TextView, so the element with this ID must be a TextView or a subclass.
      TextView ivPlayIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIntro == null) {
        break missingId;
      }

      id = R.id.iv_right_earbud;
      ImageView ivRightEarbud = ViewBindings.findChildViewById(rootView, id);
      if (ivRightEarbud == null) {
        break missingId;
      }

      id = R.id.lottie_recording;
      // No child in this layout is optional. Every lookup, including this animation view, breaks
      // out on null.
      LottieAnimationView lottieRecording = ViewBindings.findChildViewById(rootView, id);
      if (lottieRecording == null) {
        break missingId;
      }

      id = R.id.rv_earbuds_data;
      AutoScrollRecyclerView rvEarbudsData = ViewBindings.findChildViewById(rootView, id);
      if (rvEarbudsData == null) {
        break missingId;
      }

      id = R.id.rv_phone_data;
      AutoScrollRecyclerView rvPhoneData = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneData == null) {
        break missingId;
      }

      id = R.id.tv_earbuds_tips;
      TextView tvEarbudsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEarbudsTips == null) {
        break missingId;
      }

      id = R.id.tv_intro_1;
      TextView tvIntro1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro1 == null) {
        break missingId;
      }

      id = R.id.tv_language_earbuds;
      TextView tvLanguageEarbuds = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageEarbuds == null) {
        break missingId;
      }

      id = R.id.tv_language_earbuds_country;
      TextView tvLanguageEarbudsCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageEarbudsCountry == null) {
        break missingId;
      }

      id = R.id.tv_language_earbuds_small;
      TextView tvLanguageEarbudsSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageEarbudsSmall == null) {
        break missingId;
      }

      id = R.id.tv_language_phone;
      TextView tvLanguagePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguagePhone == null) {
        break missingId;
      }

      id = R.id.tv_language_phone_country;
      TextView tvLanguagePhoneCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguagePhoneCountry == null) {
        break missingId;
      }

      id = R.id.tv_language_phone_small;
      TextView tvLanguagePhoneSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguagePhoneSmall == null) {
        break missingId;
      }

      // Last lookup. Getting past it means all 25 children were found.
      id = R.id.tv_phone_tips;
      TextView tvPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-ID error.
      return new FragmentListenModeBinding((ConstraintLayout) rootView, clBottomGroup, clModeIntro,
          clTopGroup, groupEarbuds, groupPhone, guideline, ivArrow, ivChangeEarbudsLanguageIcon,
          ivChangeLanguageIcon, ivIntro1, ivLeftEarbud, ivPlayIntro, ivRightEarbud,
          lottieRecording, rvEarbudsData, rvPhoneData, tvEarbudsTips, tvIntro1, tvLanguageEarbuds,
          tvLanguageEarbudsCountry, tvLanguageEarbudsSmall, tvLanguagePhone,
          tvLanguagePhoneCountry, tvLanguagePhoneSmall, tvPhoneTips);
    }
    // Reached only through a break, with id still set to the failed lookup. If both tv_intro_1 and
    // tv_phone_tips are missing, tv_intro_1 is named because it is checked earlier.
    // getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
