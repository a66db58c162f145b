/*
 * Holds typed references to every required view of the activity_mine_exchange_fish layout, among
 * them a FishCodeInput, a LottieAnimationView, a ScrollView, a CommonButton and an included title
 * bar. Either inflate overload loads the layout and calls bind. bind checks fourteen ids in a
 * fixed order, casts the root to ConstraintLayout and hands sixteen references to the private
 * constructor. If any lookup returns null, bind throws rather than returning a partly filled
 * binding, so every field is non-null once an instance exists.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rendania.module_mine.R;
import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;
import com.rendania.upup.comm.edittext.FishCodeInput;

public final class ActivityMineExchangeFishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llContentLayout;

  @NonNull
  public final ConstraintLayout llExample;

  @NonNull
  public final ConstraintLayout llInput;

  /**
   * Set from the root itself by a cast in bind, so it is the same object as getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvMyFish;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final ConstraintLayout vAccountRemain;

  @NonNull
  public final CommonButton vContinueBtn;

  /**
   * Typed as FishCodeInput, so the view under vFishCodeInput must be that class or a subclass, or
   * the typed lookup throws ClassCastException.
   */
  @NonNull
  public final FishCodeInput vFishCodeInput;

  @NonNull
  public final LottieAnimationView vLottieView;

  @NonNull
  public final ScrollView vScrollView;

  @NonNull
  public final ConstraintLayout vSpaceLine;

  /**
   * Wraps the included title bar; its inner views are reached through this binding.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityMineExchangeFishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llContentLayout, @NonNull ConstraintLayout llExample,
      @NonNull ConstraintLayout llInput, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textView1, @NonNull TextView textView3, @NonNull TextView tvMyFish,
      @NonNull TextView tvNotice, @NonNull ConstraintLayout vAccountRemain,
      @NonNull CommonButton vContinueBtn, @NonNull FishCodeInput vFishCodeInput,
      @NonNull LottieAnimationView vLottieView, @NonNull ScrollView vScrollView,
      @NonNull ConstraintLayout vSpaceLine, @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.llContentLayout = llContentLayout;
    this.llExample = llExample;
    this.llInput = llInput;
    this.rootLayout = rootLayout;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.tvMyFish = tvMyFish;
    this.tvNotice = tvNotice;
    this.vAccountRemain = vAccountRemain;
    this.vContinueBtn = vContinueBtn;
    this.vFishCodeInput = vFishCodeInput;
    this.vLottieView = vLottieView;
    this.vScrollView = vScrollView;
    this.vSpaceLine = vSpaceLine;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineExchangeFishBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineExchangeFishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so the layout root rather than parent reaches
    // bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_exchange_fish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineExchangeFishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out of this block with id still set, so only the first absent
    // view in this order is reported.
    missingId: {
      id = R.id.llContentLayout;
      ConstraintLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.llExample;
      ConstraintLayout llExample = ViewBindings.findChildViewById(rootView, id);
      if (llExample == null) {
        break missingId;
      }

      id = R.id.llInput;
      ConstraintLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      // Runs after the first three lookups, so a missing llContentLayout, llExample or llInput is
      // reported before a root of the wrong type can fail this cast.
      ConstraintLayout rootLayout2 = (ConstraintLayout) rootView;

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvMyFish;
      TextView tvMyFish = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFish == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.vAccountRemain;
      ConstraintLayout vAccountRemain = ViewBindings.findChildViewById(rootView, id);
      if (vAccountRemain == null) {
        break missingId;
      }

      id = R.id.vContinueBtn;
      CommonButton vContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (vContinueBtn == null) {
        break missingId;
      }

      id = R.id.vFishCodeInput;
      FishCodeInput vFishCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (vFishCodeInput == null) {
        break missingId;
      }

      // The id is v_lottie_view while the field is vLottieView. The lookup follows the id
      // constant, so renaming the field alone does not change which view is found.
      id = R.id.v_lottie_view;
      LottieAnimationView vLottieView = ViewBindings.findChildViewById(rootView, id);
      if (vLottieView == null) {
        break missingId;
      }

      id = R.id.vScrollView;
      ScrollView vScrollView = ViewBindings.findChildViewById(rootView, id);
      if (vScrollView == null) {
        break missingId;
      }

      id = R.id.vSpaceLine;
      ConstraintLayout vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The included title bar is found as a plain View and wrapped by its own binding before the
      // constructor call.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      return new ActivityMineExchangeFishBinding((ConstraintLayout) rootView, llContentLayout,
          llExample, llInput, rootLayout2, textView1, textView3, tvMyFish, tvNotice, vAccountRemain,
          vContinueBtn, vFishCodeInput, vLottieView, vScrollView, vSpaceLine, binding_vTitleBar);
    }
    // Only reached by a break: getResourceName gives the failed id's package:type/entry name, so a
    // missing tvNotice, for example, appears by its full name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
