/*
 * Binds the translate_activity_zero_enter layout to eight named views under a ConstraintLayout
 * root. The inflate methods create the view tree, attach it to a parent if asked, and delegate to
 * bind. bind looks the views up in declaration order and fails on the first absent one, so callers
 * either get a complete binding or a NullPointerException naming the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class TranslateActivityZeroEnterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final FrameLayout llFrame;

  @NonNull
  public final LinearLayout llTopSelect;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final View vSpaceLine;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  @NonNull
  public final TextView vTitleTv;

  @NonNull
  public final ImageView vUpImg;

  private TranslateActivityZeroEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStart, @NonNull FrameLayout llFrame, @NonNull LinearLayout llTopSelect,
      @NonNull ImageView vBackIv, @NonNull View vSpaceLine, @NonNull ConstraintLayout vTitleLayout,
      @NonNull TextView vTitleTv, @NonNull ImageView vUpImg) {
    this.rootView = rootView;
    this.ivStart = ivStart;
    this.llFrame = llFrame;
    this.llTopSelect = llTopSelect;
    this.vBackIv = vBackIv;
    this.vSpaceLine = vSpaceLine;
    this.vTitleLayout = vTitleLayout;
    this.vTitleTv = vTitleTv;
    this.vUpImg = vUpImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateActivityZeroEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateActivityZeroEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is left to the next step, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.translate_activity_zero_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup searches below rootView, and the root must be a ConstraintLayout. That cast runs
   * only at the constructor call, after all eight lookups, so a missing view is reported before a
   * wrong root type.
   */
  @NonNull
  public static TranslateActivityZeroEnterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the error below.
    int id;
    // Breaking out skips the return, so control reaches the error path only with id set to the
    // lookup that came back null.
    missingId: {
      id = AppResources.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = AppResources.id.ll_frame;
      FrameLayout llFrame = ViewBindings.findChildViewById(rootView, id);
      if (llFrame == null) {
        break missingId;
      }

      id = AppResources.id.llTopSelect;
      LinearLayout llTopSelect = ViewBindings.findChildViewById(rootView, id);
      if (llTopSelect == null) {
        break missingId;
      }

      id = AppResources.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      id = AppResources.id.vSpaceLine;
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = AppResources.id.vTitleLayout;
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      id = AppResources.id.vTitleTv;
      TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTv == null) {
        break missingId;
      }

      id = AppResources.id.vUpImg;
      ImageView vUpImg = ViewBindings.findChildViewById(rootView, id);
      if (vUpImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is some other ViewGroup, even when
      // all eight views were found.
      return new TranslateActivityZeroEnterBinding((ConstraintLayout) rootView, ivStart, llFrame,
          llTopSelect, vBackIv, vSpaceLine, vTitleLayout, vTitleTv, vUpImg);
    }
    // For example, if only vUpImg is missing, id still holds vUpImg's id, so that name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
