/*
 * Binds the views of the activity_translator_intro layout: inflate builds the tree from that
 * resource, and bind collects nine required children, in a fixed order, into the fields of a new
 * instance. Binding stops at the first absent child and throws a NullPointerException that names
 * it, so a returned instance always has every field set. The root is cast to ConstraintLayout and
 * exposed through getRoot.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.rendania.upup.comm.widget.MusicSpectrumBar;

public final class ActivityTranslatorIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFishIcon;

  @NonNull
  public final ImageView ivShader;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final MusicSpectrumBar musicView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rvTranslatorsContent;

  /**
   * The lookup assigns straight to SurfaceView, so a view with this id of another class would fail
   * with ClassCastException inside bind.
   */
  @NonNull
  public final SurfaceView videoView;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  /**
   * The argument order must line up with the call in bind, because the four ImageView parameters
   * in a row would accept a swap silently.
   */
  private ActivityTranslatorIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivFishIcon, @NonNull ImageView ivShader,
      @NonNull ImageView ivTips, @NonNull MusicSpectrumBar musicView,
      @NonNull ProgressBar pbProgress, @NonNull RecyclerView rvTranslatorsContent,
      @NonNull SurfaceView videoView, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFishIcon = ivFishIcon;
    this.ivShader = ivShader;
    this.ivTips = ivTips;
    this.musicView = musicView;
    this.pbProgress = pbProgress;
    this.rvTranslatorsContent = rvTranslatorsContent;
    this.videoView = videoView;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslatorIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslatorIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. attachToRoot is false, so the inflated layout
    // itself is returned and attaching happens below.
    View root = inflater.inflate(AppResources.layout.activity_translator_intro, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslatorIntroBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by its resource name.
    int id;
    // Any null lookup breaks out past the return, with id holding the missing view's constant. For
    // example, if pb_progress is missing, the five lookups before it succeed, and the exception
    // names pb_progress without rv_translators_content ever being searched.
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.iv_fish_icon;
      ImageView ivFishIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFishIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_shader;
      ImageView ivShader = ViewBindings.findChildViewById(rootView, id);
      if (ivShader == null) {
        break missingId;
      }

      id = AppResources.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = AppResources.id.music_view;
      MusicSpectrumBar musicView = ViewBindings.findChildViewById(rootView, id);
      if (musicView == null) {
        break missingId;
      }

      id = AppResources.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = AppResources.id.rv_translators_content;
      RecyclerView rvTranslatorsContent = ViewBindings.findChildViewById(rootView, id);
      if (rvTranslatorsContent == null) {
        break missingId;
      }

      id = AppResources.id.video_view;
      SurfaceView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = AppResources.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout.
      return new ActivityTranslatorIntroBinding((ConstraintLayout) rootView, ivClose, ivFishIcon,
          ivShader, ivTips, musicView, pbProgress, rvTranslatorsContent, videoView, viewBg);
    }
    // Reached only through a break, so id is always the constant of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
