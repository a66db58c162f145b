/*
 * Holds typed references to the views of the dialog_select_language layout, so callers reach them
 * through fields instead of repeated ID lookups. Both inflate overloads inflate that layout and
 * hand its root to bind. bind looks up each of the 30 child IDs in a fixed order and, only when
 * all are found, passes them with the root to the private constructor. A missing ID stops the
 * lookups at once and raises a NullPointerException naming that ID, so an instance never exists
 * with a null field. The instance holds no other state; every field is final and set once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.rendania.upup.comm.edittext.ClearableEditText;

/**
 * Implements ViewBinding so code written against that interface can take it and call getRoot.
 * Instances come only from bind, because the constructor is private.
 */
public final class DialogSelectLanguageBinding implements ViewBinding {
    /**
     * The inflated layout root. It is kept private and exposed only through getRoot, which returns
     * it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed only as View, so callers need a cast to use any subclass method on it.
     */
    @NonNull
    public final View bottomSpace;

    @NonNull
    public final ClearableEditText etSearch;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivExchange;

    @NonNull
    public final ImageView ivLeftArrow;

    @NonNull
    public final ImageView ivRightArrow;

    @NonNull
    public final ImageView ivVoiceSelect;

    @NonNull
    public final LinearLayout llLanLeft;

    @NonNull
    public final LinearLayout llLanRight;

