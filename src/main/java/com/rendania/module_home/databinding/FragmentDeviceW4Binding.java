/*
 * Binds the fragment_device_w4 layout, whose root is a NestedScrollView, to typed fields for each
 * required view. The two inflate overloads load the layout and pass its root to bind. bind
 * resolves every id in field order and hands the views to the private constructor, and it can also
 * be used alone on a view inflated elsewhere. Binding succeeds only when every view is found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rendania.module_home.R;
import com.rendania.upup.comm.button.CommonButton;

import org.libpag.PAGImageView;

/**
 * Every field is final and set once. Unlike FragmentDeviceHeaderW4Binding, no field here aliases
 * the root, so the scroll view is reachable only through getRoot.
 */
public final class FragmentDeviceW4Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CommonButton cbBleSetting;

  /**
   * Typed as TextView, so the view with id cb_previous_step may be a TextView or any subclass.
   * Narrowing this type would make bind throw ClassCastException for a plain TextView.
   */
  @NonNull
  public final TextView cbPreviousStep;

  @NonNull
  public final ConstraintLayout clConnectingGroup;

  @NonNull
  public final ConstraintLayout clIntroGroup;

  @NonNull
  public final ConstraintLayout clSettingIntroGroup;

  @NonNull
  public final CommonButton continueBtn;

  @NonNull
  public final ImageView ivW4ConnectIntro;

  /**
   * Both PAGImageView fields use the libpag class, so the layout must declare that class, or a
   * subclass, for these ids.
   */
  @NonNull
  public final PAGImageView ivW4Intro;

  @NonNull
  public final PAGImageView pagConnecting;

  @NonNull
  public final TextView tvBleConnectIntro;

  @NonNull
  public final TextView tvBleConnecting;

  @NonNull
  public final TextView tvBleQuestion;

  @NonNull
  public final TextView tvConnectIntro;

  @NonNull
  public final TextView tvConnectingQuestion;

  @NonNull
  public final TextView tvImageText;

  @NonNull
  public final TextView vHaveQuestion;

  @NonNull
  public final LottieAnimationView vLottie;

  @NonNull
  public final TextView vShowConnectNewDevice;

  /**
   * Private so that only bind creates instances. Argument order matches the field order and the
   * call in bind, so all three must change together.
   */
  private FragmentDeviceW4Binding(@NonNull NestedScrollView rootView,
      @NonNull CommonButton cbBleSetting, @NonNull TextView cbPreviousStep,
      @NonNull ConstraintLayout clConnectingGroup, @NonNull ConstraintLayout clIntroGroup,
      @NonNull ConstraintLayout clSettingIntroGroup, @NonNull CommonButton continueBtn,
      @NonNull ImageView ivW4ConnectIntro, @NonNull PAGImageView ivW4Intro,
      @NonNull PAGImageView pagConnecting, @NonNull TextView tvBleConnectIntro,
      @NonNull TextView tvBleConnecting, @NonNull TextView tvBleQuestion,
      @NonNull TextView tvConnectIntro, @NonNull TextView tvConnectingQuestion,
      @NonNull TextView tvImageText, @NonNull TextView vHaveQuestion,
      @NonNull LottieAnimationView vLottie, @NonNull TextView vShowConnectNewDevice) {
    this.rootView = rootView;
    this.cbBleSetting = cbBleSetting;
    this.cbPreviousStep = cbPreviousStep;
    this.clConnectingGroup = clConnectingGroup;
    this.clIntroGroup = clIntroGroup;
    this.clSettingIntroGroup = clSettingIntroGroup;
    this.continueBtn = continueBtn;
    this.ivW4ConnectIntro = ivW4ConnectIntro;
    this.ivW4Intro = ivW4Intro;
    this.pagConnecting = pagConnecting;
    this.tvBleConnectIntro = tvBleConnectIntro;
    this.tvBleConnecting = tvBleConnecting;
    this.tvBleQuestion = tvBleQuestion;
    this.tvConnectIntro = tvConnectIntro;
    this.tvConnectingQuestion = tvConnectingQuestion;
    this.tvImageText = tvImageText;
    this.vHaveQuestion = vHaveQuestion;
    this.vLottie = vLottie;
    this.vShowConnectNewDevice = vShowConnectNewDevice;
  }

  /**
   * Returns the NestedScrollView that holds the whole layout.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are ignored and the view comes back
   * detached.
   */
  @NonNull
  public static FragmentDeviceW4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceW4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attaching happens by hand below, so bind always
    // receives the layout's own root, not parent.
    View root = inflater.inflate(R.layout.fragment_device_w4, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a NestedScrollView. The cast happens only at the return, after all lookups
   * succeed, so a missing view is reported before a wrong root type is.
   */
  @NonNull
  public static FragmentDeviceW4Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the missing view's id.
    // Checks run in field order and stop at the first null, so only one missing id is ever named.
    missingId: {
      id = R.id.cb_ble_setting;
      CommonButton cbBleSetting = ViewBindings.findChildViewById(rootView, id);
      if (cbBleSetting == null) {
        break missingId;
      }

      id = R.id.cb_previous_step;
      TextView cbPreviousStep = ViewBindings.findChildViewById(rootView, id);
      if (cbPreviousStep == null) {
        break missingId;
      }

      id = R.id.cl_connecting_group;
      ConstraintLayout clConnectingGroup = ViewBindings.findChildViewById(rootView, id);
      if (clConnectingGroup == null) {
        break missingId;
      }

      id = R.id.cl_intro_group;
      ConstraintLayout clIntroGroup = ViewBindings.findChildViewById(rootView, id);
      if (clIntroGroup == null) {
        break missingId;
      }

      id = R.id.cl_setting_intro_group;
      ConstraintLayout clSettingIntroGroup = ViewBindings.findChildViewById(rootView, id);
      if (clSettingIntroGroup == null) {
        break missingId;
      }

      // The ids mix snake and camel case. continueBtn, vHaveQuestion and vShowConnectNewDevice
      // must keep exactly these spellings in the layout, because R.id names follow the XML ids.
      id = R.id.continueBtn;
      CommonButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.iv_w4_connect_intro;
      ImageView ivW4ConnectIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivW4ConnectIntro == null) {
        break missingId;
      }

      id = R.id.iv_w4_intro;
      PAGImageView ivW4Intro = ViewBindings.findChildViewById(rootView, id);
      if (ivW4Intro == null) {
        break missingId;
      }

      id = R.id.pag_connecting;
      PAGImageView pagConnecting = ViewBindings.findChildViewById(rootView, id);
      if (pagConnecting == null) {
        break missingId;
      }

      id = R.id.tv_ble_connect_intro;
      TextView tvBleConnectIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvBleConnectIntro == null) {
        break missingId;
      }

      id = R.id.tv_ble_connecting;
      TextView tvBleConnecting = ViewBindings.findChildViewById(rootView, id);
      if (tvBleConnecting == null) {
        break missingId;
      }

      id = R.id.tv_ble_question;
      TextView tvBleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvBleQuestion == null) {
        break missingId;
      }

      id = R.id.tv_connect_intro;
      TextView tvConnectIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectIntro == null) {
        break missingId;
      }

      id = R.id.tv_connecting_question;
      TextView tvConnectingQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectingQuestion == null) {
        break missingId;
      }

      id = R.id.tv_image_text;
      TextView tvImageText = ViewBindings.findChildViewById(rootView, id);
      if (tvImageText == null) {
        break missingId;
      }

      id = R.id.vHaveQuestion;
      TextView vHaveQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vHaveQuestion == null) {
        break missingId;
      }

      id = R.id.v_lottie;
      LottieAnimationView vLottie = ViewBindings.findChildViewById(rootView, id);
      if (vLottie == null) {
        break missingId;
      }

      id = R.id.vShowConnectNewDevice;
      TextView vShowConnectNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (vShowConnectNewDevice == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new FragmentDeviceW4Binding((NestedScrollView) rootView, cbBleSetting, cbPreviousStep,
          clConnectingGroup, clIntroGroup, clSettingIntroGroup, continueBtn, ivW4ConnectIntro,
          ivW4Intro, pagConnecting, tvBleConnectIntro, tvBleConnecting, tvBleQuestion,
          tvConnectIntro, tvConnectingQuestion, tvImageText, vHaveQuestion, vLottie,
          vShowConnectNewDevice);
    }
    // id is the one whose lookup returned null. getResourceName turns it into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
