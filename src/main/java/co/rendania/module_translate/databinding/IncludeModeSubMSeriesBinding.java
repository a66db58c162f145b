/*
 * Binds include_mode_sub_m_series. Its four required children (the ll_ai_teach container, two
 * TextViews and a card mask) are a subset of the ids IncludeModeMSeriesBackBinding resolves, with
 * the same types. bind finds each child in order, wraps the mask in IncludeCardMaskBinding, and
 * throws on the first absent id.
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

import co.rendania.module_translate.R_2;

public final class IncludeModeSubMSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id ll_ai_teach, not from an id spelled like the field.
   */
  @NonNull
  public final ConstraintLayout llAiTeach;

  @NonNull
  public final TextView tvChargeDate;

  @NonNull
  public final TextView tvModeAI;

  /**
   * A nested binding, not a view; the mask's children are reached through it.
   */
  @NonNull
  public final IncludeCardMaskBinding vMaskTeacher;

  private IncludeModeSubMSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llAiTeach, @NonNull TextView tvChargeDate,
      @NonNull TextView tvModeAI, @NonNull IncludeCardMaskBinding vMaskTeacher) {
    this.rootView = rootView;
    this.llAiTeach = llAiTeach;
    this.tvChargeDate = tvChargeDate;
    this.tvModeAI = tvModeAI;
    this.vMaskTeacher = vMaskTeacher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeModeSubMSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeModeSubMSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done by addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R_2.layout.include_mode_sub_m_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeModeSubMSeriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup must succeed to reach the return; one failure breaks out with id left at the
    // failing id.
    missingId: {
      id = R_2.id.ll_ai_teach;
      ConstraintLayout llAiTeach = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAiTeach == null) {
        break missingId;
      }

      id = R_2.id.tvChargeDate;
      TextView tvChargeDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChargeDate == null) {
        break missingId;
      }

      id = R_2.id.tvModeAI;
      TextView tvModeAI = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModeAI == null) {
        break missingId;
      }

      id = R_2.id.vMaskTeacher;
      // Taken as a plain View because it roots a nested layout; IncludeCardMaskBinding.bind checks
      // that layout's children, and its exceptions pass straight through.
      View vMaskTeacher = ViewBindings.findChildViewById(rootView, id);
      if (vMaskTeacher == null) {
        break missingId;
      }
      IncludeCardMaskBinding binding_vMaskTeacher = IncludeCardMaskBinding.bind(vMaskTeacher);

      // A root that is not a ConstraintLayout throws ClassCastException here, after all children
      // were found.
      return new IncludeModeSubMSeriesBinding((ConstraintLayout) rootView, llAiTeach, tvChargeDate,
          tvModeAI, binding_vMaskTeacher);
    }
    // Reached only after a break; builds the message from the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
