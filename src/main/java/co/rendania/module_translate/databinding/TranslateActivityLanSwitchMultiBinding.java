/*
 * Holds typed references to the views of one layout with a ConstraintLayout root. The views form a
 * left/right pair of panels plus a button and an included title bar. The inflate overloads produce
 * the tree and call bind. bind finds the nine direct children, then wraps the included layout in
 * its own binding. A binding exists only if every lookup succeeds, so each public field is
 * non-null.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class TranslateActivityLanSwitchMultiBinding implements ViewBinding {
  /**
   * Private, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton continueBtn;

  @NonNull
  public final LinearLayout llLanLeft;

  @NonNull
  public final LinearLayout llLanRight;

  @NonNull
  public final ConstraintLayout llLeft;

  @NonNull
  public final ConstraintLayout llRight;

  @NonNull
  public final TextView tvLanLeft;

  @NonNull
  public final TextView tvLanRight;

  @NonNull
  public final RecyclerView vRecycleViewLeft;

  @NonNull
  public final RecyclerView vRecycleViewRight;

  /**
   * Gives access to the included layout's views through their own binding instead of a raw View.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  /**
   * Invoked only by bind after each view has been found, so it stores arguments without null
   * checks.
   */
  private TranslateActivityLanSwitchMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton continueBtn, @NonNull LinearLayout llLanLeft,
      @NonNull LinearLayout llLanRight, @NonNull ConstraintLayout llLeft,
      @NonNull ConstraintLayout llRight, @NonNull TextView tvLanLeft, @NonNull TextView tvLanRight,
      @NonNull RecyclerView vRecycleViewLeft, @NonNull RecyclerView vRecycleViewRight,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.llLanLeft = llLanLeft;
    this.llLanRight = llLanRight;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.tvLanLeft = tvLanLeft;
    this.tvLanRight = tvLanRight;
    this.vRecycleViewLeft = vRecycleViewLeft;
    this.vRecycleViewRight = vRecycleViewRight;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateActivityLanSwitchMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout_ attributes produce no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateActivityLanSwitchMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a non-null parent only provides layout params for the root.
    View root = inflater.inflate(R_2.layout.translate_activity_lan_switch_multi, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly. The
    // root is added before bind and stays there if bind fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at the end throws ClassCastException after
   * all lookups succeed.
   */
  @NonNull
  public static TranslateActivityLanSwitchMultiBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // The lookups run in fixed order and stop at the first absence. For example, if tvLanRight is
    // missing, the six views before it are found. id then still holds R_2.id.tvLanRight as control
    // jumps to the throw.
    missingId: {
      id = R_2.id.continueBtn;
      CommonButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R_2.id.llLanLeft;
      LinearLayout llLanLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLanLeft == null) {
        break missingId;
      }

      id = R_2.id.llLanRight;
      LinearLayout llLanRight = ViewBindings.findChildViewById(rootView, id);
      if (llLanRight == null) {
        break missingId;
      }

      id = R_2.id.llLeft;
      ConstraintLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R_2.id.llRight;
      ConstraintLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R_2.id.tvLanLeft;
      TextView tvLanLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLanLeft == null) {
        break missingId;
      }

      id = R_2.id.tvLanRight;
      TextView tvLanRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLanRight == null) {
        break missingId;
      }

      id = R_2.id.vRecycleViewLeft;
      RecyclerView vRecycleViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleViewLeft == null) {
        break missingId;
      }

      id = R_2.id.vRecycleViewRight;
      RecyclerView vRecycleViewRight = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleViewRight == null) {
        break missingId;
      }

      // The included layout is found by its id as a plain View before being wrapped. A missing
      // title bar is caught here, after every other view has been found.
      id = R_2.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // Looks up the included layout's own children inside vTitleBar, so it runs only once that
      // view is known to exist.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // The paired left and right arguments share types, so swapping any pair would compile and
      // silently mix up the panels. The order must match the constructor.
      return new TranslateActivityLanSwitchMultiBinding((ConstraintLayout) rootView, continueBtn,
          llLanLeft, llLanRight, llLeft, llRight, tvLanLeft, tvLanRight, vRecycleViewLeft,
          vRecycleViewRight, binding_vTitleBar);
    }
    // Converts the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
