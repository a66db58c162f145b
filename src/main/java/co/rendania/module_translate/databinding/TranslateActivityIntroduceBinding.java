/*
 * Holds typed references to the views of one layout with a ConstraintLayout root, including one
 * included layout that is wrapped in its own nested binding. inflate produces the tree and passes
 * it to bind, which looks up each required child in order. bind builds the binding only if all are
 * present.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.rendania.module_translate.R_2;

import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class TranslateActivityIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton continueBtn;

  @NonNull
  public final ConstraintLayout llTopBar;

  @NonNull
  public final View topSpace;

  /**
   * Exposes the included layout through its own binding object rather than the raw View, so its
   * inner views are reached as vTitleBar's fields.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  @NonNull
  public final ViewPager2 viewPager;

  private TranslateActivityIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton continueBtn, @NonNull ConstraintLayout llTopBar, @NonNull View topSpace,
      @NonNull CommIncludeTitleBarBinding vTitleBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.llTopBar = llTopBar;
    this.topSpace = topSpace;
    this.vTitleBar = vTitleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent only supplies layout params for the root.
    View root = inflater.inflate(R_2.layout.translate_activity_introduce, parent, false);
    // Requires a non-null parent when attachToParent is true. The root is added before bind, so it
    // remains in the parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateActivityIntroduceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R_2.id.continueBtn;
      CommonButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R_2.id.llTopBar;
      ConstraintLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      // The resource id is top_space while the field is topSpace, so the two names must be kept in
      // step by hand.
      id = R_2.id.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // The included layout's root is looked up as a plain View. Only after it is found is it
      // wrapped by CommIncludeTitleBarBinding.bind, which does its own lookups inside it.
      id = R_2.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // A missing viewPager is detected only after the title bar has already been bound.
      id = R_2.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups passed; rootView must be a ConstraintLayout for this
      // cast.
      return new TranslateActivityIntroduceBinding((ConstraintLayout) rootView, continueBtn,
          llTopBar, topSpace, binding_vTitleBar, viewPager);
    }
    // The message carries the full resource name of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
