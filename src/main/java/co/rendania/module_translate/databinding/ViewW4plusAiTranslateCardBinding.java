/*
 * Binds the AI translate card layout to typed view references. inflate builds the view tree from
 * the layout resource and passes the root to bind. bind looks up thirteen required children by id,
 * in a fixed order, and hands them to the private constructor, which stores them in final fields.
 * If any id is absent, binding stops with a NullPointerException naming the first missing
 * resource, so removing or renaming one of these ids in the layout fails at bind time. The root
 * view is stored twice, as the private root and as clW4PlusAiCardRoot, so both fields hold the
 * same object.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

/**
 * Only bind can create an instance, because the constructor is private. Every field is set once
 * and is non-null, since bind throws rather than pass a missing view.
 */
public final class ViewW4plusAiTranslateCardBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. It is the same object as clW4PlusAiCardRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up among the children: bind casts the root view itself into this field, so it
     * always equals getRoot().
     */
    @NonNull
    public final ConstraintLayout clW4PlusAiCardRoot;

    @NonNull
    public final ImageView ivW4PlusAiLogo;

    @NonNull
    public final FrameLayout llW4PlusAiCall;

    @NonNull
    public final LinearLayout llW4PlusAiContent;

    @NonNull
    public final FrameLayout llW4PlusAiMusic;

    @NonNull
    public final LinearLayout llW4PlusAiPack;

    @NonNull
    public final LinearLayout llW4PlusAiSummary;

    @NonNull
    public final TextView tvW4PlusAiAbility;

    @NonNull
    public final TextView tvW4PlusAiCallBadge;

    @NonNull
    public final TextView tvW4PlusAiMusicBadge;

    @NonNull
    public final TextView tvW4PlusAiPlan;

    @NonNull
    public final TextView tvW4PlusAiSummaryStatus;

    @NonNull
    public final TextView tvW4PlusAiTitle;

    @NonNull
    public final TextView tvW4PlusAiUpgrade;

    /**
     * bind is the only caller, and it checks each argument for null first. The constructor only
     * stores the references.
     */
    private ViewW4plusAiTranslateCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clW4PlusAiCardRoot, @NonNull ImageView ivW4PlusAiLogo,
            @NonNull FrameLayout llW4PlusAiCall, @NonNull LinearLayout llW4PlusAiContent,
            @NonNull FrameLayout llW4PlusAiMusic, @NonNull LinearLayout llW4PlusAiPack,
            @NonNull LinearLayout llW4PlusAiSummary, @NonNull TextView tvW4PlusAiAbility,
            @NonNull TextView tvW4PlusAiCallBadge, @NonNull TextView tvW4PlusAiMusicBadge,
            @NonNull TextView tvW4PlusAiPlan, @NonNull TextView tvW4PlusAiSummaryStatus,
            @NonNull TextView tvW4PlusAiTitle, @NonNull TextView tvW4PlusAiUpgrade) {
        this.rootView = rootView;
        this.clW4PlusAiCardRoot = clW4PlusAiCardRoot;
        this.ivW4PlusAiLogo = ivW4PlusAiLogo;
        this.llW4PlusAiCall = llW4PlusAiCall;
        this.llW4PlusAiContent = llW4PlusAiContent;
        this.llW4PlusAiMusic = llW4PlusAiMusic;
        this.llW4PlusAiPack = llW4PlusAiPack;
        this.llW4PlusAiSummary = llW4PlusAiSummary;
        this.tvW4PlusAiAbility = tvW4PlusAiAbility;
        this.tvW4PlusAiCallBadge = tvW4PlusAiCallBadge;
        this.tvW4PlusAiMusicBadge = tvW4PlusAiMusicBadge;
        this.tvW4PlusAiPlan = tvW4PlusAiPlan;
        this.tvW4PlusAiSummaryStatus = tvW4PlusAiSummaryStatus;
        this.tvW4PlusAiTitle = tvW4PlusAiTitle;
        this.tvW4PlusAiUpgrade = tvW4PlusAiUpgrade;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attach, so the root's layout parameters from the XML are not resolved
     * against any container.
     */
    @NonNull
    public static ViewW4plusAiTranslateCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets attachToRoot false. The root is added with addView afterwards only
     * when attachToParent is true, and a null parent then throws a NullPointerException at
     * addView. A non-null parent with attachToParent false still lets the inflater build layout
     * parameters for the root from that parent.
     */
    @NonNull
    public static ViewW4plusAiTranslateCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R_2.layout.view_w4plus_ai_translate_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a ClassCastException at once if rootView is not a ConstraintLayout, before any child
     * is looked up.
     */
    @NonNull
    public static ViewW4plusAiTranslateCardBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break the error message can name
        // the view that failed.
        int id;
        // Each step sets id before it searches and breaks out on null, so the return at the end is
        // reached only when all thirteen children are found. For example, if both the logo id and
        // the title id are absent, the logo check runs first, so the error names the logo id.
        missingId: {
            ConstraintLayout clW4PlusAiCardRoot = (ConstraintLayout) rootView;
            id = R_2.id.ivW4PlusAiLogo;
            // findChildViewById searches the root's descendants, not the root itself. The result
            // is cast to the declared type, so a view of another class under this id fails with a
            // ClassCastException instead of returning null.
            ImageView ivW4PlusAiLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivW4PlusAiLogo == null) {
                break missingId;
            }
            id = R_2.id.llW4PlusAiCall;
            FrameLayout llW4PlusAiCall = ViewBindings.findChildViewById(rootView, id);
            if (llW4PlusAiCall == null) {
                break missingId;
            }
            id = R_2.id.llW4PlusAiContent;
            LinearLayout llW4PlusAiContent = ViewBindings.findChildViewById(rootView, id);
            if (llW4PlusAiContent == null) {
                break missingId;
            }
            id = R_2.id.llW4PlusAiMusic;
            FrameLayout llW4PlusAiMusic = ViewBindings.findChildViewById(rootView, id);
            if (llW4PlusAiMusic == null) {
                break missingId;
            }
            id = R_2.id.llW4PlusAiPack;
            LinearLayout llW4PlusAiPack = ViewBindings.findChildViewById(rootView, id);
            if (llW4PlusAiPack == null) {
                break missingId;
            }
            id = R_2.id.llW4PlusAiSummary;
            LinearLayout llW4PlusAiSummary = ViewBindings.findChildViewById(rootView, id);
            if (llW4PlusAiSummary == null) {
                break missingId;
            }
            id = R_2.id.tvW4PlusAiAbility;
            TextView tvW4PlusAiAbility = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiAbility == null) {
                break missingId;
            }
            id = R_2.id.tvW4PlusAiCallBadge;
            TextView tvW4PlusAiCallBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiCallBadge == null) {
                break missingId;
            }
            id = R_2.id.tvW4PlusAiMusicBadge;
            TextView tvW4PlusAiMusicBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiMusicBadge == null) {
                break missingId;
            }
            id = R_2.id.tvW4PlusAiPlan;
            TextView tvW4PlusAiPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiPlan == null) {
                break missingId;
            }
            id = R_2.id.tvW4PlusAiSummaryStatus;
            TextView tvW4PlusAiSummaryStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiSummaryStatus == null) {
                break missingId;
            }
            id = R_2.id.tvW4PlusAiTitle;
            TextView tvW4PlusAiTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiTitle == null) {
                break missingId;
            }
            id = R_2.id.tvW4PlusAiUpgrade;
            TextView tvW4PlusAiUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (tvW4PlusAiUpgrade == null) {
                break missingId;
            }
            // The root is cast again for the private field. It is the same object already stored
            // in clW4PlusAiCardRoot.
            return new ViewW4plusAiTranslateCardBinding((ConstraintLayout) rootView, clW4PlusAiCardRoot,
                    ivW4PlusAiLogo, llW4PlusAiCall, llW4PlusAiContent, llW4PlusAiMusic, llW4PlusAiPack,
                    llW4PlusAiSummary, tvW4PlusAiAbility, tvW4PlusAiCallBadge, tvW4PlusAiMusicBadge, tvW4PlusAiPlan,
                    tvW4PlusAiSummaryStatus, tvW4PlusAiTitle, tvW4PlusAiUpgrade);
        }
        // Reached only through a break. getResourceName turns the failing int id into its full
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
