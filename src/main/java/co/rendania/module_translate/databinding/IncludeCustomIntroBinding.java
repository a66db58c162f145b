/*
 * Exposes the instruction image and three tip texts of the include_custom_intro layout, which is
 * rooted in a ConstraintLayout. inflate creates the tree and calls bind. bind finds the four views
 * in order and throws a NullPointerException naming the first missing id, so a returned binding
 * always has all four.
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

import co.rendania.module_translate.AppResources;

public final class IncludeCustomIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivInstruction;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips3;

  @NonNull
  public final TextView tvTips4;

  private IncludeCustomIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivInstruction, @NonNull TextView tvTips1, @NonNull TextView tvTips3,
      @NonNull TextView tvTips4) {
    this.rootView = rootView;
    this.ivInstruction = ivInstruction;
    this.tvTips1 = tvTips1;
    this.tvTips3 = tvTips3;
    this.tvTips4 = tvTips4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCustomIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCustomIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand so that bind sees this layout's root; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.include_custom_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCustomIntroBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block; its id is then reported.
    int id;
    missingId: {
      // Checked first, so if this view and a tip text are both absent, the message names
      // iv_instruction.
      id = AppResources.id.iv_instruction;
      ImageView ivInstruction = ViewBindings.findChildViewById(rootView, id);
      if (ivInstruction == null) {
        break missingId;
      }

      id = AppResources.id.tv_tips_1;
      // The assignment casts to TextView; a view of another class under this id throws
      // ClassCastException rather than reaching the missing-id report.
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_tips_3;
      TextView tvTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      id = AppResources.id.tv_tips_4;
      TextView tvTips4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips4 == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views; the root cast to
      // ConstraintLayout comes last.
      return new IncludeCustomIntroBinding((ConstraintLayout) rootView, ivInstruction, tvTips1,
          tvTips3, tvTips4);
    }
    // id still holds the value assigned just before the failed lookup, which getResourceName turns
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
