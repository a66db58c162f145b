/*
 * Gives the dual-earbud face-to-face screen typed, non-null handles to thirty-one views below its
 * layout root, plus the root itself. inflate builds the layout and passes its root to bind. bind
 * looks each id up in a fixed order and keeps the id it is checking. On the first null it jumps to
 * a single throw that names that id, so a binding object exists only when every view was found.
 * The fields are final and set once, so a binding stays tied to the one view tree it was built
 * from.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

/**
 * Typed references to the views of the activity_face_to_face_dual_earbuds layout that the
 * dual-earbud screen uses. Instances come only from bind, which fails on the first missing view.
 */
public final class ActivityFaceToFaceDualEarbudsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind checks each public field before construction, so none is null in a binding that exists.
   */
  @NonNull
  public final FrameLayout flLeftTalkButton;

  @NonNull
  public final FrameLayout flModeContainer;

  @NonNull
  public final FrameLayout flOnboardingContainer;

  @NonNull
  public final FrameLayout flOverlayMicContainer;

  @NonNull
  public final FrameLayout flRecognitionOverlay;

  @NonNull
  public final FrameLayout flRightTalkButton;

  /**
   * The declared types must match the layout's tags, or be supertypes of them, because
   * findChildViewById's result is cast to the variable's type. A mismatch throws
   * ClassCastException inside bind instead of the missing-view error.
   */
  @NonNull
  public final ImageView ivDisplayMode;

  @NonNull
  public final ImageView ivLeftEarLabel;

  @NonNull
  public final ImageView ivLeftLangIcon;

  @NonNull
  public final ImageView ivLeftTalkIcon;

  @NonNull
  public final ImageView ivMicStatusIcon;

  @NonNull
  public final ImageView ivMutePlayback;

  @NonNull
  public final ImageView ivRightEarLabel;

  @NonNull
  public final ImageView ivRightLangIcon;

  @NonNull
  public final ImageView ivRightTalkIcon;

  @NonNull
  public final ImageView ivSwapLang;

  @NonNull
  public final LinearLayout llGuideTip;

  @NonNull
  public final LinearLayout llMicStatus;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and rootView are the
   * same view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvTranslationList;

  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final TextView tvGuidePrimary;

  @NonNull
  public final TextView tvGuideSecondary;

  @NonNull
  public final TextView tvLeftLang;

  @NonNull
  public final TextView tvLeftTalkLabel;

  @NonNull
  public final TextView tvMicStatus;

  @NonNull
  public final TextView tvRightLang;

  @NonNull
  public final TextView tvRightTalkLabel;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final LinearLayout vBottomBar;

  @NonNull
  public final ImageView vSettingIcon;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  /**
   * Arguments come in field order, and bind passes them by position. Adding or removing a view
   * means changing this parameter list and the call in bind together.
   */
  private ActivityFaceToFaceDualEarbudsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLeftTalkButton, @NonNull FrameLayout flModeContainer,
      @NonNull FrameLayout flOnboardingContainer, @NonNull FrameLayout flOverlayMicContainer,
      @NonNull FrameLayout flRecognitionOverlay, @NonNull FrameLayout flRightTalkButton,
      @NonNull ImageView ivDisplayMode, @NonNull ImageView ivLeftEarLabel,
      @NonNull ImageView ivLeftLangIcon, @NonNull ImageView ivLeftTalkIcon,
      @NonNull ImageView ivMicStatusIcon, @NonNull ImageView ivMutePlayback,
      @NonNull ImageView ivRightEarLabel, @NonNull ImageView ivRightLangIcon,
      @NonNull ImageView ivRightTalkIcon, @NonNull ImageView ivSwapLang,
      @NonNull LinearLayout llGuideTip, @NonNull LinearLayout llMicStatus,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvTranslationList,
      @NonNull View statusBarSpacer, @NonNull TextView tvGuidePrimary,
      @NonNull TextView tvGuideSecondary, @NonNull TextView tvLeftLang,
      @NonNull TextView tvLeftTalkLabel, @NonNull TextView tvMicStatus,
      @NonNull TextView tvRightLang, @NonNull TextView tvRightTalkLabel, @NonNull ImageView vBackIv,
      @NonNull LinearLayout vBottomBar, @NonNull ImageView vSettingIcon,
      @NonNull ConstraintLayout vTitleLayout) {
    this.rootView = rootView;
    this.flLeftTalkButton = flLeftTalkButton;
    this.flModeContainer = flModeContainer;
    this.flOnboardingContainer = flOnboardingContainer;
    this.flOverlayMicContainer = flOverlayMicContainer;
    this.flRecognitionOverlay = flRecognitionOverlay;
    this.flRightTalkButton = flRightTalkButton;
    this.ivDisplayMode = ivDisplayMode;
    this.ivLeftEarLabel = ivLeftEarLabel;
    this.ivLeftLangIcon = ivLeftLangIcon;
    this.ivLeftTalkIcon = ivLeftTalkIcon;
    this.ivMicStatusIcon = ivMicStatusIcon;
    this.ivMutePlayback = ivMutePlayback;
    this.ivRightEarLabel = ivRightEarLabel;
    this.ivRightLangIcon = ivRightLangIcon;
    this.ivRightTalkIcon = ivRightTalkIcon;
    this.ivSwapLang = ivSwapLang;
    this.llGuideTip = llGuideTip;
    this.llMicStatus = llMicStatus;
    this.rootLayout = rootLayout;
    this.rvTranslationList = rvTranslationList;
    this.statusBarSpacer = statusBarSpacer;
    this.tvGuidePrimary = tvGuidePrimary;
    this.tvGuideSecondary = tvGuideSecondary;
    this.tvLeftLang = tvLeftLang;
    this.tvLeftTalkLabel = tvLeftTalkLabel;
    this.tvMicStatus = tvMicStatus;
    this.tvRightLang = tvRightLang;
    this.tvRightTalkLabel = tvRightTalkLabel;
    this.vBackIv = vBackIv;
    this.vBottomBar = vBottomBar;
    this.vSettingIcon = vSettingIcon;
    this.vTitleLayout = vTitleLayout;
  }

  /**
   * The view a caller attaches or returns as the screen's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and its layout_ attributes are not
   * turned into LayoutParams here.
   */
  @NonNull
  public static ActivityFaceToFaceDualEarbudsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceToFaceDualEarbudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent build the root's LayoutParams from
    // the XML. The returned view stays the layout root rather than parent, and attaching is done
    // by hand below when asked.
    View root = inflater.inflate(R_2.layout.activity_face_to_face_dual_earbuds, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's inflated root, since ids are searched only among its
   * descendants. The root is cast to ConstraintLayout partway through, so a root of another type
   * throws ClassCastException there, unless an earlier view was already missing.
   */
  @NonNull
  public static ActivityFaceToFaceDualEarbudsBinding bind(@NonNull View rootView) {
    // Always holds the id looked up last, so after a failed lookup it names the view the error
    // reports.
    int id;
    // Leaving this block by break skips the constructor and lands on the throw; the only other way
    // out is the return at its end.
    missingId: {
      // Lookups run in this order and stop at the first miss. A layout missing both
      // flLeftTalkButton and ivSwapLang reports only flLeftTalkButton.
      id = R_2.id.flLeftTalkButton;
      FrameLayout flLeftTalkButton = ViewBindings.findChildViewById(rootView, id);
      if (flLeftTalkButton == null) {
        // Jumps to the throw with id still set to the view just looked up.
        break missingId;
      }

      id = R_2.id.flModeContainer;
      FrameLayout flModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (flModeContainer == null) {
        break missingId;
      }

      id = R_2.id.flOnboardingContainer;
      FrameLayout flOnboardingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flOnboardingContainer == null) {
        break missingId;
      }

      id = R_2.id.flOverlayMicContainer;
      FrameLayout flOverlayMicContainer = ViewBindings.findChildViewById(rootView, id);
      if (flOverlayMicContainer == null) {
        break missingId;
      }

      id = R_2.id.flRecognitionOverlay;
      FrameLayout flRecognitionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (flRecognitionOverlay == null) {
        break missingId;
      }

      id = R_2.id.flRightTalkButton;
      FrameLayout flRightTalkButton = ViewBindings.findChildViewById(rootView, id);
      if (flRightTalkButton == null) {
        break missingId;
      }

      id = R_2.id.ivDisplayMode;
      ImageView ivDisplayMode = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplayMode == null) {
        break missingId;
      }

      id = R_2.id.ivLeftEarLabel;
      ImageView ivLeftEarLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftEarLabel == null) {
        break missingId;
      }

      id = R_2.id.ivLeftLangIcon;
      ImageView ivLeftLangIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLangIcon == null) {
        break missingId;
      }

      id = R_2.id.ivLeftTalkIcon;
      ImageView ivLeftTalkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTalkIcon == null) {
        break missingId;
      }

      id = R_2.id.ivMicStatusIcon;
      ImageView ivMicStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMicStatusIcon == null) {
        break missingId;
      }

      id = R_2.id.ivMutePlayback;
      ImageView ivMutePlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivMutePlayback == null) {
        break missingId;
      }

      id = R_2.id.ivRightEarLabel;
      ImageView ivRightEarLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivRightEarLabel == null) {
        break missingId;
      }

      id = R_2.id.ivRightLangIcon;
      ImageView ivRightLangIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLangIcon == null) {
        break missingId;
      }

      id = R_2.id.ivRightTalkIcon;
      ImageView ivRightTalkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTalkIcon == null) {
        break missingId;
      }

      id = R_2.id.ivSwapLang;
      ImageView ivSwapLang = ViewBindings.findChildViewById(rootView, id);
      if (ivSwapLang == null) {
        break missingId;
      }

      id = R_2.id.llGuideTip;
      LinearLayout llGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (llGuideTip == null) {
        break missingId;
      }

      id = R_2.id.llMicStatus;
      LinearLayout llMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (llMicStatus == null) {
        break missingId;
      }

      // The root itself is rootLayout; findChildViewById never matches the root.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookups resume after the cast; id still holds the llMicStatus id, but the cast cannot
      // reach the throw below, only a ClassCastException.
      id = R_2.id.rvTranslationList;
      RecyclerView rvTranslationList = ViewBindings.findChildViewById(rootView, id);
      if (rvTranslationList == null) {
        break missingId;
      }

      // Typed as plain View, so any view carrying this id passes; only its absence fails.
      id = R_2.id.statusBarSpacer;
      View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R_2.id.tvGuidePrimary;
      TextView tvGuidePrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvGuidePrimary == null) {
        break missingId;
      }

      id = R_2.id.tvGuideSecondary;
      TextView tvGuideSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSecondary == null) {
        break missingId;
      }

      id = R_2.id.tvLeftLang;
      TextView tvLeftLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLang == null) {
        break missingId;
      }

      id = R_2.id.tvLeftTalkLabel;
      TextView tvLeftTalkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTalkLabel == null) {
        break missingId;
      }

      id = R_2.id.tvMicStatus;
      TextView tvMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMicStatus == null) {
        break missingId;
      }

      id = R_2.id.tvRightLang;
      TextView tvRightLang = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLang == null) {
        break missingId;
      }

      id = R_2.id.tvRightTalkLabel;
      TextView tvRightTalkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTalkLabel == null) {
        break missingId;
      }

      id = R_2.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      id = R_2.id.vBottomBar;
      LinearLayout vBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBar == null) {
        break missingId;
      }

      id = R_2.id.vSettingIcon;
      ImageView vSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (vSettingIcon == null) {
        break missingId;
      }

      id = R_2.id.vTitleLayout;
      // A nested ConstraintLayout found by id under the root; it is a different view from
      // rootLayout.
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again here, so rootView and
      // rootLayout end up as the same object.
      return new ActivityFaceToFaceDualEarbudsBinding((ConstraintLayout) rootView, flLeftTalkButton,
          flModeContainer, flOnboardingContainer, flOverlayMicContainer, flRecognitionOverlay,
          flRightTalkButton, ivDisplayMode, ivLeftEarLabel, ivLeftLangIcon, ivLeftTalkIcon,
          ivMicStatusIcon, ivMutePlayback, ivRightEarLabel, ivRightLangIcon, ivRightTalkIcon,
          ivSwapLang, llGuideTip, llMicStatus, rootLayout, rvTranslationList, statusBarSpacer,
          tvGuidePrimary, tvGuideSecondary, tvLeftLang, tvLeftTalkLabel, tvMicStatus, tvRightLang,
          tvRightTalkLabel, vBackIv, vBottomBar, vSettingIcon, vTitleLayout);
    }
    // getResourceName turns the failing id into a package:type/entry name, for example one ending
    // in id/ivSwapLang. It throws Resources.NotFoundException if the id is not in the app's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name, so the log shows which required view the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
