/*
 * Binds a popup layout whose FrameLayout root contains a BubbleLayout and a RecyclerView. inflate
 * creates the tree and passes it to bind, which looks up bl_root and then rv_items. bind either
 * returns an instance holding both views or throws, naming the first absent id.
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

import co.rendania.module_translate.R_2;

import com.rendania.upup.comm.widget.BubbleLayout;

public final class PopupWindowSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BubbleLayout blRoot;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public static PopupWindowSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout params,
    // while addView does any attaching.
    View root = inflater.inflate(R_2.layout.popup_window_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowSelectLanguageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R_2.id.bl_root;
      BubbleLayout blRoot = ViewBindings.findChildViewById(rootView, id);
      if (blRoot == null) {
        break missingId;
      }

      id = R_2.id.rv_items;
      // Reached only when bl_root was found; a missing rv_items leaves id set to it for the
      // message.
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new PopupWindowSelectLanguageBinding((FrameLayout) rootView, blRoot, rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PopupWindowSelectLanguageBinding(@NonNull FrameLayout rootView,
      @NonNull BubbleLayout blRoot, @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.blRoot = blRoot;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root with its FrameLayout type, which is narrower than the View that ViewBinding
    // declares.
    return rootView;
  }
}
