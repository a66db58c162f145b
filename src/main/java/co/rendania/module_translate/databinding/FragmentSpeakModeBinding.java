/*
 * Gives typed, non-null access to the views of the fragment_speak_mode layout, so callers need no
 * findViewById calls. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up 25 child views by id in a fixed order and passes them, with the root, to the
 * private constructor. If any lookup returns null, bind throws instead of returning, so a binding
 * object exists only when every view was found. The fields are final and set once, so one binding
 * stays tied to one inflated tree for its whole life.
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

import co.rendania.module_translate.AppResources;
import co.rendania.module_translate.ui.widget.AutoScrollRecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class FragmentSpeakModeBinding implements ViewBinding {
  /**
   * The same object bind received, held as a ConstraintLayout after bind's cast; getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomGroup;

  @NonNull
  public final ConstraintLayout clModeIntro;

  @NonNull
  public final ConstraintLayout clTopGroup;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references together, so changing
   * this group's visibility affects every view the layout lists for it.
   */
  @NonNull
  public final Group groupEarbuds;

  @NonNull
  public final Group groupPhone;

  @NonNull
  public final Guideline guideline;

  /**
   * Typed as a Lottie animation view, not an ImageView; the layout element with this id must be
   * that class or bind fails on assignment.
   */
  @NonNull
  public final LottieAnimationView ivArrow;

  @NonNull
  public final ImageView ivChangeEarbudsLanguageIcon;

  @NonNull
  public final ImageView ivChangeLanguageIcon;

  @NonNull
  public final ImageView ivIntro1;

  @NonNull
  public final ImageView ivLeftEarbud;

  /**
   * Its type is TextView, so the layout element with this id must be a TextView or subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TextView ivPlayIntro;

  @NonNull
  public final ImageView ivRightEarbud;

  @NonNull
  public final LottieAnimationView lottieRecording;

  /**
   * Both data lists use the module's AutoScrollRecyclerView type; the layout must declare that
   * class, not a plain RecyclerView, for bind's assignment to succeed.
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

  private FragmentSpeakModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomGroup, @NonNull ConstraintLayout clModeIntro,
      @NonNull ConstraintLayout clTopGroup, @NonNull Group groupEarbuds,
      @NonNull Group groupPhone, @NonNull Guideline guideline,
      @NonNull LottieAnimationView ivArrow, @NonNull ImageView ivChangeEarbudsLanguageIcon,
      @NonNull ImageView ivChangeLanguageIcon, @NonNull ImageView ivIntro1,
      @NonNull ImageView ivLeftEarbud, @NonNull TextView ivPlayIntro,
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

  /**
   * Satisfies ViewBinding; the covariant ConstraintLayout return type saves callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams, so
   * whoever later adds the root to a container must supply them.
   */
  @NonNull
  public static FragmentSpeakModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeakModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching: the parent still supplies
    // LayoutParams, and inflate returns the layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(AppResources.layout.fragment_speak_mode, parent, false);
    // Attaching is done here by hand; passing true requires a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws because a required view is absent, the root has already been added to parent
    // when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentSpeakModeBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block; its id is then reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if cl_mode_intro and tv_phone_tips were both
      // absent, the break happens at cl_mode_intro and the later lookups never run.
      id = AppResources.id.cl_bottom_group;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup, so a non-group root fails at
      // this first id. The generic result is cast to the declared type on assignment, so a view of
      // another class throws ClassCastException instead of breaking out.
      ConstraintLayout clBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (clBottomGroup == null) {
        break missingId;
      }

      id = AppResources.id.cl_mode_intro;
      ConstraintLayout clModeIntro = ViewBindings.findChildViewById(rootView, id);
      if (clModeIntro == null) {
        break missingId;
      }

      id = AppResources.id.cl_top_group;
      ConstraintLayout clTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (clTopGroup == null) {
        break missingId;
      }

      // A Group is found by id like any other view; the lookup does not check which views it
      // references.
      id = AppResources.id.group_earbuds;
      Group groupEarbuds = ViewBindings.findChildViewById(rootView, id);
      if (groupEarbuds == null) {
        break missingId;
      }

      id = AppResources.id.group_phone;
      Group groupPhone = ViewBindings.findChildViewById(rootView, id);
      if (groupPhone == null) {
        break missingId;
      }

      id = AppResources.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = AppResources.id.iv_arrow;
      LottieAnimationView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = AppResources.id.iv_change_earbuds_language_icon;
      ImageView ivChangeEarbudsLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeEarbudsLanguageIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_change_language_icon;
      ImageView ivChangeLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeLanguageIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_intro_1;
      ImageView ivIntro1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIntro1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_left_earbud;
      ImageView ivLeftEarbud = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftEarbud == null) {
        break missingId;
      }

      id = AppResources.id.iv_play_intro;
      TextView ivPlayIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIntro == null) {
        break missingId;
      }

      id = AppResources.id.iv_right_earbud;
      ImageView ivRightEarbud = ViewBindings.findChildViewById(rootView, id);
      if (ivRightEarbud == null) {
        break missingId;
      }

      id = AppResources.id.lottie_recording;
      LottieAnimationView lottieRecording = ViewBindings.findChildViewById(rootView, id);
      if (lottieRecording == null) {
        break missingId;
      }

      id = AppResources.id.rv_earbuds_data;
      AutoScrollRecyclerView rvEarbudsData = ViewBindings.findChildViewById(rootView, id);
      if (rvEarbudsData == null) {
        break missingId;
      }

      id = AppResources.id.rv_phone_data;
      AutoScrollRecyclerView rvPhoneData = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneData == null) {
        break missingId;
      }

      id = AppResources.id.tv_earbuds_tips;
      TextView tvEarbudsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEarbudsTips == null) {
        break missingId;
      }

      id = AppResources.id.tv_intro_1;
      TextView tvIntro1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_language_earbuds;
      TextView tvLanguageEarbuds = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageEarbuds == null) {
        break missingId;
      }

      id = AppResources.id.tv_language_earbuds_country;
      TextView tvLanguageEarbudsCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageEarbudsCountry == null) {
        break missingId;
      }

      id = AppResources.id.tv_language_earbuds_small;
      TextView tvLanguageEarbudsSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageEarbudsSmall == null) {
        break missingId;
      }

      id = AppResources.id.tv_language_phone;
      TextView tvLanguagePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguagePhone == null) {
        break missingId;
      }

      id = AppResources.id.tv_language_phone_country;
      TextView tvLanguagePhoneCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguagePhoneCountry == null) {
        break missingId;
      }

      id = AppResources.id.tv_language_phone_small;
      TextView tvLanguagePhoneSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguagePhoneSmall == null) {
        break missingId;
      }

      id = AppResources.id.tv_phone_tips;
      TextView tvPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The root cast happens last, so a root of
      // another ViewGroup type throws ClassCastException only after every child was found.
      return new FragmentSpeakModeBinding((ConstraintLayout) rootView, clBottomGroup, clModeIntro,
          clTopGroup, groupEarbuds, groupPhone, guideline, ivArrow, ivChangeEarbudsLanguageIcon,
          ivChangeLanguageIcon, ivIntro1, ivLeftEarbud, ivPlayIntro, ivRightEarbud, lottieRecording,
          rvEarbudsData, rvPhoneData, tvEarbudsTips, tvIntro1, tvLanguageEarbuds,
          tvLanguageEarbudsCountry, tvLanguageEarbudsSmall, tvLanguagePhone, tvLanguagePhoneCountry,
          tvLanguagePhoneSmall, tvPhoneTips);
    }
    // id is assigned just before each lookup, so it still holds the failed lookup's id here;
    // getResourceName turns that number into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers who want to handle a layout mismatch must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
