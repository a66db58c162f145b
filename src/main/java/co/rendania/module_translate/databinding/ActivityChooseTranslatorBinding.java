/*
 * Binds the activity_choose_translator layout: a list, a tips text and an included title bar, with
 * the title bar exposed as its own nested binding. inflate builds the tree and passes it to bind.
 * bind checks each required id and fails on the first missing one, so an instance never holds a
 * null view.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityChooseTranslatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTranslators;

  @NonNull
  public final TextView tvTranslatorTips;

  /**
   * Holds a binding for the included layout, not a raw view, so the title bar's children are
   * reached through this object's own fields.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityChooseTranslatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvTranslators, @NonNull TextView tvTranslatorTips,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.rvTranslators = rvTranslators;
    this.tvTranslatorTips = tvTranslatorTips;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseTranslatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R_2.layout.activity_choose_translator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseTranslatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R_2.id.rv_translators;
      RecyclerView rvTranslators = ViewBindings.findChildViewById(rootView, id);
      if (rvTranslators == null) {
        break missingId;
      }

      id = R_2.id.tv_translator_tips;
      TextView tvTranslatorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslatorTips == null) {
        break missingId;
      }

      // The lookup uses the include's id, which labels the included layout's root in the final
      // tree.
      id = R_2.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks, so a child missing inside the title bar
      // throws from there with that child's id, not from this method.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // Casting requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityChooseTranslatorBinding((ConstraintLayout) rootView, rvTranslators,
          tvTranslatorTips, binding_vTitleBar);
    }
    // id still holds the failing lookup's value, so the message names the missing view by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
