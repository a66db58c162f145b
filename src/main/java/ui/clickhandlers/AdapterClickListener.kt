/*
 * Routes a view click to one of eighteen static handlers chosen by kind, each receiving two
 * captured values and the clicked view. Values are held untyped and cast only on click, so a wrong
 * kind or a missing value shows up as a cast failure at that moment. Some branches forward to a
 * library adapter's own click logic, and kind 8 forwards to the Snackbar handler together with a
 * second click listener.
 */
package ui.clickhandlers

import android.app.Dialog
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import co.rendania.module_translate.bean.Language
import co.rendania.module_translate.databinding.DialogCommonEditTextBinding
import co.rendania.module_translate.ui.adapter.LanguageAdapter
import co.rendania.module_translate.ui.fragment.other.ModifyNicknameFragment
import co.rendania.module_translate.ui.widget.W4LanguageChooseDialog
import co.rendania.new_user.ui.adapter.ChooseTranslatorAdapter
import co.rendania.new_user.ui.bean.TranslatorBean
import co.rendania.new_user.ui.bean.TranslatorTextBean
import co.rendania.new_user.ui.provider.TranslatorStartProvider

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.snackbar.Snackbar
import com.lxj.easyadapter.MultiItemTypeAdapter
import com.lxj.easyadapter.ViewHolder
import com.rendania.module_mine.databinding.MineFragmentHomeBinding
import com.rendania.module_mine.ui.activity.CancelAccountActivity
import com.rendania.module_mine.ui.activity.MineOfflinePkgActivity
import com.rendania.module_mine.ui.bean.DownloadItem
import com.rendania.module_mine.ui.fragment.MineFragment
import com.rendania.upup.base.ktx.onViewClick
import com.rendania.upup.comm.adapter.IpRouteAdapter
import com.rendania.upup.comm.databinding.CommDialogEmilCancelBinding
import com.rendania.upup.comm.databinding.CommLengthEditTextBinding
import com.rendania.upup.comm.dialog.BaseGuideDialog
import com.rendania.upup.comm.edittext.CommonLengthEditText
import com.rendania.upup.comm.model.Route
import com.youth.banner.adapter.BannerAdapter

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/** Forwards a click to the handler selected by [kind], passing the two captured values. */
class AdapterClickListener(
    val target: Any?,
    val arg: Any?,
    val kind: Int,
) : View.OnClickListener {
    /**
     * For kinds 1, 10 and 13, target is a bean, dialog or view binding and arg is the provider,
     * activity or fragment. This is the reverse of branches such as 0 or 2, where target is the
     * owner.
     */
    override fun onClick(v: View) {
        // Kinds above 16 or below 0 all reach the banner adapter branch at the end.
        when (kind) {
            0 -> ChooseTranslatorAdapter.onChooseClicked(
                target as ChooseTranslatorAdapter,
                arg as TranslatorBean,
                v,
            )
            1 -> TranslatorStartProvider.onStartButtonClick(
                target as TranslatorTextBean,
                arg as TranslatorStartProvider,
                v,
            )
            2 -> IpRouteAdapter.onRouteClick(
                target as IpRouteAdapter,
                arg as Route,
                v,
            )
            3 -> LanguageAdapter.onChildItemClick(
                target as LanguageAdapter,
                arg as Language,
                v,
            )
            4 -> ModifyNicknameFragment.onConfirmClick(
                target as ModifyNicknameFragment,
                arg as DialogCommonEditTextBinding,
                v,
            )
            // The boolean box is shared with the code that built the listener, so its value
            // carries over between clicks and back to that code.
            5 -> W4LanguageChooseDialog.onContinueClick(
                target as W4LanguageChooseDialog,
                arg as Ref.BooleanRef,
                v,
            )
            // Kinds 6 and 7 give the view holder and adapter to each adapter class's own static
            // handler, with no item binder or provider, unlike the three-value listener.
            6 -> BaseBinderAdapter.d(
                target as BaseViewHolder,
                arg as BaseBinderAdapter,
                v,
            )
            7 -> BaseProviderMultiAdapter.c(
                target as BaseViewHolder,
                arg as BaseProviderMultiAdapter<Any>,
                v,
            )
            // arg is itself a click listener, handed to the Snackbar handler together with the
            // clicked view.
            8 -> Snackbar.a(
                target as Snackbar,
                arg as View.OnClickListener,
                v,
            )
            // Unlike kinds 6 and 7, the adapter is the target here and the view holder is the
            // argument.
            9 -> MultiItemTypeAdapter.b(
                target as MultiItemTypeAdapter<*>,
                arg as ViewHolder,
                v,
            )
            // Kinds 10 and 11 both serve CancelAccountActivity. Kind 10 passes the dialog first
            // and the activity second. Kind 11 passes the activity first and the email dialog
            // binding second.
            10 -> CancelAccountActivity.dismissAndProceedCancel(
                target as Dialog,
                arg as CancelAccountActivity,
                v,
            )
            11 -> CancelAccountActivity.submitEmailPasswordCheck(
                target as CancelAccountActivity,
                arg as CommDialogEmilCancelBinding,
                v,
            )
            12 -> MineOfflinePkgActivity.onPayConfirmClick(
                target as MineOfflinePkgActivity,
                arg as DownloadItem,
                v,
            )
            // The view binding comes first and the fragment second.
            13 -> MineFragment.onCopyUserIdClick(
                target as MineFragmentHomeBinding,
                arg as MineFragment,
                v,
            )
            // Calls the top-level onViewClick helper rather than a class member, passing the
            // owning view and a no-argument callback.
            14 -> onViewClick(
                target as View,
                arg as Function0<Unit>,
                v,
            )
            // arg is a function taking a Dialog, passed unchanged to the guide dialog's next-step
            // handler.
            15 -> BaseGuideDialog.handleNextClick(
                target as BaseGuideDialog,
                arg as Function1<Dialog, Unit>,
                v,
            )
            16 -> CommonLengthEditText.handleEditClick(
                target as CommonLengthEditText,
                arg as CommLengthEditTextBinding,
                v,
            )
            else -> BannerAdapter.b(
                target as BannerAdapter<*, *>,
                arg as RecyclerView.ViewHolder,
                v,
            )
        }
    }
}
