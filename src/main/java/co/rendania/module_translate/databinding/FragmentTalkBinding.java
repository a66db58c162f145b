/*
 * Holds the four views of the fragment_talk layout: two TextViews, a Lottie animation view and a
 * RecyclerView. bind is the single path to an instance, whether called directly or through
 * inflate. It either returns a binding with every field non-null or throws, naming the first id it
 * could not find.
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

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentTalkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentLanguage;

  @NonNull
  public final TextView currentRecord;

  @NonNull
  public final LottieAnimationView recordingView;

  @NonNull
  public final RecyclerView rvFreeTalk;

  /**
   * Stores the views bind found; kept private so no instance can hold a null field.
   */
  private FragmentTalkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView currentLanguage,
      @NonNull TextView currentRecord, @NonNull LottieAnimationView recordingView,
      @NonNull RecyclerView rvFreeTalk) {
    this.rootView = rootView;
    this.currentLanguage = currentLanguage;
    this.currentRecord = currentRecord;
    this.recordingView = recordingView;
    this.rvFreeTalk = rvFreeTalk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its LayoutParams but not attached, so inflate
    // returns the root view itself; the optional addView then attaches it.
    View root = inflater.inflate(R_2.layout.fragment_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTalkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks here with id set to that view's id, and the views after it are
    // never looked up.
    missingId: {
      id = R_2.id.currentLanguage;
      TextView currentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (currentLanguage == null) {
        break missingId;
      }

      id = R_2.id.currentRecord;
      TextView currentRecord = ViewBindings.findChildViewById(rootView, id);
      if (currentRecord == null) {
        break missingId;
      }

      id = R_2.id.recordingView;
      LottieAnimationView recordingView = ViewBindings.findChildViewById(rootView, id);
      if (recordingView == null) {
        break missingId;
      }

      id = R_2.id.rvFreeTalk;
      RecyclerView rvFreeTalk = ViewBindings.findChildViewById(rootView, id);
      if (rvFreeTalk == null) {
        break missingId;
      }

      // The cast is needed because bind accepts any View, while getRoot returns the layout's
      // ConstraintLayout root.
      return new FragmentTalkBinding((ConstraintLayout) rootView, currentLanguage, currentRecord,
          recordingView, rvFreeTalk);
    }
    // Turns the failing id into a package:id/entry name, for example package:id/recordingView when
    // only recordingView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
