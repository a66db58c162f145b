/*
 * Binds the floating call-translation layout to typed references for its views: close and
 * text-size image buttons, a content container, a float button widget, a constraint Group, an
 * auto-scrolling source list and five text views. Both inflate methods end in bind, and a caller
 * can also pass an already inflated view straight to bind. bind looks up every child by id in a
 * fixed order. It either returns a binding holding all of them or throws on the first id it cannot
 * find, so a binding never holds a null view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R;
import co.rendania.module_translate.ui.widget.AutoScrollRecyclerView;

import com.lzf.easyfloat.widget.FloatButtonWidget;

public final class TranslateFloatCallTransBinding implements ViewBinding {
  /**
   * Same object as clMain, because bind passes the cast root for both constructor parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnTextSize;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FloatButtonWidget fbwButton;

  /**
   * A ConstraintLayout Group, so setting its visibility affects the views it references in the
   * layout rather than a single view.
   */
  @NonNull
  public final Group groupNoDuration;

  @NonNull
  public final AutoScrollRecyclerView rvSource;

  @NonNull
  public final TextView tvFloatNoSound;

  @NonNull
  public final TextView tvGetDuration;

  @NonNull
  public final TextView tvShowReadyTip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so every instance comes from bind, which reaches this call only after every lookup
   * has returned a non-null view.
   */
  private TranslateFloatCallTransBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView btnTextSize,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clMain,
      @NonNull FloatButtonWidget fbwButton, @NonNull Group groupNoDuration,
      @NonNull AutoScrollRecyclerView rvSource, @NonNull TextView tvFloatNoSound,
      @NonNull TextView tvGetDuration, @NonNull TextView tvShowReadyTip, @NonNull TextView tvTime,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnTextSize = btnTextSize;
    this.clContent = clContent;
    this.clMain = clMain;
    this.fbwButton = fbwButton;
    this.groupNoDuration = groupNoDuration;
    this.rvSource = rvSource;
    this.tvFloatNoSound = tvFloatNoSound;
    this.tvGetDuration = tvGetDuration;
    this.tvShowReadyTip = tvShowReadyTip;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateFloatCallTransBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root from, and
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateFloatCallTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attaching is
    // always left to the next step, so the view is added at most once.
    View root = inflater.inflate(R.layout.translate_float_call_trans, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return TranslateFloatCallTransBinding.bind(root);
  }

  @NonNull
  public static TranslateFloatCallTransBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out to the error code below, while success returns
    // from inside, so the code after the block runs only when a view is missing.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      // For example, if btn_close is found but btn_text_size is not, the exception names
      // btn_text_size.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_text_size;
      ImageView btnTextSize = ViewBindings.findChildViewById(rootView, id);
      if (btnTextSize == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and not the root itself, so the main
      // container is the root view cast directly. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.fbw_button;
      FloatButtonWidget fbwButton = ViewBindings.findChildViewById(rootView, id);
      if (fbwButton == null) {
        break missingId;
      }

      id = R.id.group_no_duration;
      Group groupNoDuration = ViewBindings.findChildViewById(rootView, id);
      if (groupNoDuration == null) {
        break missingId;
      }

      id = R.id.rv_source;
      AutoScrollRecyclerView rvSource = ViewBindings.findChildViewById(rootView, id);
      if (rvSource == null) {
        break missingId;
      }

      id = R.id.tv_float_no_sound;
      TextView tvFloatNoSound = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatNoSound == null) {
        break missingId;
      }

      id = R.id.tv_get_duration;
      TextView tvGetDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvGetDuration == null) {
        break missingId;
      }

      id = R.id.tv_show_ready_tip;
      TextView tvShowReadyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShowReadyTip == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new TranslateFloatCallTransBinding((ConstraintLayout) rootView, btnClose,
          btnTextSize, clContent, clMain, fbwButton, groupNoDuration, rvSource, tvFloatNoSound,
          tvGetDuration, tvShowReadyTip, tvTime, tvTips);
    }
    // Turns the failing numeric id into its resource name so the exception message names the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
