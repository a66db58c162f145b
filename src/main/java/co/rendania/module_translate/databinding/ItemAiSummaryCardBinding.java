/*
 * Binds the item_ai_summary_card layout, whose views include a Material divider and a Lottie
 * animation view beside plain image and text views. Both inflate overloads inflate the layout and
 * hand its root to bind. bind looks up seven child ids in a fixed order and stops at the first
 * that is missing. Only if all seven are found does the private constructor store them with the
 * root, so each public field is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.divider.MaterialDivider;

public final class ItemAiSummaryCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Declared as the Material Components divider class, so the view inflated under this id must be
   * that class or a subclass.
   */
  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAiSummary;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvTitle;

  /**
   * A Lottie animation view; bind's generic lookup casts to this type, so a plain View with the
   * same id would fail with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView vLottieLoading;

  /**
   * Receives views bind has already checked. The constructor itself neither looks anything up nor
   * validates.
   */
  private ItemAiSummaryCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull MaterialDivider divider,
      @NonNull ImageView ivIcon, @NonNull TextView tvAiSummary, @NonNull TextView tvCopy,
      @NonNull TextView tvTitle, @NonNull LottieAnimationView vLottieLoading) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.tvAiSummary = tvAiSummary;
    this.tvCopy = tvCopy;
    this.tvTitle = tvTitle;
    this.vLottieLoading = vLottieLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiSummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent; without one, the root's layout_ attributes cannot be turned into
    // LayoutParams during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the root get LayoutParams matching
    // parent's type, without the inflater adding it.
    View root = inflater.inflate(R_2.layout.item_ai_summary_card, parent, false);
    // A true attachToParent with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiSummaryCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookup order is cl_main, divider, iv_icon, tv_ai_summary, tv_copy, tv_title,
    // v_lottie_loading. If, say, both tv_copy and tv_title are missing, only tv_copy is reported.
    missingId: {
      id = R_2.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R_2.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R_2.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R_2.id.tv_ai_summary;
      TextView tvAiSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSummary == null) {
        break missingId;
      }

      id = R_2.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R_2.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R_2.id.v_lottie_loading;
      LottieAnimationView vLottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLottieLoading == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root is then cast to
      // ConstraintLayout to match getRoot's declared type.
      return new ItemAiSummaryCardBinding((ConstraintLayout) rootView, clMain, divider, ivIcon,
          tvAiSummary, tvCopy, tvTitle, vLottieLoading);
    }
    // id still holds the value of the step that broke out, which getResourceName turns into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