    /**
     * Typed as ConstraintLayout, like llSearchHint and llTotalContent, although it shares the ll
     * prefix with the LinearLayout fields. The view under this ID in the layout must be a
     * ConstraintLayout, or the lookup in bind throws a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llSearch;

    @NonNull
    public final ConstraintLayout llSearchHint;

    @NonNull
    public final ConstraintLayout llTotalContent;

    @NonNull
    public final LinearLayout llVoiceGenderSelect;

    @NonNull
    public final RecyclerView rvCommon;

    @NonNull
    public final RecyclerView rvLanguage;

    @NonNull
    public final ConstraintLayout scrollContent;

    /**
     * bind finds scrollView and scrollContent separately by ID under rootView. Nothing here checks
     * that one sits inside the other.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout topTitleLayout;

    @NonNull
    public final TextView tvCommon;

    @NonNull
    public final TextView tvLanLeft;

    @NonNull
    public final TextView tvLanRight;

    @NonNull
    public final TextView tvLanguageSelect;

    @NonNull
    public final TextView tvPleaseSelectLan;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final ImageView vIconPhone;

    @NonNull
    public final ImageView vIconProduct;

    @NonNull
    public final ImageView vSearchImg;

    @NonNull
    public final TextView vTipSearchText;

    @NonNull
    public final TextView vTvLeft;

    @NonNull
    public final TextView vTvRight;

    private DialogSelectLanguageBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomSpace, @NonNull ClearableEditText etSearch,
            @NonNull ImageView ivClose, @NonNull ImageView ivExchange,
            @NonNull ImageView ivLeftArrow, @NonNull ImageView ivRightArrow,
            @NonNull ImageView ivVoiceSelect, @NonNull LinearLayout llLanLeft,
            @NonNull LinearLayout llLanRight, @NonNull ConstraintLayout llSearch,
            @NonNull ConstraintLayout llSearchHint, @NonNull ConstraintLayout llTotalContent,
            @NonNull LinearLayout llVoiceGenderSelect, @NonNull RecyclerView rvCommon,
            @NonNull RecyclerView rvLanguage, @NonNull ConstraintLayout scrollContent,
            @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout topTitleLayout,
            @NonNull TextView tvCommon, @NonNull TextView tvLanLeft, @NonNull TextView tvLanRight,
            @NonNull TextView tvLanguageSelect, @NonNull TextView tvPleaseSelectLan,
            @NonNull TextView tvTotal, @NonNull ImageView vIconPhone,
            @NonNull ImageView vIconProduct, @NonNull ImageView vSearchImg,
            @NonNull TextView vTipSearchText, @NonNull TextView vTvLeft,
            @NonNull TextView vTvRight) {
        this.rootView = rootView;
        this.bottomSpace = bottomSpace;
        this.etSearch = etSearch;
        this.ivClose = ivClose;
        this.ivExchange = ivExchange;
        this.ivLeftArrow = ivLeftArrow;
        this.ivRightArrow = ivRightArrow;
        this.ivVoiceSelect = ivVoiceSelect;
        this.llLanLeft = llLanLeft;
        this.llLanRight = llLanRight;
        this.llSearch = llSearch;
        this.llSearchHint = llSearchHint;
        this.llTotalContent = llTotalContent;
        this.llVoiceGenderSelect = llVoiceGenderSelect;
        this.rvCommon = rvCommon;
        this.rvLanguage = rvLanguage;
        this.scrollContent = scrollContent;
        this.scrollView = scrollView;
        this.topTitleLayout = topTitleLayout;
        this.tvCommon = tvCommon;
        this.tvLanLeft = tvLanLeft;
        this.tvLanRight = tvLanRight;
        this.tvLanguageSelect = tvLanguageSelect;
        this.tvPleaseSelectLan = tvPleaseSelectLan;
        this.tvTotal = tvTotal;
        this.vIconPhone = vIconPhone;
        this.vIconProduct = vIconProduct;
        this.vSearchImg = vSearchImg;
        this.vTipSearchText = vTipSearchText;
        this.vTvLeft = vTvLeft;
        this.vTvRight = vTvRight;
    }

    /**
     * Returns the same root that bind received. The ConstraintLayout return type narrows the
     * interface's View, so callers can use ConstraintLayout methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The layout's own layout_* attributes on the
     * root therefore get no parent to build params from, and the caller must add getRoot() to a
     * container itself.
     */
    @NonNull
    public static DialogSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false to LayoutInflater, so the parent is used only to build the root's layout
     * params. The root is then added by hand when attachToParent is true, and parent must be
     * non-null in that case or addView throws a NullPointerException. Either way the result goes
     * through bind, so a layout missing a required view fails here.
     */
    @NonNull
    public static DialogSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.dialog_select_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required child with ViewBindings.findChildViewById, which searches the
     * descendants of rootView. That method is generic, so each assignment casts to the local
     * variable's type. A view of the wrong class therefore throws a ClassCastException instead of
     * taking the missing-view path. rootView itself must be a ConstraintLayout for the final cast.
     */
    @NonNull
    public static DialogSelectLanguageBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID of the failed lookup.
        int id;
        // Every failed check breaks out of this labeled block, skipping the return and landing on
        // the throw below. Control reaches the throw only that way, because the block ends in a
        // return.
        missingId: {
            // The lookups run in this order and stop at the first miss, so when several IDs are
            // absent only the earliest is reported. For example, if both et_search and iv_close
            // are missing, the message names et_search.
            id = AppResources.id.bottom_space;
            View bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = AppResources.id.et_search;
            // The assignment casts the found view to ClearableEditText. A view under et_search
            // that is not that class throws a ClassCastException here, not the missing-view error.
            ClearableEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = AppResources.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = AppResources.id.iv_exchange;
            ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
            if (ivExchange == null) {
                break missingId;
            }

            id = AppResources.id.iv_left_arrow;
            ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftArrow == null) {
                break missingId;
            }

