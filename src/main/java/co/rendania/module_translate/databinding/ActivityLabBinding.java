/*
 * Gives typed, non-null references to the views of the activity_lab layout, so callers need not
 * look each one up by id. An instance comes either from inflate, which builds the view tree and
 * then hands it to bind, or from calling bind directly on a tree that already exists. bind looks
 * up every required child in a fixed order and passes them all to the private constructor, so a
 * returned binding never holds a missing view. The first child it cannot find stops the lookup and
 * raises an exception naming that id.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

import com.google.android.material.divider.MaterialDivider;

public final class ActivityLabBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given root to ConstraintLayout, so
   * the layout's top-level view must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAiTeacher;

  @NonNull
  public final ConstraintLayout clCosplay;

  @NonNull
  public final ConstraintLayout clCustomTranslate;

  @NonNull
  public final ConstraintLayout clTtsOnline;

  /**
   * Required like every other field, so the layout must contain a MaterialDivider under the id
   * divider, or bind fails.
   */
  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView ivAiTeacher;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCosplayIcon;

  @NonNull
  public final ImageView ivLabIcon;

  @NonNull
  public final ImageView ivLabTtsIcon;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * This is the platform android.widget.Switch; if the view under switch_lab is of another class,
   * the assignment in bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final Switch switchLab;

  @NonNull
  public final TextView tvAiTeacherTittle;

  @NonNull
  public final TextView tvAiTeacherTittle1;

  @NonNull
  public final TextView tvCosplayTittle;

  @NonNull
  public final TextView tvCosplayTittle1;

  @NonNull
  public final TextView tvCustomTranslate;

  @NonNull
  public final TextView tvCustomTranslate1;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvStartUse;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTtsOnlineTittle;

  @NonNull
  public final TextView tvTtsOnlineTittle1;

  /**
   * Typed as plain View, so any view class under v_custom_bg satisfies the lookup.
   */
  @NonNull
  public final View vCustomBg;

  /**
   * Passes a null parent and false, so the root is built without layout params from any parent and
   * is returned detached.
   */
  @NonNull
  public static ActivityLabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it, but with false so
    // nothing is attached yet; attaching is done separately below.
    View root = inflater.inflate(R_2.layout.activity_lab, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All checking of child views happens in bind; inflate only supplies the tree.
    return bind(root);
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all 24
   * child lookups succeed.
   */
  private ActivityLabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAiTeacher, @NonNull ConstraintLayout clCosplay,
      @NonNull ConstraintLayout clCustomTranslate, @NonNull ConstraintLayout clTtsOnline,
      @NonNull MaterialDivider divider, @NonNull ImageView ivAiTeacher, @NonNull ImageView ivBack,
      @NonNull ImageView ivCosplayIcon, @NonNull ImageView ivLabIcon,
      @NonNull ImageView ivLabTtsIcon, @NonNull ImageView ivRightArrow, @NonNull Switch switchLab,
      @NonNull TextView tvAiTeacherTittle, @NonNull TextView tvAiTeacherTittle1,
      @NonNull TextView tvCosplayTittle, @NonNull TextView tvCosplayTittle1,
      @NonNull TextView tvCustomTranslate, @NonNull TextView tvCustomTranslate1,
      @NonNull TextView tvIntro, @NonNull TextView tvStartUse, @NonNull TextView tvTitle,
      @NonNull TextView tvTtsOnlineTittle, @NonNull TextView tvTtsOnlineTittle1,
      @NonNull View vCustomBg) {
    this.rootView = rootView;
    this.clAiTeacher = clAiTeacher;
    this.clCosplay = clCosplay;
    this.clCustomTranslate = clCustomTranslate;
    this.clTtsOnline = clTtsOnline;
    this.divider = divider;
    this.ivAiTeacher = ivAiTeacher;
    this.ivBack = ivBack;
    this.ivCosplayIcon = ivCosplayIcon;
    this.ivLabIcon = ivLabIcon;
    this.ivLabTtsIcon = ivLabTtsIcon;
    this.ivRightArrow = ivRightArrow;
    this.switchLab = switchLab;
    this.tvAiTeacherTittle = tvAiTeacherTittle;
    this.tvAiTeacherTittle1 = tvAiTeacherTittle1;
    this.tvCosplayTittle = tvCosplayTittle;
    this.tvCosplayTittle1 = tvCosplayTittle1;
    this.tvCustomTranslate = tvCustomTranslate;
    this.tvCustomTranslate1 = tvCustomTranslate1;
    this.tvIntro = tvIntro;
    this.tvStartUse = tvStartUse;
    this.tvTitle = tvTitle;
    this.tvTtsOnlineTittle = tvTtsOnlineTittle;
    this.tvTtsOnlineTittle1 = tvTtsOnlineTittle1;
    this.vCustomBg = vCustomBg;
  }

  @NonNull
  public static ActivityLabBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error path reports.
    int id;
    // Each failed lookup breaks out of this block to the throw below; only falling through to the
    // return inside it counts as success.
    missingId: {
      // Lookups run in this order and stop at the first miss, so only the first absent view is
      // reported. For example, if cl_ai_teacher is found and cl_cosplay is not, id holds
      // cl_cosplay at the break, the message names cl_cosplay, and later views are never checked.
      id = R_2.id.cl_ai_teacher;
      // findChildViewById searches the children of rootView for the id and returns null when none
      // matches, which is what each null test here relies on.
      ConstraintLayout clAiTeacher = ViewBindings.findChildViewById(rootView, id);
      if (clAiTeacher == null) {
        break missingId;
      }

      id = R_2.id.cl_cosplay;
      ConstraintLayout clCosplay = ViewBindings.findChildViewById(rootView, id);
      if (clCosplay == null) {
        break missingId;
      }

      id = R_2.id.cl_custom_translate;
      ConstraintLayout clCustomTranslate = ViewBindings.findChildViewById(rootView, id);
      if (clCustomTranslate == null) {
        break missingId;
      }

      id = R_2.id.cl_tts_online;
      ConstraintLayout clTtsOnline = ViewBindings.findChildViewById(rootView, id);
      if (clTtsOnline == null) {
        break missingId;
      }

      id = R_2.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R_2.id.iv_ai_teacher;
      ImageView ivAiTeacher = ViewBindings.findChildViewById(rootView, id);
      if (ivAiTeacher == null) {
        break missingId;
      }

      id = R_2.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R_2.id.iv_cosplay_icon;
      ImageView ivCosplayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCosplayIcon == null) {
        break missingId;
      }

      id = R_2.id.iv_lab_icon;
      ImageView ivLabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabIcon == null) {
        break missingId;
      }

      id = R_2.id.iv_lab_tts_icon;
      ImageView ivLabTtsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabTtsIcon == null) {
        break missingId;
      }

      id = R_2.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R_2.id.switch_lab;
      Switch switchLab = ViewBindings.findChildViewById(rootView, id);
      if (switchLab == null) {
        break missingId;
      }

      id = R_2.id.tv_ai_teacher_tittle;
      TextView tvAiTeacherTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTeacherTittle == null) {
        break missingId;
      }

      id = R_2.id.tv_ai_teacher_tittle_1;
      TextView tvAiTeacherTittle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTeacherTittle1 == null) {
        break missingId;
      }

      id = R_2.id.tv_cosplay_tittle;
      TextView tvCosplayTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvCosplayTittle == null) {
        break missingId;
      }

      id = R_2.id.tv_cosplay_tittle_1;
      TextView tvCosplayTittle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCosplayTittle1 == null) {
        break missingId;
      }

      id = R_2.id.tv_custom_translate;
      TextView tvCustomTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTranslate == null) {
        break missingId;
      }

      id = R_2.id.tv_custom_translate_1;
      TextView tvCustomTranslate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTranslate1 == null) {
        break missingId;
      }

      id = R_2.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R_2.id.tv_start_use;
      TextView tvStartUse = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUse == null) {
        break missingId;
      }

      id = R_2.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R_2.id.tv_tts_online_tittle;
      TextView tvTtsOnlineTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTtsOnlineTittle == null) {
        break missingId;
      }

      id = R_2.id.tv_tts_online_tittle_1;
      TextView tvTtsOnlineTittle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTtsOnlineTittle1 == null) {
        break missingId;
      }

      // The last lookup; passing it means all 24 required children were found.
      id = R_2.id.v_custom_bg;
      View vCustomBg = ViewBindings.findChildViewById(rootView, id);
      if (vCustomBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even though
      // every child was found.
      return new ActivityLabBinding((ConstraintLayout) rootView, clAiTeacher, clCosplay,
          clCustomTranslate, clTtsOnline, divider, ivAiTeacher, ivBack, ivCosplayIcon, ivLabIcon,
          ivLabTtsIcon, ivRightArrow, switchLab, tvAiTeacherTittle, tvAiTeacherTittle1,
          tvCosplayTittle, tvCosplayTittle1, tvCustomTranslate, tvCustomTranslate1, tvIntro,
          tvStartUse, tvTitle, tvTtsOnlineTittle, tvTtsOnlineTittle1, vCustomBg);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message, and throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so code that wants to handle a bad
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
