/*
 * Gives typed access to the views of the dialog_si_sbs_guide4 layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each required child by resource ID, wraps the cv_item child in its own ItemGuideDialogBinding,
 * and hands everything to the private constructor. If any child is absent, bind throws instead of
 * returning a partial object, so every public field is set once an instance exists.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.github.mmin18.widget.RealtimeBlurView;
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding;

public final class DialogSiSbsGuide4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the cv_item view, so that view's own children are reached through
   * this field.
   */
  @NonNull
  public final ItemGuideDialogBinding cvItem;

  @NonNull
  public final RelativeLayout llSwipePag;

  @NonNull
  public final Guideline translateGuideline3;

  @NonNull
  public final RealtimeBlurView translateRealtimeblurview;

  @NonNull
  public static DialogSiSbsGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSiSbsGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below. When attaching,
    // LayoutInflater returns the parent, not the inflated root, so this keeps bind working on the
    // layout's own root.
    View root = inflater.inflate(AppResources.layout.dialog_si_sbs_guide4, parent, false);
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

  private DialogSiSbsGuide4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ItemGuideDialogBinding cvItem, @NonNull RelativeLayout llSwipePag,
      @NonNull Guideline translateGuideline3, @NonNull RealtimeBlurView translateRealtimeblurview) {
    this.rootView = rootView;
    this.cvItem = cvItem;
    this.llSwipePag = llSwipePag;
    this.translateGuideline3 = translateGuideline3;
    this.translateRealtimeblurview = translateRealtimeblurview;
  }

  @NonNull
  public static DialogSiSbsGuide4Binding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, and the return at its end is the only
    // normal exit. The first absent ID in lookup order is the one reported.
    missingId: {
      id = AppResources.id.cv_item;
      View cvItem = ViewBindings.findChildViewById(rootView, id);
      if (cvItem == null) {
        break missingId;
      }
      ItemGuideDialogBinding binding_cvItem = ItemGuideDialogBinding.bind(cvItem);

      id = AppResources.id.ll_swipe_pag;
      RelativeLayout llSwipePag = ViewBindings.findChildViewById(rootView, id);
      if (llSwipePag == null) {
        break missingId;
      }

      id = AppResources.id.translate_guideline3;
      Guideline translateGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (translateGuideline3 == null) {
        break missingId;
      }

      id = AppResources.id.translate_realtimeblurview;
      RealtimeBlurView translateRealtimeblurview = ViewBindings.findChildViewById(rootView, id);
      if (translateRealtimeblurview == null) {
        break missingId;
      }

      // The cast assumes the passed view is this layout's ConstraintLayout root; any other view
      // type throws ClassCastException here.
      return new DialogSiSbsGuide4Binding((ConstraintLayout) rootView, binding_cvItem, llSwipePag,
          translateGuideline3, translateRealtimeblurview);
    }
    // Resolves the numeric ID to its full resource name of the form package:id/entry, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
