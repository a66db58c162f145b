/*
 * Gives typed access to the views of the fragment_mode_live_talk layout. inflate builds the view
 * tree from that resource and passes its root to bind, which looks up each required child by
 * resource id and hands the results to the private constructor. bind can also be called directly
 * on a root inflated elsewhere, as long as that root is a LinearLayout holding every listed id.
 * Once built, the object does not change: every field is final and set once, and getRoot returns
 * the same root for the binding's whole life. A missing child stops construction with a
 * NullPointerException that names the absent id.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.rendania.upup.comm.button.CommonButton;

/**
 * Implements ViewBinding, so code that holds any binding can reach the root through getRoot
 * without knowing this concrete class.
 */
public final class FragmentModeIxleFenBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the view it is given to LinearLayout only when it builds
     * the object, after all child lookups have succeeded, so a root of another type fails there
     * with ClassCastException.
     */
    @NonNull private final LinearLayout rootView;

    /**
     * Callers read the public fields directly. bind checks each one for null before the
     * constructor runs, so code using them needs no null checks of its own.
     */
    @NonNull public final CommonButton btnGoToDownload;
    @NonNull public final LinearLayout cardFaceToFace;
    @NonNull public final LinearLayout cardLiveListening;
    @NonNull public final LinearLayout cardMultiMedia;
    @NonNull public final LinearLayout cardVoiceCall;
    @NonNull public final ImageView ivFaceToFaceIcon;
    @NonNull public final ImageView ivFaceToFaceIllustration;
    @NonNull public final ImageView ivLiveListeningIcon;
    @NonNull public final ImageView ivLiveListeningIllustration;
    @NonNull public final ImageView ivMultiMediaIcon;
    @NonNull public final ImageView ivMultiMediaIllustration;
    @NonNull public final ImageView ivOfflineEmpty;
    @NonNull public final ImageView ivVoiceCallIcon;
    @NonNull public final ImageView ivVoiceCallIllustration;
    @NonNull public final LinearLayout llFaceToFaceInfo;
    @NonNull public final LinearLayout llLiveListeningInfo;
    @NonNull public final LinearLayout llModeCards;
    @NonNull public final LinearLayout llMultiMediaInfo;
    /**
     * Typed as ConstraintLayout, unlike the other ll-prefixed fields. The view with this id must
     * therefore be a ConstraintLayout or a subclass, or the assignment in bind throws
     * ClassCastException even though the lookup found a view.
     */
    @NonNull public final ConstraintLayout llNotDownload;
    @NonNull public final LinearLayout llVoiceCallInfo;
    /**
     * The four name fields are AppCompatTextView, while tvOfflineHint is a plain TextView. Each
     * declared type must match the class in the layout, or be a supertype of it, for the typed
     * lookup in bind to succeed.
     */
    @NonNull public final AppCompatTextView tvFaceToFaceName;
    @NonNull public final AppCompatTextView tvLiveListeningName;
    @NonNull public final AppCompatTextView tvMultiMediaName;
    @NonNull public final TextView tvOfflineHint;
    @NonNull public final AppCompatTextView tvVoiceCallName;

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static FragmentModeIxleFenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand afterwards, so the view handed
     * to bind is the inflated root itself and never the parent. parent is still passed so the
     * inflater can build layout params that fit it. If attachToParent is true, parent must be
     * non-null, because it reaches parent.addView.
     */
    @NonNull
    public static FragmentModeIxleFenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.fragment_mode_live_talk, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Returns the LinearLayout that bind received, which is the same object for the life of this
     * binding.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    /**
     * Private, so instances come only from bind, after every view has passed its null check. The
     * constructor only stores references and performs no lookups or checks.
     */
    private FragmentModeIxleFenBinding(@NonNull LinearLayout rootView,
                                        @NonNull CommonButton btnGoToDownload,
                                        @NonNull LinearLayout cardFaceToFace,
                                        @NonNull LinearLayout cardLiveListening,
                                        @NonNull LinearLayout cardMultiMedia,
                                        @NonNull LinearLayout cardVoiceCall,
                                        @NonNull ImageView ivFaceToFaceIcon,
                                        @NonNull ImageView ivFaceToFaceIllustration,
                                        @NonNull ImageView ivLiveListeningIcon,
                                        @NonNull ImageView ivLiveListeningIllustration,
                                        @NonNull ImageView ivMultiMediaIcon,
                                        @NonNull ImageView ivMultiMediaIllustration,
                                        @NonNull ImageView ivOfflineEmpty,
                                        @NonNull ImageView ivVoiceCallIcon,
                                        @NonNull ImageView ivVoiceCallIllustration,
                                        @NonNull LinearLayout llFaceToFaceInfo,
                                        @NonNull LinearLayout llLiveListeningInfo,
                                        @NonNull LinearLayout llModeCards,
                                        @NonNull LinearLayout llMultiMediaInfo,
                                        @NonNull ConstraintLayout llNotDownload,
                                        @NonNull LinearLayout llVoiceCallInfo,
                                        @NonNull AppCompatTextView tvFaceToFaceName,
                                        @NonNull AppCompatTextView tvLiveListeningName,
                                        @NonNull AppCompatTextView tvMultiMediaName,
                                        @NonNull TextView tvOfflineHint,
                                        @NonNull AppCompatTextView tvVoiceCallName) {
        this.rootView = rootView;
        this.btnGoToDownload = btnGoToDownload;
        this.cardFaceToFace = cardFaceToFace;
        this.cardLiveListening = cardLiveListening;
        this.cardMultiMedia = cardMultiMedia;
        this.cardVoiceCall = cardVoiceCall;
        this.ivFaceToFaceIcon = ivFaceToFaceIcon;
        this.ivFaceToFaceIllustration = ivFaceToFaceIllustration;
        this.ivLiveListeningIcon = ivLiveListeningIcon;
        this.ivLiveListeningIllustration = ivLiveListeningIllustration;
        this.ivMultiMediaIcon = ivMultiMediaIcon;
        this.ivMultiMediaIllustration = ivMultiMediaIllustration;
        this.ivOfflineEmpty = ivOfflineEmpty;
        this.ivVoiceCallIcon = ivVoiceCallIcon;
        this.ivVoiceCallIllustration = ivVoiceCallIllustration;
        this.llFaceToFaceInfo = llFaceToFaceInfo;
        this.llLiveListeningInfo = llLiveListeningInfo;
        this.llModeCards = llModeCards;
        this.llMultiMediaInfo = llMultiMediaInfo;
        this.llNotDownload = llNotDownload;
        this.llVoiceCallInfo = llVoiceCallInfo;
        this.tvFaceToFaceName = tvFaceToFaceName;
        this.tvLiveListeningName = tvLiveListeningName;
        this.tvMultiMediaName = tvMultiMediaName;
        this.tvOfflineHint = tvOfflineHint;
        this.tvVoiceCallName = tvVoiceCallName;
    }

    @NonNull
    public static FragmentModeIxleFenBinding bind(@NonNull View rootView) {
        // id is reassigned inside each lookup call, so when a check fails it still holds the id of
        // the view just searched, and missing reports that one. The starting value 0 is never
        // reported, because the first lookup overwrites it before any check runs.
        int id = 0;
        // Each view is searched for below rootView by its resource id and checked at once, in
        // field order. The first missing view ends bind, so the later lookups never run. Example:
        // if cardVoiceCall is absent, the first four lookups return views, the fifth returns null,
        // and the exception names cardVoiceCall's resource.
        CommonButton btnGoToDownload = ViewBindings.findChildViewById(rootView, id = AppResources.id.btnGoToDownload);
        if (btnGoToDownload == null) missing(rootView, id);
        LinearLayout cardFaceToFace = ViewBindings.findChildViewById(rootView, id = AppResources.id.cardFaceToFace);
        if (cardFaceToFace == null) missing(rootView, id);
        LinearLayout cardLiveListening = ViewBindings.findChildViewById(rootView, id = AppResources.id.cardLiveListening);
        if (cardLiveListening == null) missing(rootView, id);
        LinearLayout cardMultiMedia = ViewBindings.findChildViewById(rootView, id = AppResources.id.cardMultiMedia);
        if (cardMultiMedia == null) missing(rootView, id);
        LinearLayout cardVoiceCall = ViewBindings.findChildViewById(rootView, id = AppResources.id.cardVoiceCall);
        if (cardVoiceCall == null) missing(rootView, id);
        ImageView ivFaceToFaceIcon = ViewBindings.findChildViewById(rootView, id = AppResources.id.ivFaceToFaceIcon);
        if (ivFaceToFaceIcon == null) missing(rootView, id);
        ImageView ivFaceToFaceIllustration = ViewBindings.findChildViewById(rootView, id = AppResources.id.ivFaceToFaceIllustration);
        if (ivFaceToFaceIllustration == null) missing(rootView, id);
        ImageView ivLiveListeningIcon = ViewBindings.findChildViewById(rootView, id = AppResources.id.ivLiveListeningIcon);
        if (ivLiveListeningIcon == null) missing(rootView, id);
        ImageView ivLiveListeningIllustration = ViewBindings.findChildViewById(rootView, id = AppResources.id.ivLiveListeningIllustration);
        if (ivLiveListeningIllustration == null) missing(rootView, id);
        ImageView ivMultiMediaIcon = ViewBindings.findChildViewById(rootView, id = AppResources.id.ivMultiMediaIcon);
        if (ivMultiMediaIcon == null) missing(rootView, id);
        ImageView ivMultiMediaIllustration = ViewBindings.findChildViewById(rootView, id = AppResources.id.ivMultiMediaIllustration);
        if (ivMultiMediaIllustration == null) missing(rootView, id);
        ImageView ivOfflineEmpty = ViewBindings.findChildViewById(rootView, id = AppResources.id.ivOfflineEmpty);
        if (ivOfflineEmpty == null) missing(rootView, id);
        ImageView ivVoiceCallIcon = ViewBindings.findChildViewById(rootView, id = AppResources.id.ivVoiceCallIcon);
        if (ivVoiceCallIcon == null) missing(rootView, id);
        ImageView ivVoiceCallIllustration = ViewBindings.findChildViewById(rootView, id = AppResources.id.ivVoiceCallIllustration);
        if (ivVoiceCallIllustration == null) missing(rootView, id);
        LinearLayout llFaceToFaceInfo = ViewBindings.findChildViewById(rootView, id = AppResources.id.llFaceToFaceInfo);
        if (llFaceToFaceInfo == null) missing(rootView, id);
        LinearLayout llLiveListeningInfo = ViewBindings.findChildViewById(rootView, id = AppResources.id.llLiveListeningInfo);
        if (llLiveListeningInfo == null) missing(rootView, id);
        LinearLayout llModeCards = ViewBindings.findChildViewById(rootView, id = AppResources.id.llModeCards);
        if (llModeCards == null) missing(rootView, id);
        LinearLayout llMultiMediaInfo = ViewBindings.findChildViewById(rootView, id = AppResources.id.llMultiMediaInfo);
        if (llMultiMediaInfo == null) missing(rootView, id);
        ConstraintLayout llNotDownload = ViewBindings.findChildViewById(rootView, id = AppResources.id.llNotDownload);
        if (llNotDownload == null) missing(rootView, id);
        LinearLayout llVoiceCallInfo = ViewBindings.findChildViewById(rootView, id = AppResources.id.llVoiceCallInfo);
        if (llVoiceCallInfo == null) missing(rootView, id);
        AppCompatTextView tvFaceToFaceName = ViewBindings.findChildViewById(rootView, id = AppResources.id.tvFaceToFaceName);
        if (tvFaceToFaceName == null) missing(rootView, id);
        AppCompatTextView tvLiveListeningName = ViewBindings.findChildViewById(rootView, id = AppResources.id.tvLiveListeningName);
        if (tvLiveListeningName == null) missing(rootView, id);
        AppCompatTextView tvMultiMediaName = ViewBindings.findChildViewById(rootView, id = AppResources.id.tvMultiMediaName);
        if (tvMultiMediaName == null) missing(rootView, id);
        TextView tvOfflineHint = ViewBindings.findChildViewById(rootView, id = AppResources.id.tvOfflineHint);
        if (tvOfflineHint == null) missing(rootView, id);
        AppCompatTextView tvVoiceCallName = ViewBindings.findChildViewById(rootView, id = AppResources.id.tvVoiceCallName);
        if (tvVoiceCallName == null) missing(rootView, id);
        // Reached only when all 25 lookups returned views. The cast of rootView to LinearLayout
        // happens here, so a root of the wrong type with every child present still fails, but only
        // after all the searching is done.
        return new FragmentModeIxleFenBinding((LinearLayout) rootView,
            btnGoToDownload, cardFaceToFace, cardLiveListening, cardMultiMedia, cardVoiceCall,
            ivFaceToFaceIcon, ivFaceToFaceIllustration, ivLiveListeningIcon, ivLiveListeningIllustration,
            ivMultiMediaIcon, ivMultiMediaIllustration, ivOfflineEmpty, ivVoiceCallIcon, ivVoiceCallIllustration,
            llFaceToFaceInfo, llLiveListeningInfo, llModeCards, llMultiMediaInfo, llNotDownload, llVoiceCallInfo,
            tvFaceToFaceName, tvLiveListeningName, tvMultiMediaName, tvOfflineHint, tvVoiceCallName);
    }

    /**
     * Always throws and never returns. getResourceName turns the numeric id into its full resource
     * name (package, type and entry), so the message points at the layout entry that is absent
     * rather than at a bare integer.
     */
    private static void missing(@NonNull View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