            id = AppResources.id.iv_right_arrow;
            ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRightArrow == null) {
                break missingId;
            }

            id = AppResources.id.iv_voice_select;
            ImageView ivVoiceSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceSelect == null) {
                break missingId;
            }

            id = AppResources.id.llLanLeft;
            LinearLayout llLanLeft = ViewBindings.findChildViewById(rootView, id);
            if (llLanLeft == null) {
                break missingId;
            }

            id = AppResources.id.llLanRight;
            LinearLayout llLanRight = ViewBindings.findChildViewById(rootView, id);
            if (llLanRight == null) {
                break missingId;
            }

            id = AppResources.id.llSearch;
            ConstraintLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = AppResources.id.ll_search_hint;
            ConstraintLayout llSearchHint = ViewBindings.findChildViewById(rootView, id);
            if (llSearchHint == null) {
                break missingId;
            }

            id = AppResources.id.ll_total_content;
            ConstraintLayout llTotalContent = ViewBindings.findChildViewById(rootView, id);
            if (llTotalContent == null) {
                break missingId;
            }

            id = AppResources.id.ll_voice_gender_select;
            LinearLayout llVoiceGenderSelect = ViewBindings.findChildViewById(rootView, id);
            if (llVoiceGenderSelect == null) {
                break missingId;
            }

            id = AppResources.id.rv_common;
            RecyclerView rvCommon = ViewBindings.findChildViewById(rootView, id);
            if (rvCommon == null) {
                break missingId;
            }

            id = AppResources.id.rv_language;
            RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rvLanguage == null) {
                break missingId;
            }

            id = AppResources.id.scroll_content;
            ConstraintLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = AppResources.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = AppResources.id.top_title_layout;
            ConstraintLayout topTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (topTitleLayout == null) {
                break missingId;
            }

            id = AppResources.id.tv_common;
            TextView tvCommon = ViewBindings.findChildViewById(rootView, id);
            if (tvCommon == null) {
                break missingId;
            }

            id = AppResources.id.tvLanLeft;
            TextView tvLanLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLanLeft == null) {
                break missingId;
            }

            id = AppResources.id.tvLanRight;
            TextView tvLanRight = ViewBindings.findChildViewById(rootView, id);
            if (tvLanRight == null) {
                break missingId;
            }

            id = AppResources.id.tv_language_select;
            TextView tvLanguageSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageSelect == null) {
                break missingId;
            }

            id = AppResources.id.tv_please_select_lan;
            TextView tvPleaseSelectLan = ViewBindings.findChildViewById(rootView, id);
            if (tvPleaseSelectLan == null) {
                break missingId;
            }

            id = AppResources.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = AppResources.id.vIconPhone;
            ImageView vIconPhone = ViewBindings.findChildViewById(rootView, id);
            if (vIconPhone == null) {
                break missingId;
            }

            id = AppResources.id.vIconProduct;
            ImageView vIconProduct = ViewBindings.findChildViewById(rootView, id);
            if (vIconProduct == null) {
                break missingId;
            }

            id = AppResources.id.vSearchImg;
            ImageView vSearchImg = ViewBindings.findChildViewById(rootView, id);
            if (vSearchImg == null) {
                break missingId;
            }

            id = AppResources.id.vTipSearchText;
            TextView vTipSearchText = ViewBindings.findChildViewById(rootView, id);
            if (vTipSearchText == null) {
                break missingId;
            }

            id = AppResources.id.vTvLeft;
            TextView vTvLeft = ViewBindings.findChildViewById(rootView, id);
            if (vTvLeft == null) {
                break missingId;
            }

            id = AppResources.id.vTvRight;
            TextView vTvRight = ViewBindings.findChildViewById(rootView, id);
            if (vTvRight == null) {
                break missingId;
            }

            // Reached only when all 30 lookups succeeded. The arguments must stay in the
            // constructor's parameter order. Many of them share a type (for example tvLanLeft and
            // tvLanRight are both TextView), so a swap would still compile and silently mix up the
            // fields.
            return new DialogSelectLanguageBinding((ConstraintLayout) rootView, bottomSpace,
                    etSearch, ivClose, ivExchange, ivLeftArrow, ivRightArrow, ivVoiceSelect,
                    llLanLeft, llLanRight, llSearch, llSearchHint, llTotalContent,
                    llVoiceGenderSelect, rvCommon, rvLanguage, scrollContent, scrollView,
                    topTitleLayout, tvCommon, tvLanLeft, tvLanRight, tvLanguageSelect,
                    tvPleaseSelectLan, tvTotal, vIconPhone, vIconProduct, vSearchImg, vTipSearchText,
                    vTvLeft, vTvRight);
        }
        // getResourceName turns the numeric ID into its full name in the form package:type/entry,
        // so the message names the layout ID instead of an int. It uses rootView's resources,
        // which must know that ID.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is the same whichever ID is missing. Only the message differs: the
        // fixed prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
