/*
 * Binds the language selection dialog layout to typed view references. The layout includes a
 * search field, a dismiss image, two RecyclerViews, a NestedScrollView, text labels and a continue
 * button. inflate builds the view tree and passes its root to bind, which looks up nineteen
 * required children in a fixed order and stops with a NullPointerException naming the first
 * missing id. The private constructor stores the root and every child in final fields. The class
 * only holds these references: no adapter, listener or text is set here, so the caller must
 * configure the views after binding.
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

import co.rendania.module_translate.R_2;

import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.edittext.ClearableEditText;

public final class W4DialogSelectLanguageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so a view of any class under this id passes the lookup.
     */
    @NonNull
    public final View bottomSpace;

    @NonNull
    public final CommonButton continueBtn;

    @NonNull
    public final ClearableEditText etSearch;

    @NonNull
    public final ImageView ivDismiss;

    @NonNull
    public final ImageView ivVoiceSelect;

    @NonNull
    public final ConstraintLayout llSearch;

    @NonNull
    public final ConstraintLayout llSearchHint;

    @NonNull
    public final ConstraintLayout llTotalContent;

    /**
     * A LinearLayout here, while the tip dialog binds an id of the same name as a
     * ConstraintLayout.
     */
    @NonNull
    public final LinearLayout llVoiceGenderSelect;

    /**
     * Only the reference is bound. No adapter or layout manager is attached here, and a
     * RecyclerView shows no items until the caller sets both.
     */
    @NonNull
    public final RecyclerView rvCommon;

    @NonNull
    public final RecyclerView rvLanguage;

    /**
     * scrollContent and scrollView are each found by id on their own, and nothing here checks how
     * they are nested.
     */
    @NonNull
    public final ConstraintLayout scrollContent;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvCommon;

    @NonNull
    public final TextView tvLanguageSelect;

    @NonNull
    public final TextView tvPleaseSelectLan;

    @NonNull
    public final TextView tvTotal;

    /**
     * The id is spelled in camelCase, like llSearch and vTipSearchText, while most ids in this
     * layout use snake_case. The field names follow camelCase either way, so renaming such an id
     * in the layout requires the matching change in bind.
     */
    @NonNull
    public final ImageView vSearchImg;

    @NonNull
    public final TextView vTipSearchText;

    /**
     * Private, so bind is the only way to obtain an instance. It receives nineteen views that have
     * each passed the null check, plus the root.
     */
    private W4DialogSelectLanguageBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomSpace, @NonNull CommonButton continueBtn,
            @NonNull ClearableEditText etSearch, @NonNull ImageView ivDismiss,
            @NonNull ImageView ivVoiceSelect, @NonNull ConstraintLayout llSearch,
            @NonNull ConstraintLayout llSearchHint, @NonNull ConstraintLayout llTotalContent,
            @NonNull LinearLayout llVoiceGenderSelect, @NonNull RecyclerView rvCommon,
            @NonNull RecyclerView rvLanguage, @NonNull ConstraintLayout scrollContent,
            @NonNull NestedScrollView scrollView, @NonNull TextView tvCommon,
            @NonNull TextView tvLanguageSelect, @NonNull TextView tvPleaseSelectLan,
            @NonNull TextView tvTotal, @NonNull ImageView vSearchImg,
            @NonNull TextView vTipSearchText) {
        this.rootView = rootView;
        this.bottomSpace = bottomSpace;
        this.continueBtn = continueBtn;
        this.etSearch = etSearch;
        this.ivDismiss = ivDismiss;
        this.ivVoiceSelect = ivVoiceSelect;
        this.llSearch = llSearch;
        this.llSearchHint = llSearchHint;
        this.llTotalContent = llTotalContent;
        this.llVoiceGenderSelect = llVoiceGenderSelect;
        this.rvCommon = rvCommon;
        this.rvLanguage = rvLanguage;
        this.scrollContent = scrollContent;
        this.scrollView = scrollView;
        this.tvCommon = tvCommon;
        this.tvLanguageSelect = tvLanguageSelect;
        this.tvPleaseSelectLan = tvPleaseSelectLan;
        this.tvTotal = tvTotal;
        this.vSearchImg = vSearchImg;
        this.vTipSearchText = vTipSearchText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the root is returned detached.
     */
    @NonNull
    public static W4DialogSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always uses attachToRoot false, and the root is then added to parent only if
     * attachToParent is true. That case needs a non-null parent, or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static W4DialogSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R_2.layout.w4_dialog_select_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to ConstraintLayout only when the binding is built. So a missing child is
     * reported before a wrong root type would be.
     */
    @NonNull
    public static W4DialogSelectLanguageBinding bind(@NonNull View rootView) {
        // Carries the id of the current lookup out of the labelled block, so the exception can
        // name it.
        int id;
        // A break skips to the throw below, and the return inside is reached only after all
        // nineteen lookups are non-null. For example, if etSearch and tvTotal are both missing,
        // et_search is checked third and tvTotal seventeenth, so the message names et_search.
        missingId: {
            id = R_2.id.bottom_space;
            View bottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpace == null) {
                break missingId;
            }
            id = R_2.id.continueBtn;
            CommonButton continueBtn = ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }
            id = R_2.id.et_search;
            // The lookup result is cast to ClearableEditText, so a view of another class under
            // this id throws a ClassCastException rather than counting as missing.
            ClearableEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }
            id = R_2.id.iv_dismiss;
            ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
            if (ivDismiss == null) {
                break missingId;
            }
            id = R_2.id.iv_voice_select;
            ImageView ivVoiceSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceSelect == null) {
                break missingId;
            }
            // This id is spelled camelCase while its neighbours are snake_case. The lookup depends
            // on the exact resource name, so the layout must keep this spelling.
            id = R_2.id.llSearch;
            ConstraintLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }
            id = R_2.id.ll_search_hint;
            ConstraintLayout llSearchHint = ViewBindings.findChildViewById(rootView, id);
            if (llSearchHint == null) {
                break missingId;
            }
            id = R_2.id.ll_total_content;
            ConstraintLayout llTotalContent = ViewBindings.findChildViewById(rootView, id);
            if (llTotalContent == null) {
                break missingId;
            }
            id = R_2.id.ll_voice_gender_select;
            LinearLayout llVoiceGenderSelect = ViewBindings.findChildViewById(rootView, id);
            if (llVoiceGenderSelect == null) {
                break missingId;
            }
            id = R_2.id.rv_common;
            RecyclerView rvCommon = ViewBindings.findChildViewById(rootView, id);
            if (rvCommon == null) {
                break missingId;
            }
            id = R_2.id.rv_language;
            RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rvLanguage == null) {
                break missingId;
            }
            id = R_2.id.scroll_content;
            ConstraintLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }
            id = R_2.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R_2.id.tv_common;
            TextView tvCommon = ViewBindings.findChildViewById(rootView, id);
            if (tvCommon == null) {
                break missingId;
            }
            id = R_2.id.tv_language_select;
            TextView tvLanguageSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageSelect == null) {
                break missingId;
            }
            id = R_2.id.tv_please_select_lan;
            TextView tvPleaseSelectLan = ViewBindings.findChildViewById(rootView, id);
            if (tvPleaseSelectLan == null) {
                break missingId;
            }
            id = R_2.id.tv_total;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }
            id = R_2.id.vSearchImg;
            ImageView vSearchImg = ViewBindings.findChildViewById(rootView, id);
            if (vSearchImg == null) {
                break missingId;
            }
            id = R_2.id.vTipSearchText;
            TextView vTipSearchText = ViewBindings.findChildViewById(rootView, id);
            if (vTipSearchText == null) {
                break missingId;
            }
            // Argument order must match the constructor's parameter order. Several neighbouring
            // parameters share a type, such as the ConstraintLayouts and TextViews, so a swap
            // would still compile.
            return new W4DialogSelectLanguageBinding((ConstraintLayout) rootView, bottomSpace,
                    continueBtn, etSearch, ivDismiss, ivVoiceSelect, llSearch, llSearchHint, llTotalContent,
                    llVoiceGenderSelect, rvCommon, rvLanguage, scrollContent, scrollView, tvCommon,
                    tvLanguageSelect, tvPleaseSelectLan, tvTotal, vSearchImg, vTipSearchText);
        }
        // getResourceName converts the failing int id into its package:type/name form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
