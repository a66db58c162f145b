/*
 * Holds typed references to the views of one layout resource whose root is a MotionLayout. Either
 * inflate overload builds the view tree and passes it to bind. bind can also be called directly on
 * a tree that is already inflated. It looks up each required child by id in a fixed order and
 * hands them all to the private constructor. A binding is built only once every lookup has
 * succeeded, so each public field is non-null and fixed for the object's lifetime.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class TranslateActivityHistoryDetailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it with the narrower MotionLayout
   * type instead of plain View.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ConstraintLayout llBottomControl;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llExport;

  @NonNull
  public final ConstraintLayout llTopEdit;

  @NonNull
  public final LinearLayout llTopSelect;

  @NonNull
  public final TextView tvAiSummary;

  @NonNull
  public final ImageView vBackIcon;

  @NonNull
  public final RecyclerView vRecycleView;

  @NonNull
  public final View vSpaceLine;

  @NonNull
  public final EditText vTitleEdit;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  @NonNull
  public final ImageView vTitleRightIcon;

  @NonNull
  public final TextView vTitleTv;

  @NonNull
  public final ImageView vUpImg;

  /**
   * Only bind calls this, and only after each view has been found, so no argument is ever null and
   * the references are stored without further checks.
   */
  private TranslateActivityHistoryDetailBinding(@NonNull MotionLayout rootView,
      @NonNull ConstraintLayout llBottomControl, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llExport, @NonNull ConstraintLayout llTopEdit,
      @NonNull LinearLayout llTopSelect, @NonNull TextView tvAiSummary,
      @NonNull ImageView vBackIcon, @NonNull RecyclerView vRecycleView, @NonNull View vSpaceLine,
      @NonNull EditText vTitleEdit, @NonNull ConstraintLayout vTitleLayout,
      @NonNull ImageView vTitleRightIcon, @NonNull TextView vTitleTv, @NonNull ImageView vUpImg) {
    this.rootView = rootView;
    this.llBottomControl = llBottomControl;
    this.llDelete = llDelete;
    this.llExport = llExport;
    this.llTopEdit = llTopEdit;
    this.llTopSelect = llTopSelect;
    this.tvAiSummary = tvAiSummary;
    this.vBackIcon = vBackIcon;
    this.vRecycleView = vRecycleView;
    this.vSpaceLine = vSpaceLine;
    this.vTitleEdit = vTitleEdit;
    this.vTitleLayout = vTitleLayout;
    this.vTitleRightIcon = vTitleRightIcon;
    this.vTitleTv = vTitleTv;
    this.vUpImg = vUpImg;
  }

  /**
   * Returns the same view that bind received, so callers get the tree whose children the fields
   * point into.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. With no parent, the root's
   * layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static TranslateActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. A non-null parent here only supplies layout params for the root,
    // and attaching is done separately below.
    View root = inflater.inflate(R_2.layout.translate_activity_history_detail, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The root is added before bind runs, so it stays in the parent even if bind then
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one made by inflate. rootView must be a MotionLayout;
   * otherwise the cast at the end throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static TranslateActivityHistoryDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // Each step sets id before searching rootView's descendants. For example, if llExport is
    // absent, llBottomControl and llDelete are found, then the search for llExport fails. id still
    // holds R_2.id.llExport, and control jumps past the block to the throw.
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

      id = R_2.id.llExport;
      LinearLayout llExport = ViewBindings.findChildViewById(rootView, id);
      if (llExport == null) {
        break missingId;
      }

      id = R_2.id.llTopEdit;
      ConstraintLayout llTopEdit = ViewBindings.findChildViewById(rootView, id);
      if (llTopEdit == null) {
        break missingId;
      }

      id = R_2.id.llTopSelect;
      LinearLayout llTopSelect = ViewBindings.findChildViewById(rootView, id);
      if (llTopSelect == null) {
        break missingId;
      }

      // This resource id uses underscores while the field is camel case, so renaming the id in the
      // layout needs the matching change on this line.
      id = R_2.id.tv_ai_summary;
      TextView tvAiSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSummary == null) {
        break missingId;
      }

      id = R_2.id.vBackIcon;
      ImageView vBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (vBackIcon == null) {
        break missingId;
      }

      id = R_2.id.vRecycleView;
      RecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView == null) {
        break missingId;
      }

      id = R_2.id.vSpaceLine;
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = R_2.id.vTitleEdit;
      EditText vTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (vTitleEdit == null) {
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

      id = R_2.id.vUpImg;
      ImageView vUpImg = ViewBindings.findChildViewById(rootView, id);
      if (vUpImg == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. Several arguments share a type, so the
      // order must match the constructor's parameters exactly; a swap would still compile.
      return new TranslateActivityHistoryDetailBinding((MotionLayout) rootView, llBottomControl,
          llDelete, llExport, llTopEdit, llTopSelect, tvAiSummary, vBackIcon, vRecycleView,
          vSpaceLine, vTitleEdit, vTitleLayout, vTitleRightIcon, vTitleTv, vUpImg);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
