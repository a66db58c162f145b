/*
 * Binds the fragment_translation_list layout, whose root is a FrameLayout, to its single
 * RecyclerView. inflate builds the tree and delegates to bind, which throws NullPointerException
 * naming the id when the list is absent.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class FragmentTranslationListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTranslationList;

  private FragmentTranslationListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvTranslationList) {
    this.rootView = rootView;
    this.rvTranslationList = rvTranslationList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTranslationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTranslationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own; the parent, if any, only
    // provides LayoutParams until the addView below.
    View root = inflater.inflate(AppResources.layout.fragment_translation_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTranslationListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block; its id is then reported.
    int id;
    missingId: {
      id = AppResources.id.rvTranslationList;
      // Only descendants of rootView are searched, so a root that is itself the RecyclerView does
      // not match.
      RecyclerView rvTranslationList = ViewBindings.findChildViewById(rootView, id);
      if (rvTranslationList == null) {
        break missingId;
      }

      // The FrameLayout cast follows the lookup; a root of another type throws ClassCastException
      // here.
      return new FragmentTranslationListBinding((FrameLayout) rootView, rvTranslationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
