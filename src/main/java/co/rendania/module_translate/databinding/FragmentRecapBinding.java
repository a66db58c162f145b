/*
 * Binds the fragment_recap layout, whose root is a FrameLayout, to four typed child references: a
 * LinearLayout, a RecyclerView and two TextViews. inflate produces the tree and delegates to bind,
 * which checks each id in turn and either builds the binding or throws, naming the first missing
 * view.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class FragmentRecapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llLoadingState;

  @NonNull
  public final RecyclerView rvTimeline;

  @NonNull
  public final TextView tvLoadingText;

  @NonNull
  public final TextView tvRecapSubtitle;

  private FragmentRecapBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llLoadingState,
      @NonNull RecyclerView rvTimeline, @NonNull TextView tvLoadingText,
      @NonNull TextView tvRecapSubtitle) {
    this.rootView = rootView;
    this.llLoadingState = llLoadingState;
    this.rvTimeline = rvTimeline;
    this.tvLoadingText = tvLoadingText;
    this.tvRecapSubtitle = tvRecapSubtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view stays the layout's FrameLayout root even when
    // parent is given; parent only shapes layout params. A null parent combined with a true
    // attachToParent throws NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.fragment_recap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecapBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Ids are checked in the order llLoadingState, rvTimeline, tvLoadingText, tvRecapSubtitle; if
    // both rvTimeline and tvRecapSubtitle are absent, only rvTimeline is reported.
    missingId: {
      id = AppResources.id.llLoadingState;
      LinearLayout llLoadingState = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingState == null) {
        break missingId;
      }

      id = AppResources.id.rvTimeline;
      RecyclerView rvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeline == null) {
        break missingId;
      }

      id = AppResources.id.tvLoadingText;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = AppResources.id.tvRecapSubtitle;
      TextView tvRecapSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecapSubtitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException, even though
      // every child was found.
      return new FragmentRecapBinding((FrameLayout) rootView, llLoadingState, rvTimeline,
          tvLoadingText, tvRecapSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
