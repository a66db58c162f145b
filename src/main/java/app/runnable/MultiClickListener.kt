/*
 * Routes a view click to one of thirteen static handlers chosen by kind, passing up to three
 * captured values and then the clicked view. The values are kept as untyped fields and cast only
 * when a click arrives. A kind paired with values of the wrong types, or a null where a handler
 * needs a value, therefore fails at click time rather than when the listener is built. Several
 * handlers take mutable boxes or callbacks, so one listener instance can carry state or follow-up
 * actions across repeated clicks.
 */
package app.runnable

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import co.rendania.custom_translation.ui.adapter.CustomTranslateAdapter
import co.rendania.custom_translation.ui.bean.CustomTranslateBean
import co.rendania.module_translate.bean.Language
import co.rendania.module_translate.bean.SettingEnum
import co.rendania.module_translate.databinding.ActivitySettingBinding
import co.rendania.module_translate.databinding.LayoutCustomTransSettingBinding
import co.rendania.module_translate.databinding.LayoutTtsSettingBinding
import co.rendania.module_translate.ui.adapter.LanguageAdapter
import co.rendania.module_translate.ui.fragment.VoiceSelectFragment
import co.rendania.module_translate.ui.fragment.setting.BottomCustomTransSettingFragment
import co.rendania.module_translate.ui.fragment.setting.BottomTransTtsSettingFragment
import co.rendania.module_translate.ui.uiutil.PopSelectAiHelper
import co.rendania.new_user.ui.provider.TranslatorPicProvider
import co.rendania.app.ui.activity.IxleFenSettingActivity
import co.rendania.app.ui.activity.SettingActivity

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_home.ui.activity.IxleFenCustomEqActivity
import com.rendania.upup.comm.base.BaseCustomViewHolder
import com.rendania.upup.comm.button.CommonButton
import com.rendania.upup.comm.dialog.DialogFactory
import com.rendania.upup.comm.service.subscription.W4PlusAiDomain
import com.rendania.upup.comm.utils.SessionInteractionTracker

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/** Forwards a click to the handler selected by [kind], passing the three captured values. */
class MultiClickListener(
    val target: Any?,
    val arg: Any?,
    val kind: Int,
    val arg2: Any?,
) : View.OnClickListener {
    /**
     * What each field holds depends on kind. For kinds 7, 9, 10 and 11, target is a value, view
     * holder or text field, and arg is the owning activity or adapter. The field names alone don't
     * show which value is the owner. Constructor order is target, arg, kind, arg2, so kind sits
     * between the second and third values.
     */
    override fun onClick(v: View) {
        // Any kind outside 0 to 11 goes to the dialog handler in the last branch, which receives a
        // mutable long box and a no-argument callback.
        when (kind) {
            0 -> CustomTranslateAdapter.onMenuClick(
                target as CustomTranslateAdapter,
                arg as CustomTranslateBean,
                arg2 as BaseCustomViewHolder,
                v,
            )
            1 -> TranslatorPicProvider.onWrongButtonClick(
                target as TranslatorPicProvider,
                arg as CommonButton,
                arg2 as ImageView,
                v,
            )
            2 -> LanguageAdapter.onParentItemClick(
                target as LanguageAdapter,
                arg as RecyclerView.ViewHolder,
                arg2 as Language,
                v,
            )
            // Kinds 3, 4, 5 and 8 pass a Ref.BooleanRef. The handler works on the same box the
            // creator captured, so any change it makes is seen by the creator and by later clicks
            // on this listener.
            3 -> VoiceSelectFragment.onConfirmClick(
                target as VoiceSelectFragment,
                arg as Ref.BooleanRef,
                arg2 as Ref.ObjectRef<*>,
                v,
            )
            4 -> BottomCustomTransSettingFragment.onSwitchLabClick(
                target as BottomCustomTransSettingFragment,
                arg as Ref.BooleanRef,
                arg2 as LayoutCustomTransSettingBinding,
                v,
            )
            5 -> BottomTransTtsSettingFragment.onConfirmClick(
                target as BottomTransTtsSettingFragment,
                arg as Ref.BooleanRef,
                arg2 as LayoutTtsSettingBinding,
                v,
            )
            // arg2 is a no-argument callback, passed unchanged for the handler to use.
            6 -> PopSelectAiHelper.onDomainOptionClick(
                target as PopSelectAiHelper,
                arg as W4PlusAiDomain,
                arg2 as Function0<Unit>,
                v,
            )
            // Here target is the clicked speech-interval option, followed by the activity and the
            // list of all options.
            7 -> IxleFenSettingActivity.onSpeechIntervalOptionClicked(
                target as SettingEnum.SpeechInterval,
                arg as IxleFenSettingActivity,
                arg2 as List<SettingEnum.SpeechInterval>,
                v,
            )
            8 -> SettingActivity.onTtsToggleClick(
                target as SettingActivity,
                arg as Ref.BooleanRef,
                arg2 as ActivitySettingBinding,
                v,
            )
            // Kinds 9 and 10 pass the view holder, adapter and item binder or provider to that
            // adapter class's own static handler. The kind must match the adapter class the values
            // came from.
            9 -> BaseBinderAdapter.e(
                target as BaseViewHolder,
                arg as BaseBinderAdapter,
                arg2 as BaseItemBinder<Any, BaseViewHolder>,
                v,
            )
            10 -> BaseProviderMultiAdapter.f(
                target as BaseViewHolder,
                arg as BaseProviderMultiAdapter<Any>,
                arg2 as BaseItemProvider<Any, BaseViewHolder>,
                v,
            )
            // The text field comes first and the activity second, followed by the dialog that
            // holds the rename input.
            11 -> IxleFenCustomEqActivity.invokeConfirmRename(
                target as EditText,
                arg as IxleFenCustomEqActivity,
                arg2 as Dialog,
                v,
            )
            else -> DialogFactory.handleDialogClick(
                target as Ref.LongRef,
                arg as SessionInteractionTracker.Context,
                arg2 as () -> Unit,
                v,
            )
        }
    }
}
