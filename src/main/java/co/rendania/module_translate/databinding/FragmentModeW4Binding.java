/*
 * Gives typed access to the views of the fragment_mode_w4 layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks up nine
 * required children by id, stops with a NullPointerException naming the first absent one, and
 * otherwise hands all of them to the private constructor. The fields are final and set once, so
 * the object does not change after bind returns.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;
import co.rendania.module_translate.ui.widget.TransItemModeView;

public final class FragmentModeW4Binding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    /**
     * Five fields are TransItemModeView, a widget from this module's ui.widget package. The layout
     * must declare those ids with that class or a subclass, or the typed lookup in bind throws
     * ClassCastException.
     */
    @NonNull public final TransItemModeView llFreeTalkListen;
    /**
     * llListen, llSimul, tvListenTips and tvSimulTips are bound from the snake_case ids ll_listen,
     * ll_simul, tv_listen_tips and tv_simul_tips, so their field names differ from the ids.
     * Renaming one means changing the AppResources.id reference in bind, not just the field.
     */
    @NonNull public final LinearLayout llListen;
    @NonNull public final TransItemModeView llModeCallTrans;
    @NonNull public final TransItemModeView llModeListen;
    @NonNull public final TransItemModeView llModeMusic;
    @NonNull public final TransItemModeView llModeSimul;
    @NonNull public final LinearLayout llSimul;
    @NonNull public final TextView tvListenTips;
    @NonNull public final TextView tvSimulTips;

    @NonNull
    public static FragmentModeW4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * As in the other inflate, attachToRoot is always false and attaching is done by hand, so bind
     * receives the inflated root, not the parent. attachToParent true needs a non-null parent.
     */
    @NonNull
    public static FragmentModeW4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.fragment_mode_w4, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    private FragmentModeW4Binding(@NonNull ConstraintLayout rootView,
                                  @NonNull TransItemModeView llFreeTalkListen,
                                  @NonNull LinearLayout llListen,
                                  @NonNull TransItemModeView llModeCallTrans,
                                  @NonNull TransItemModeView llModeListen,
                                  @NonNull TransItemModeView llModeMusic,
                                  @NonNull TransItemModeView llModeSimul,
                                  @NonNull LinearLayout llSimul,
                                  @NonNull TextView tvListenTips,
                                  @NonNull TextView tvSimulTips) {
        this.rootView = rootView;
        this.llFreeTalkListen = llFreeTalkListen;
        this.llListen = llListen;
        this.llModeCallTrans = llModeCallTrans;
        this.llModeListen = llModeListen;
        this.llModeMusic = llModeMusic;
        this.llModeSimul = llModeSimul;
        this.llSimul = llSimul;
        this.tvListenTips = tvListenTips;
        this.tvSimulTips = tvSimulTips;
    }

    @NonNull
    public static FragmentModeW4Binding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so that missing can name the exact id that failed.
        // Checks run in field order, and the first null ends bind before the remaining lookups.
        int id = 0;
        TransItemModeView llFreeTalkListen = ViewBindings.findChildViewById(rootView, id = AppResources.id.llFreeTalkListen);
        if (llFreeTalkListen == null) missing(rootView, id);
        LinearLayout llListen = ViewBindings.findChildViewById(rootView, id = AppResources.id.ll_listen);
        if (llListen == null) missing(rootView, id);
        TransItemModeView llModeCallTrans = ViewBindings.findChildViewById(rootView, id = AppResources.id.llModeCallTrans);
        if (llModeCallTrans == null) missing(rootView, id);
        TransItemModeView llModeListen = ViewBindings.findChildViewById(rootView, id = AppResources.id.llModeListen);
        if (llModeListen == null) missing(rootView, id);
        TransItemModeView llModeMusic = ViewBindings.findChildViewById(rootView, id = AppResources.id.llModeMusic);
        if (llModeMusic == null) missing(rootView, id);
        TransItemModeView llModeSimul = ViewBindings.findChildViewById(rootView, id = AppResources.id.llModeSimul);
        if (llModeSimul == null) missing(rootView, id);
        LinearLayout llSimul = ViewBindings.findChildViewById(rootView, id = AppResources.id.ll_simul);
        if (llSimul == null) missing(rootView, id);
        TextView tvListenTips = ViewBindings.findChildViewById(rootView, id = AppResources.id.tv_listen_tips);
        if (tvListenTips == null) missing(rootView, id);
        TextView tvSimulTips = ViewBindings.findChildViewById(rootView, id = AppResources.id.tv_simul_tips);
        if (tvSimulTips == null) missing(rootView, id);
        // Reached only after all nine views were found. The cast requires rootView to be a
        // ConstraintLayout, matching the return type of getRoot.
        return new FragmentModeW4Binding((ConstraintLayout) rootView, llFreeTalkListen, llListen,
            llModeCallTrans, llModeListen, llModeMusic, llModeSimul, llSimul, tvListenTips, tvSimulTips);
    }

    /**
     * Always throws. The message carries the resource name from getResourceName rather than the
     * bare integer id, so the failing layout entry can be read directly.
     */
    private static void missing(@NonNull View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
