/*
 * Binds the translate_activity_zero_play layout to seventeen views under a ConstraintLayout root,
 * among them a seek bar, a RecyclerView, an EditText and a Guideline. Both inflate methods build
 * the tree and pass it to bind. bind resolves each id in a fixed order, and at the first null
 * result it converts the id it just tried into a resource name for a NullPointerException. After a
 * successful bind the fields never change, and getRoot returns the same root that was bound.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

/**
 * Instances exist only through bind, and each one is tied to the single view tree it was bound to.
 */
public final class TranslateActivityZeroPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar audioSeekbar;

  @NonNull
  public final ImageView ivPlayButton;

  @NonNull
  public final ConstraintLayout llAudio;

  @NonNull
  public final ConstraintLayout llControl;

  @NonNull
  public final ConstraintLayout llTopEdit;

  @NonNull
  public final LinearLayout llTopSelect;

  @NonNull
  public final ConstraintLayout llWave;

  /**
   * A Guideline is looked up like any other view, so removing it from the layout makes bind fail
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline translateGuideline4;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvTimeRight;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final RecyclerView vRecycleView;

  @NonNull
  public final View vSpaceLine;

  @NonNull
  public final EditText vTitleEdit;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  @NonNull
  public final TextView vTitleTv;

  @NonNull
  public final ImageView vUpImg;

  /**
   * Called only from bind, after the seventeen lookups have all succeeded; it assigns the fields
   * and does no checks of its own.
   */
  private TranslateActivityZeroPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar audioSeekbar, @NonNull ImageView ivPlayButton,
      @NonNull ConstraintLayout llAudio, @NonNull ConstraintLayout llControl,
      @NonNull ConstraintLayout llTopEdit, @NonNull LinearLayout llTopSelect,
      @NonNull ConstraintLayout llWave, @NonNull Guideline translateGuideline4,
      @NonNull TextView tvTimeLeft, @NonNull TextView tvTimeRight, @NonNull ImageView vBackIv,
      @NonNull RecyclerView vRecycleView, @NonNull View vSpaceLine, @NonNull EditText vTitleEdit,
      @NonNull ConstraintLayout vTitleLayout, @NonNull TextView vTitleTv,
      @NonNull ImageView vUpImg) {
    this.rootView = rootView;
    this.audioSeekbar = audioSeekbar;
    this.ivPlayButton = ivPlayButton;
    this.llAudio = llAudio;
    this.llControl = llControl;
    this.llTopEdit = llTopEdit;
    this.llTopSelect = llTopSelect;
    this.llWave = llWave;
    this.translateGuideline4 = translateGuideline4;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeRight = tvTimeRight;
    this.vBackIv = vBackIv;
    this.vRecycleView = vRecycleView;
    this.vSpaceLine = vSpaceLine;
    this.vTitleEdit = vTitleEdit;
    this.vTitleLayout = vTitleLayout;
    this.vTitleTv = vTitleTv;
    this.vUpImg = vUpImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateActivityZeroPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent supplies only layout params. When
   * attachToParent is true, the root is added by hand, and parent must then be non-null.
   */
  @NonNull
  public static TranslateActivityZeroPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a ConstraintLayout; bind casts it to one when building the
    // binding.
    View root = inflater.inflate(AppResources.layout.translate_activity_zero_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view among rootView's descendants. A view found under the expected id but with a
   * different class, such as a plain SeekBar where AppCompatSeekBar is declared, throws
   * ClassCastException at its assignment.
   */
  @NonNull
  public static TranslateActivityZeroPlayBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the error below.
    int id;
    // The order of lookups decides which id is reported: if both ll_audio and llWave are missing,
    // the break fires at ll_audio first, so only that one is named.
    missingId: {
      id = AppResources.id.audio_seekbar;
      AppCompatSeekBar audioSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekbar == null) {
        break missingId;
      }

      id = AppResources.id.iv_play_button;
      ImageView ivPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayButton == null) {
        break missingId;
      }

      id = AppResources.id.ll_audio;
      ConstraintLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = AppResources.id.llControl;
      ConstraintLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = AppResources.id.llTopEdit;
      ConstraintLayout llTopEdit = ViewBindings.findChildViewById(rootView, id);
      if (llTopEdit == null) {
        break missingId;
      }

      id = AppResources.id.llTopSelect;
      LinearLayout llTopSelect = ViewBindings.findChildViewById(rootView, id);
      if (llTopSelect == null) {
        break missingId;
      }

      id = AppResources.id.llWave;
      ConstraintLayout llWave = ViewBindings.findChildViewById(rootView, id);
      if (llWave == null) {
        break missingId;
      }

      // If the view under this id is not a Guideline, the assignment throws a ClassCastException
      // before the null check runs.
      id = AppResources.id.translate_guideline4;
      Guideline translateGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (translateGuideline4 == null) {
        break missingId;
      }

      id = AppResources.id.tv_time_left;
      TextView tvTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = AppResources.id.tv_time_right;
      TextView tvTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRight == null) {
        break missingId;
      }

      id = AppResources.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      id = AppResources.id.vRecycleView;
      RecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView == null) {
        break missingId;
      }

      id = AppResources.id.vSpaceLine;
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = AppResources.id.vTitleEdit;
      EditText vTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (vTitleEdit == null) {
        break missingId;
      }

      id = AppResources.id.vTitleLayout;
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      id = AppResources.id.vTitleTv;
      TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTv == null) {
        break missingId;
      }

      id = AppResources.id.vUpImg;
      ImageView vUpImg = ViewBindings.findChildViewById(rootView, id);
      if (vUpImg == null) {
        break missingId;
      }

      // Runs only when all seventeen lookups have succeeded; the root cast here is the last check
      // that can fail.
      return new TranslateActivityZeroPlayBinding((ConstraintLayout) rootView, audioSeekbar,
          ivPlayButton, llAudio, llControl, llTopEdit, llTopSelect, llWave, translateGuideline4,
          tvTimeLeft, tvTimeRight, vBackIv, vRecycleView, vSpaceLine, vTitleEdit, vTitleLayout,
          vTitleTv, vUpImg);
    }
    // getResourceName turns the numeric id left from the failed lookup into its package:type/entry
    // name, so the message identifies the view in layout terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
