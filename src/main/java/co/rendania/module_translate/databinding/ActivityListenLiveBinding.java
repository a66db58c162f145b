/*
 * Binds the activity_listen_live layout to typed fields: inflate builds the tree and passes it to
 * bind, which checks each required child by id in a fixed order and constructs the binding only
 * when all are present. The root is a ScreenTouchLayout, so bind casts the given view to that
 * type, and getRoot returns it with that type. The fields are final and are set once by the
 * private constructor. The first missing child stops the lookup and raises an exception naming its
 * id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;
import co.rendania.w4.ui.view.ScreenTouchLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityListenLiveBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to ScreenTouchLayout, so the layout's
   * top-level view must be of that class.
   */
  @NonNull
  private final ScreenTouchLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomGroup;

  @NonNull
  public final ConstraintLayout clTopGroup;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivL;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivR;

  @NonNull
  public final ImageView ivSettings;

  /**
   * Typed as plain View, so any view class under iv_tab_bg satisfies the lookup.
   */
  @NonNull
  public final View ivTabBg;

  @NonNull
  public final LottieAnimationView laSound;

  @NonNull
  public final RecyclerView rvEarbudsData;

  @NonNull
  public final RecyclerView rvPhoneData;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBottomLanguage;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvEarbudsTips;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvTopLanguage;

  @NonNull
  public final TextView tvTopTip;

  /**
   * Typed as ConstraintLayout; if the view under vTitleBar is of another class, the assignment in
   * bind throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout vTitleBar;

  /**
   * Uses a null parent and no attaching, so the returned root has no parent-derived layout params.
   */
  @NonNull
  public static ActivityListenLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListenLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build matching layout params, while false defers attaching to
    // the step below.
    View root = inflater.inflate(R_2.layout.activity_listen_live, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the root as ScreenTouchLayout, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public ScreenTouchLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so only bind creates instances, and only after all 19 child lookups succeed.
   */
  private ActivityListenLiveBinding(@NonNull ScreenTouchLayout rootView,
      @NonNull ConstraintLayout clBottomGroup, @NonNull ConstraintLayout clTopGroup,
      @NonNull ImageView ivBack, @NonNull ImageView ivL, @NonNull ImageView ivMic, @NonNull ImageView ivR,
      @NonNull ImageView ivSettings, @NonNull View ivTabBg,
      @NonNull LottieAnimationView laSound, @NonNull RecyclerView rvEarbudsData, @NonNull RecyclerView rvPhoneData,
      @NonNull TabLayout tabLayout, @NonNull TextView tvBottomLanguage, @NonNull TextView tvBottomTip,
      @NonNull TextView tvEarbudsTips, @NonNull TextView tvPhoneTips, @NonNull TextView tvTopLanguage,
      @NonNull TextView tvTopTip, @NonNull ConstraintLayout vTitleBar) {
    this.rootView = rootView;
    this.clBottomGroup = clBottomGroup;
    this.clTopGroup = clTopGroup;
    this.ivBack = ivBack;
    this.ivL = ivL;
    this.ivMic = ivMic;
    this.ivR = ivR;
    this.ivSettings = ivSettings;
    this.ivTabBg = ivTabBg;
    this.laSound = laSound;
    this.rvEarbudsData = rvEarbudsData;
    this.rvPhoneData = rvPhoneData;
    this.tabLayout = tabLayout;
    this.tvBottomLanguage = tvBottomLanguage;
    this.tvBottomTip = tvBottomTip;
    this.tvEarbudsTips = tvEarbudsTips;
    this.tvPhoneTips = tvPhoneTips;
    this.tvTopLanguage = tvTopLanguage;
    this.tvTopTip = tvTopTip;
    this.vTitleBar = vTitleBar;
  }

  @NonNull
  public static ActivityListenLiveBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    // Any failed lookup breaks to the throw after this block; only reaching the return inside
    // means every view was found.
    missingId: {
      // Checked in this order, stopping at the first miss. For example, if every view up to
      // tv_bottom_language is found and tv_bottom_tip is not, the message names tv_bottom_tip and
      // the remaining views are not checked.
      id = R_2.id.cl_bottom_group;
      ConstraintLayout clBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (clBottomGroup == null) {
        break missingId;
      }

      id = R_2.id.cl_top_group;
      ConstraintLayout clTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (clTopGroup == null) {
        break missingId;
      }

      id = R_2.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R_2.id.iv_l;
      ImageView ivL = ViewBindings.findChildViewById(rootView, id);
      if (ivL == null) {
        break missingId;
      }

      id = R_2.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R_2.id.iv_r;
      ImageView ivR = ViewBindings.findChildViewById(rootView, id);
      if (ivR == null) {
        break missingId;
      }

      id = R_2.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R_2.id.iv_tab_bg;
      View ivTabBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBg == null) {
        break missingId;
      }

      id = R_2.id.la_sound;
      LottieAnimationView laSound = ViewBindings.findChildViewById(rootView, id);
      if (laSound == null) {
        break missingId;
      }

      id = R_2.id.rv_earbuds_data;
      RecyclerView rvEarbudsData = ViewBindings.findChildViewById(rootView, id);
      if (rvEarbudsData == null) {
        break missingId;
      }

      id = R_2.id.rv_phone_data;
      RecyclerView rvPhoneData = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneData == null) {
        break missingId;
      }

      // The ids tabLayout and vTitleBar are spelled in camel case, unlike the other ids here.
      id = R_2.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R_2.id.tv_bottom_language;
      TextView tvBottomLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLanguage == null) {
        break missingId;
      }

      id = R_2.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R_2.id.tv_earbuds_tips;
      TextView tvEarbudsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEarbudsTips == null) {
        break missingId;
      }

      id = R_2.id.tv_phone_tips;
      TextView tvPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R_2.id.tv_top_language;
      TextView tvTopLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLanguage == null) {
        break missingId;
      }

      id = R_2.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      // The last lookup; passing it means all 19 required children are present.
      id = R_2.id.vTitleBar;
      ConstraintLayout vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScreenTouchLayout, even when every
      // child was found.
      return new ActivityListenLiveBinding((ScreenTouchLayout) rootView, clBottomGroup, clTopGroup,
          ivBack, ivL, ivMic, ivR, ivSettings, ivTabBg, laSound, rvEarbudsData, rvPhoneData, tabLayout,
          tvBottomLanguage, tvBottomTip, tvEarbudsTips, tvPhoneTips, tvTopLanguage, tvTopTip,
          vTitleBar);
    }
    // Only reached via a break; getResourceName gives the full resource name of the missing id,
    // and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers handling a bad layout must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
