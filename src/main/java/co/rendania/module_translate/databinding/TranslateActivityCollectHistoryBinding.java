/*
 * Binds a screen layout rooted at a MotionLayout and exposes twelve required child views as public
 * final fields. inflate builds the tree and delegates to bind. bind looks up the twelve ids one by
 * one in a fixed order, stops at the first one that is absent and throws, naming it, so no
 * instance ever exists with a null field. Callers reach the views through the fields and the
 * MotionLayout through getRoot.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class TranslateActivityCollectHistoryBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot; each public field is a view found under it.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ConstraintLayout llBottomControl;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ConstraintLayout llRecycle;

  @NonNull
  public final ConstraintLayout llTopSelect;

  @NonNull
  public final ImageView vBackIcon;

  @NonNull
  public final ImageView vEmpty;

  @NonNull
  public final RecyclerView vRecycleViewHistory;

  /**
   * Typed as plain View, so the layout may use any view class for v_space_line; the field name is
   * the camel-case form of that id.
   */
  @NonNull
  public final View vSpaceLine;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  @NonNull
  public final ImageView vTitleRightIcon;

  @NonNull
  public final TextView vTitleTv;

  @NonNull
  public static TranslateActivityCollectHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateActivityCollectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; when attachToParent is true the parent must be non-null, since
    // addView is called on it directly.
    View root = inflater.inflate(R_2.layout.translate_activity_collect_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateActivityCollectHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so the first null breaks out with id naming that view.
    // For example, if llBottomControl and llDelete are found but llEmpty is not, the message names
    // llEmpty and the later ids are never looked up.
    missingId: {
      id = R_2.id.llBottomControl;
      ConstraintLayout llBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (llBottomControl == null) {
        break missingId;
      }

      id = R_2.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R_2.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R_2.id.llRecycle;
      ConstraintLayout llRecycle = ViewBindings.findChildViewById(rootView, id);
      if (llRecycle == null) {
        break missingId;
      }

      id = R_2.id.llTopSelect;
      ConstraintLayout llTopSelect = ViewBindings.findChildViewById(rootView, id);
      if (llTopSelect == null) {
        break missingId;
      }

      id = R_2.id.vBackIcon;
      ImageView vBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (vBackIcon == null) {
        break missingId;
      }

      id = R_2.id.vEmpty;
      ImageView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R_2.id.vRecycleViewHistory;
      RecyclerView vRecycleViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleViewHistory == null) {
        break missingId;
      }

      // The only snake-case id in this method; it binds to the field vSpaceLine.
      id = R_2.id.v_space_line;
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = R_2.id.vTitleLayout;
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      id = R_2.id.vTitleRightIcon;
      ImageView vTitleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleRightIcon == null) {
        break missingId;
      }

      id = R_2.id.vTitleTv;
      TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a MotionLayout, which is also the
      // type getRoot returns.
      return new TranslateActivityCollectHistoryBinding((MotionLayout) rootView, llBottomControl,
          llDelete, llEmpty, llRecycle, llTopSelect, vBackIcon, vEmpty, vRecycleViewHistory,
          vSpaceLine, vTitleLayout, vTitleRightIcon, vTitleTv);
    }
    // getResourceName gives the full name of the failed id; the NullPointerException propagates to
    // whoever called inflate or bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so inflate and bind, which check every view first, are the only ways to build an
   * instance.
   */
  private TranslateActivityCollectHistoryBinding(@NonNull MotionLayout rootView,
      @NonNull ConstraintLayout llBottomControl, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llEmpty, @NonNull ConstraintLayout llRecycle,
      @NonNull ConstraintLayout llTopSelect, @NonNull ImageView vBackIcon,
      @NonNull ImageView vEmpty, @NonNull RecyclerView vRecycleViewHistory,
      @NonNull View vSpaceLine, @NonNull ConstraintLayout vTitleLayout,
      @NonNull ImageView vTitleRightIcon, @NonNull TextView vTitleTv) {
    this.rootView = rootView;
    this.llBottomControl = llBottomControl;
    this.llDelete = llDelete;
    this.llEmpty = llEmpty;
    this.llRecycle = llRecycle;
    this.llTopSelect = llTopSelect;
    this.vBackIcon = vBackIcon;
    this.vEmpty = vEmpty;
    this.vRecycleViewHistory = vRecycleViewHistory;
    this.vSpaceLine = vSpaceLine;
    this.vTitleLayout = vTitleLayout;
    this.vTitleRightIcon = vTitleRightIcon;
    this.vTitleTv = vTitleTv;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }
}
