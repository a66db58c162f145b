/*
 * Binds the activity_new_user layout to typed view references. inflate loads the layout and passes
 * its root to bind. bind resolves each required child by id in field order, wraps the included
 * title bar in its own binding, and returns a holder whose public final fields are all non-null.
 * If any child is absent, bind throws a NullPointerException carrying that id's resource name
 * instead of returning a partial holder.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

import org.libpag.PAGImageView;

public final class ActivityNewUserBinding implements ViewBinding {
  /**
   * Root of the inflated layout; typed ConstraintLayout because bind casts the root to that class
   * when building the holder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton continueBtn;

  @NonNull
  public final PAGImageView pagView;

  /**
   * Declared as plain View, so the lookup under step_line accepts any view class.
   */
  @NonNull
  public final View stepLine;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep1Text;

  @NonNull
  public final TextView tvStep1Text2;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep2Text;

  @NonNull
  public final TextView tvStep2Text2;

  @NonNull
  public final TextView tvTranslatorText;

  @NonNull
  public final TextView tvTranslatorText2;

  /**
   * Nested binding over the included title bar layout, created in bind once its root view has been
   * found.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityNewUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton continueBtn, @NonNull PAGImageView pagView, @NonNull View stepLine,
      @NonNull TextView tvStep1, @NonNull TextView tvStep1Text, @NonNull TextView tvStep1Text2,
      @NonNull TextView tvStep2, @NonNull TextView tvStep2Text, @NonNull TextView tvStep2Text2,
      @NonNull TextView tvTranslatorText, @NonNull TextView tvTranslatorText2,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.pagView = pagView;
    this.stepLine = stepLine;
    this.tvStep1 = tvStep1;
    this.tvStep1Text = tvStep1Text;
    this.tvStep1Text2 = tvStep1Text2;
    this.tvStep2 = tvStep2;
    this.tvStep2Text = tvStep2Text;
    this.tvStep2Text2 = tvStep2Text2;
    this.tvTranslatorText = tvTranslatorText;
    this.tvTranslatorText2 = tvTranslatorText2;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so parent only supplies layout params
    // here. Attaching happens by hand below and requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(co.rendania.module_translate.AppResources.layout.activity_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it pointing at the missing view.
      // With continueBtn and pagView present but step_line absent, the thrown message names
      // step_line.
      id = AppResources.id.continueBtn;
      CommonButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = AppResources.id.pagView;
      // The lookup result is cast to the declared type, so a view of another class under this id
      // fails with ClassCastException rather than yielding null.
      PAGImageView pagView = ViewBindings.findChildViewById(rootView, id);
      if (pagView == null) {
        break missingId;
      }

      id = AppResources.id.step_line;
      // findChildViewById searches rootView's descendants, not rootView itself.
      View stepLine = ViewBindings.findChildViewById(rootView, id);
      if (stepLine == null) {
        break missingId;
      }

      id = AppResources.id.tv_step1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_step1_text;
      TextView tvStep1Text = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Text == null) {
        break missingId;
      }

      id = AppResources.id.tv_step1_text2;
      TextView tvStep1Text2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Text2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_step2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_step2_text;
      TextView tvStep2Text = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Text == null) {
        break missingId;
      }

      id = AppResources.id.tv_step2_text2;
      TextView tvStep2Text2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Text2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_translator_text;
      TextView tvTranslatorText = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslatorText == null) {
        break missingId;
      }

      id = AppResources.id.tv_translator_text2;
      TextView tvTranslatorText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslatorText2 == null) {
        break missingId;
      }

      id = AppResources.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // Wraps the include root so its inner views are reached through this nested binding.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // The root cast happens only after every lookup has passed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityNewUserBinding((ConstraintLayout) rootView, continueBtn, pagView, stepLine,
          tvStep1, tvStep1Text, tvStep1Text2, tvStep2, tvStep2Text, tvStep2Text2, tvTranslatorText,
          tvTranslatorText2, binding_vTitleBar);
    }
    // Only reached by a break; converts the stored numeric id to its resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
