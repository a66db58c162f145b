/*
 * Holds direct, typed references to the views of the mine_fragment_home_copy layout so callers can
 * reach them without repeated lookups. A binding comes from either of the two inflate methods,
 * which both end in bind, or from passing an already inflated root straight to bind. bind looks up
 * each of the 51 child views by id in a fixed order and casts each one to its declared type. Only
 * when every lookup succeeds does it hand them all to the private constructor, which stores them
 * in final fields. If any id is absent, bind stops at that view and throws a NullPointerException
 * naming its resource; after construction the object holds no other state and its references never
 * change.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.rendania.module_mine.R;

import org.raphets.roundimageview.RoundImageView;

/**
 * Implements ViewBinding so code that only knows the interface can still call getRoot. Every
 * public field is final and set once, so a binding made for one inflated tree keeps pointing at
 * that same tree for its lifetime; inflating again creates a new binding rather than updating this
 * one.
 */
public final class MineFragmentHomeCopyBinding implements ViewBinding {

    /**
     * Top-level view of the layout, kept private and exposed through getRoot. bind casts its own
     * argument to ConstraintLayout before storing it here, so this is the view handed to bind, not
     * one of the children found by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image10;

    @NonNull
    public final ImageView image11;

    @NonNull
    public final ImageView image12;

    @NonNull
    public final ImageView image13;

    @NonNull
    public final ImageView image14;

    @NonNull
    public final ImageView image15;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView image4;

    @NonNull
    public final ImageView image5;

    @NonNull
    public final ImageView image6;

    @NonNull
    public final ImageView image7;

    @NonNull
    public final ImageView image8;

    @NonNull
    public final ImageView image9;

    /**
     * Like the numbered image fields, ivCopyUserId and ivScanCode are plain ImageView references;
     * the binding only locates them and attaches no listeners or content, so any click handling or
     * image loading is left to the code holding the binding.
     */
    @NonNull
    public final ImageView ivCopyUserId;

    @NonNull
    public final ImageView ivScanCode;

    /**
     * Declared as LinearLayout, as is llCopy, while the other ll-named fields are
     * ConstraintLayout. The declared type must match the view class in the layout, because bind
     * casts each lookup result and a mismatch ends in a ClassCastException rather than the
     * missing-view message.
     */
    @NonNull
    public final LinearLayout llAllTrans;

    /**
     * One of eleven ll-named ConstraintLayout fields. Changing one of these views to another
     * layout class means changing the field type, the constructor parameter and the cast in bind
     * together.
     */
    @NonNull
    public final ConstraintLayout llChargeFish;

    @NonNull
    public final ConstraintLayout llContactUs;

    @NonNull
    public final LinearLayout llCopy;

    @NonNull
    public final ConstraintLayout llCoupon;

    @NonNull
    public final ConstraintLayout llCustomTrans;

    @NonNull
    public final ConstraintLayout llEmptyHeadIcon;

    @NonNull
    public final ConstraintLayout llMyFish;

    @NonNull
    public final ConstraintLayout llMyOrder;

    @NonNull
    public final ConstraintLayout llOfflineTrans;

    @NonNull
    public final ConstraintLayout llPerson;

    @NonNull
    public final ConstraintLayout llSetting;

    @NonNull
    public final ConstraintLayout llUseGuide;

    /**
     * Found under the resource id mine_constraintlayout; the field name is the camel-cased form of
     * that id, so searching the layout XML for the Java name will not find it.
     */
    @NonNull
    public final ConstraintLayout mineConstraintlayout;

    /**
     * Space view looked up under the id mine_space; it is required and held like every other
     * field, although a Space draws nothing.
     */
    @NonNull
    public final Space mineSpace;

    /**
     * First of nine TextView fields numbered textView1 to textView9, each resolved by the id of
     * the same name.
     */
    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    /**
     * The seven tv-named TextView fields follow the numbered ones. The binding never sets their
     * text, so they show whatever the layout defines until calling code changes them through these
     * references.
     */
    @NonNull
    public final TextView tvCharge;

