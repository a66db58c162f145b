/*
 * Binds the fragment_listen_translate layout to five typed fields: a Lottie animation view, two
 * AutoScrollRecyclerView lists, a RelativeLayout and a TextView. inflate creates the tree and
 * delegates to bind. bind requires each view in turn and either builds the binding or throws with
 * the name of the first missing id.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;
import co.rendania.module_translate.ui.widget.AutoScrollRecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentListenTranslateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieRecording;

  @NonNull
  public final AutoScrollRecyclerView rvEarbudsData;

  @NonNull
  public final AutoScrollRecyclerView rvPhoneData;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvPhoneTips;

  /**
   * Only bind calls this, after all five views were found non-null.
   */
  private FragmentListenTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieRecording, @NonNull AutoScrollRecyclerView rvEarbudsData,
      @NonNull AutoScrollRecyclerView rvPhoneData, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvPhoneTips) {
    this.rootView = rootView;
    this.lottieRecording = lottieRecording;
    this.rvEarbudsData = rvEarbudsData;
    this.rvPhoneData = rvPhoneData;
    this.topLayout = topLayout;
    this.tvPhoneTips = tvPhoneTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListenTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListenTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root LayoutParams derived from its parent
    // while still returning the root itself; addView below does the attaching when asked.
    View root = inflater.inflate(R_2.layout.fragment_listen_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The two list fields must resolve to AutoScrollRecyclerView instances. findChildViewById
   * returns the type of the variable it is assigned to, so a plain RecyclerView under
   * rv_earbuds_data would fail with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public static FragmentListenTranslateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block carries the last assigned id to the error path below.
    missingId: {
      id = R_2.id.lottie_recording;
      LottieAnimationView lottieRecording = ViewBindings.findChildViewById(rootView, id);
      if (lottieRecording == null) {
        break missingId;
      }

      id = R_2.id.rv_earbuds_data;
      AutoScrollRecyclerView rvEarbudsData = ViewBindings.findChildViewById(rootView, id);
      if (rvEarbudsData == null) {
        break missingId;
      }

      id = R_2.id.rv_phone_data;
      AutoScrollRecyclerView rvPhoneData = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneData == null) {
        break missingId;
      }

      id = R_2.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R_2.id.tv_phone_tips;
      TextView tvPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      return new FragmentListenTranslateBinding((ConstraintLayout) rootView, lottieRecording,
          rvEarbudsData, rvPhoneData, topLayout, tvPhoneTips);
    }
    // For example, if only tv_phone_tips is absent, the four earlier lookups succeed, id ends as
    // R_2.id.tv_phone_tips, and the message names package:id/tv_phone_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