    @NonNull
    public final TextView tvCustomCount;

    @NonNull
    public final TextView tvHeadFirstChar;

    @NonNull
    public final TextView tvKindsSource;

    @NonNull
    public final TextView tvMyFish;

    @NonNull
    public final TextView tvUserId;

    @NonNull
    public final TextView tvUserName;

    /**
     * Typed as RoundImageView from org.raphets.roundimageview rather than ImageView, so callers
     * can use that class's own methods without a cast.
     */
    @NonNull
    public final RoundImageView vHeadImage;

    /**
     * NestedScrollView found by id below rootView; it is not the root itself, which is held
     * separately in rootView.
     */
    @NonNull
    public final NestedScrollView vScrollView;

    /**
     * SmartRefreshLayout from the scwang refresh library. It is the last view bind looks up, so it
     * is checked only after all fifty other lookups have succeeded.
     */
    @NonNull
    public final SmartRefreshLayout vSwipeRefreshLayout;

    /**
     * Private, and called only from bind once all 51 lookups have succeeded, so no binding can be
     * built with a null view. Parameters come in the same order as the field declarations, which
     * is also the order bind looks the views up. A new view must be added at the matching position
     * in the fields, this parameter list, the assignments and the call in bind, because the many
     * parameters of the same type would let a misplaced argument compile and silently swap two
     * references.
     */
    private MineFragmentHomeCopyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image1, @NonNull ImageView image10, @NonNull ImageView image11, @NonNull ImageView image12, @NonNull ImageView image13, @NonNull ImageView image14, @NonNull ImageView image15, @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4, @NonNull ImageView image5, @NonNull ImageView image6, @NonNull ImageView image7, @NonNull ImageView image8, @NonNull ImageView image9, @NonNull ImageView ivCopyUserId, @NonNull ImageView ivScanCode, @NonNull LinearLayout llAllTrans, @NonNull ConstraintLayout llChargeFish, @NonNull ConstraintLayout llContactUs, @NonNull LinearLayout llCopy, @NonNull ConstraintLayout llCoupon, @NonNull ConstraintLayout llCustomTrans, @NonNull ConstraintLayout llEmptyHeadIcon, @NonNull ConstraintLayout llMyFish, @NonNull ConstraintLayout llMyOrder, @NonNull ConstraintLayout llOfflineTrans, @NonNull ConstraintLayout llPerson, @NonNull ConstraintLayout llSetting, @NonNull ConstraintLayout llUseGuide, @NonNull ConstraintLayout mineConstraintlayout, @NonNull Space mineSpace, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView tvCharge, @NonNull TextView tvCustomCount, @NonNull TextView tvHeadFirstChar, @NonNull TextView tvKindsSource, @NonNull TextView tvMyFish, @NonNull TextView tvUserId, @NonNull TextView tvUserName, @NonNull RoundImageView vHeadImage, @NonNull NestedScrollView vScrollView, @NonNull SmartRefreshLayout vSwipeRefreshLayout) {
        // Each assignment stores only the reference passed in; no view is copied, so changes made
        // through a field appear on the inflated tree itself.
        this.rootView = rootView;
        this.image1 = image1;
        this.image10 = image10;
        this.image11 = image11;
        this.image12 = image12;
        this.image13 = image13;
        this.image14 = image14;
        this.image15 = image15;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.image8 = image8;
        this.image9 = image9;
        this.ivCopyUserId = ivCopyUserId;
        this.ivScanCode = ivScanCode;
        this.llAllTrans = llAllTrans;
        this.llChargeFish = llChargeFish;
        this.llContactUs = llContactUs;
        this.llCopy = llCopy;
        this.llCoupon = llCoupon;
        this.llCustomTrans = llCustomTrans;
        this.llEmptyHeadIcon = llEmptyHeadIcon;
        this.llMyFish = llMyFish;
        this.llMyOrder = llMyOrder;
        this.llOfflineTrans = llOfflineTrans;
        this.llPerson = llPerson;
        this.llSetting = llSetting;
        this.llUseGuide = llUseGuide;
        this.mineConstraintlayout = mineConstraintlayout;
        this.mineSpace = mineSpace;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.tvCharge = tvCharge;
        this.tvCustomCount = tvCustomCount;
        this.tvHeadFirstChar = tvHeadFirstChar;
        this.tvKindsSource = tvKindsSource;
        this.tvMyFish = tvMyFish;
        this.tvUserId = tvUserId;
        this.tvUserName = tvUserName;
        this.vHeadImage = vHeadImage;
        this.vScrollView = vScrollView;
        this.vSwipeRefreshLayout = vSwipeRefreshLayout;
    }

    /**
     * Builds a binding for a root that was already inflated from mine_fragment_home_copy. The root
     * must be a ConstraintLayout, since the final return casts it, and it must contain every id
     * looked up below. The first absent id stops the search and becomes an exception at the end of
     * the method, so a partly filled binding is never returned.
     */
    @NonNull
    public static MineFragmentHomeCopyBinding bind(@NonNull View rootView) {
        // id always holds the id of the view currently being looked up. It is reassigned just
        // before each lookup and never after a failed check, so it still names the missing view
        // when control falls out of the nested ifs to the error code.
        int id = R.id.image1;
        // ViewBindings.findChildViewById searches below rootView for the given id and returns null
        // when nothing matches. The cast runs before the null check and casting null succeeds, so
        // a missing view reaches the if, while a view of the wrong class fails right here with
        // ClassCastException.
        ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        // Each if goes on to the next lookup only when the view was found; leaving any branch
        // skips every remaining lookup and lands on the error code after the last closing brace.
        if (image1 != null) {
            // Lookups run in the lexicographic order of the id names, so image10 through image15
            // come before image2. For example, if the layout lacks image13, then image1 and
            // image10 to image12 are found, id becomes R.id.image13, the check fails, and the
            // exception names image13 even if later views such as image2 are missing too.
            id = R.id.image10;
            ImageView image10 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image10 != null) {
                id = R.id.image11;
                ImageView image11 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (image11 != null) {
                    id = R.id.image12;
                    ImageView image12 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (image12 != null) {
                        id = R.id.image13;
                        ImageView image13 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (image13 != null) {
                            id = R.id.image14;
                            ImageView image14 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (image14 != null) {
                                id = R.id.image15;
                                ImageView image15 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (image15 != null) {
                                    id = R.id.image2;
                                    ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (image2 != null) {
                                        id = R.id.image3;
                                        ImageView image3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (image3 != null) {
                                            id = R.id.image4;
                                            ImageView image4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (image4 != null) {
                                                id = R.id.image5;
                                                ImageView image5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (image5 != null) {
                                                    id = R.id.image6;
                                                    ImageView image6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (image6 != null) {
                                                        id = R.id.image7;
                                                        ImageView image7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (image7 != null) {
                                                            id = R.id.image8;
                                                            ImageView image8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (image8 != null) {
                                                                id = R.id.image9;
                                                                ImageView image9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (image9 != null) {
                                                                    id = R.id.ivCopyUserId;
                                                                    ImageView ivCopyUserId = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (ivCopyUserId != null) {
                                                                        id = R.id.ivScanCode;
                                                                        ImageView ivScanCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (ivScanCode != null) {
                                                                            // llAllTrans is cast to LinearLayout; if the layout
                                                                            // gives this id to a different view class, the cast
                                                                            // fails here instead of producing the missing-view
                                                                            // error.
                                                                            id = R.id.llAllTrans;
                                                                            LinearLayout llAllTrans = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (llAllTrans != null) {
                                                                                id = R.id.llChargeFish;
                                                                                // From here most ll-named views are cast to
                                                                                // ConstraintLayout, matching each field's declared
                                                                                // type; llCopy below is the one LinearLayout among
                                                                                // them.
                                                                                ConstraintLayout llChargeFish = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (llChargeFish != null) {
                                                                                    id = R.id.llContactUs;
                                                                                    ConstraintLayout llContactUs = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (llContactUs != null) {
                                                                                        id = R.id.llCopy;
                                                                                        LinearLayout llCopy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (llCopy != null) {
                                                                                            id = R.id.llCoupon;
                                                                                            ConstraintLayout llCoupon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (llCoupon != null) {
                                                                                                id = R.id.llCustomTrans;
                                                                                                ConstraintLayout llCustomTrans = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (llCustomTrans != null) {
                                                                                                    id = R.id.llEmptyHeadIcon;
                                                                                                    ConstraintLayout llEmptyHeadIcon = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (llEmptyHeadIcon != null) {
                                                                                                        id = R.id.llMyFish;
                                                                                                        ConstraintLayout llMyFish = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (llMyFish != null) {
                                                                                                            id = R.id.llMyOrder;
                                                                                                            ConstraintLayout llMyOrder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (llMyOrder != null) {
                                                                                                                id = R.id.llOfflineTrans;
                                                                                                                ConstraintLayout llOfflineTrans = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (llOfflineTrans != null) {
                                                                                                                    id = R.id.llPerson;
                                                                                                                    ConstraintLayout llPerson = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (llPerson != null) {
                                                                                                                        id = R.id.llSetting;
                                                                                                                        ConstraintLayout llSetting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (llSetting != null) {
                                                                                                                            id = R.id.llUseGuide;
                                                                                                                            ConstraintLayout llUseGuide = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (llUseGuide != null) {
                                                                                                                                // The resource id is mine_constraintlayout with
                                                                                                                                // underscores, while the local variable and field
                                                                                                                                // are camel case. Only this R.id constant ties them
                                                                                                                                // together, so renaming the id in the layout means
                                                                                                                                // changing this line too.
                                                                                                                                id = R.id.mine_constraintlayout;
                                                                                                                                ConstraintLayout mineConstraintlayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (mineConstraintlayout != null) {
                                                                                                                                    id = R.id.mine_space;
                                                                                                                                    // Space is cast and null-checked like every other
                                                                                                                                    // view, so it must exist in the layout even though
                                                                                                                                    // it only takes up room.
                                                                                                                                    Space mineSpace = (Space) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (mineSpace != null) {
                                                                                                                                        id = R.id.textView1;
                                                                                                                                        // TextView lookups begin here; any TextView subclass
                                                                                                                                        // in the layout, such as a Button, still passes the
                                                                                                                                        // cast.
                                                                                                                                        TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (textView1 != null) {
                                                                                                                                            id = R.id.textView2;
                                                                                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (textView2 != null) {
                                                                                                                                                id = R.id.textView3;
                                                                                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (textView3 != null) {
                                                                                                                                                    id = R.id.textView4;
                                                                                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (textView4 != null) {
                                                                                                                                                        id = R.id.textView5;
                                                                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (textView5 != null) {
                                                                                                                                                            id = R.id.textView6;
                                                                                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (textView6 != null) {
                                                                                                                                                                id = R.id.textView7;
                                                                                                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (textView7 != null) {
                                                                                                                                                                    id = R.id.textView8;
                                                                                                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (textView8 != null) {
                                                                                                                                                                        id = R.id.textView9;
                                                                                                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (textView9 != null) {
                                                                                                                                                                            id = R.id.tvCharge;
                                                                                                                                                                            TextView tvCharge = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (tvCharge != null) {
                                                                                                                                                                                id = R.id.tvCustomCount;
                                                                                                                                                                                TextView tvCustomCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (tvCustomCount != null) {
                                                                                                                                                                                    id = R.id.tvHeadFirstChar;
                                                                                                                                                                                    TextView tvHeadFirstChar = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (tvHeadFirstChar != null) {
                                                                                                                                                                                        id = R.id.tvKindsSource;
                                                                                                                                                                                        TextView tvKindsSource = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (tvKindsSource != null) {
                                                                                                                                                                                            id = R.id.tvMyFish;
                                                                                                                                                                                            TextView tvMyFish = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (tvMyFish != null) {
                                                                                                                                                                                                id = R.id.tvUserId;
                                                                                                                                                                                                TextView tvUserId = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (tvUserId != null) {
                                                                                                                                                                                                    id = R.id.tvUserName;
                                                                                                                                                                                                    TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (tvUserName != null) {
                                                                                                                                                                                                        id = R.id.vHeadImage;
                                                                                                                                                                                                        // The view under this id must be a RoundImageView or
                                                                                                                                                                                                        // a subclass of it; an ordinary ImageView with the
                                                                                                                                                                                                        // same id would fail the cast.
                                                                                                                                                                                                        RoundImageView vHeadImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (vHeadImage != null) {
                                                                                                                                                                                                            id = R.id.vScrollView;
                                                                                                                                                                                                            NestedScrollView vScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (vScrollView != null) {
                                                                                                                                                                                                                id = R.id.vSwipeRefreshLayout;
                                                                                                                                                                                                                // Last lookup; a non-null result here means every
                                                                                                                                                                                                                // required view exists.
                                                                                                                                                                                                                SmartRefreshLayout vSwipeRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (vSwipeRefreshLayout != null) {
                                                                                                                                                                                                                    // Only return in the method. The cast of rootView to
                                                                                                                                                                                                                    // ConstraintLayout happens here, after all lookups,
                                                                                                                                                                                                                    // so a root of another class passes every lookup and
                                                                                                                                                                                                                    // then fails with ClassCastException. The arguments
                                                                                                                                                                                                                    // must stay in the constructor's parameter order.
                                                                                                                                                                                                                    return new MineFragmentHomeCopyBinding((ConstraintLayout) rootView, image1, image10, image11, image12, image13, image14, image15, image2, image3, image4, image5, image6, image7, image8, image9, ivCopyUserId, ivScanCode, llAllTrans, llChargeFish, llContactUs, llCopy, llCoupon, llCustomTrans, llEmptyHeadIcon, llMyFish, llMyOrder, llOfflineTrans, llPerson, llSetting, llUseGuide, mineConstraintlayout, mineSpace, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, tvCharge, tvCustomCount, tvHeadFirstChar, tvKindsSource, tvMyFish, tvUserId, tvUserName, vHeadImage, vScrollView, vSwipeRefreshLayout);
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some check failed, with id still set to the view that was not found.
        // getResourceName turns the int id into its package-qualified name ending in id/ and the
        // entry, such as id/image13 in the example above, which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException, so a caller that wants to handle a
        // layout missing one of these views has to catch that type. String.concat appends the
        // resource name to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Convenience form with no parent: the layout is inflated detached. Because no parent supplies
     * layout params, the root's layout_ attributes from the XML are not applied until the view is
     * added somewhere with params of its own.
     */
    @NonNull
    public static MineFragmentHomeCopyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing false for attachToParent along with the null parent keeps the three-argument
        // method from calling addView on null.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates mine_fragment_home_copy and binds it in one step. parent may be null only when
     * attachToParent is false, because the true case calls addView on it.
     */
    @NonNull
    public static MineFragmentHomeCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attachToRoot, so the parent is used only to build the
        // root's layout params and attaching is done separately below. This also makes inflate
        // return the layout's own root instead of the parent, which it returns when it attaches by
        // itself, so bind receives the ConstraintLayout it expects.
        View root = inflater.inflate(R.layout.mine_fragment_home_copy, parent, false);
        if (attachToParent) {
            // addView puts the root after the parent's existing children, using the layout params
            // created during inflation.
            parent.addView(root);
        }
        // bind runs after any attach, and a missing view is reported by its NullPointerException.
        // The returned binding's getRoot is the same view inflated above.
        return bind(root);
    }

    /**
     * Returns the root captured in bind, narrowing the ViewBinding return type to ConstraintLayout
     * so callers get the concrete class without casting; every call returns the same instance.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
