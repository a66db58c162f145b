/*
 * Builds each dialog from a view binding. Every public factory gets a styled Dialog from the
 * private dialog helper, fills the binding's texts, attaches listener objects that carry the
 * callback and the dialog, and sets the binding root as the content. A button label is replaced
 * only when a non-empty string is given; otherwise the layout's own label stays. State that
 * several listeners of one dialog must share lives in kotlin.jvm.internal.Ref holders: the pay
 * index, the reminder's settled flag and timer, and the banner's last tap time. In the deep-use
 * reminder, the buttons and the countdown all settle through createDeepUseReminderDialogSettle, so
 * only the first outcome acts.
 */
package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.CommDialogConfirmBinding
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelHorizontalBinding
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelNoTitleBinding
import com.rendania.upup.comm.databinding.CommDialogDeepUseReminderBinding
import com.rendania.upup.comm.databinding.CommDialogItemClickBinding
import com.rendania.upup.comm.databinding.CommDialogPayMethodBinding
import com.rendania.upup.comm.databinding.CommDialogPhoneCallBinding
import com.rendania.upup.comm.databinding.CommDialogPicTipsBinding
import com.rendania.upup.comm.databinding.CommDialogTipsBinding
import com.rendania.upup.comm.databinding.CommGptTipDialogConfirmBinding
import com.rendania.upup.comm.databinding.CommTestFeedbackBinding
import com.rendania.upup.comm.databinding.MusicDurationDialogTipsBinding
import com.rendania.upup.comm.model.SensorsCustomEvent
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.SessionInteractionTracker
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The app's common dialogs. Each is a plain Dialog in the transparent dialog style whose content is
 * the named layout; a button runs its callback and closes the dialog through the click listeners
 * beside this class. The tips dialogs show themselves; the others are shown by the caller.
 */
class DialogFactory {

    /**
     * Everything sits in the companion, so callers reach the builders as
     * DialogFactory.createX(...) without an instance, and Java reaches handleDialogClick as a
     * static method.
     */
    companion object {

        /**
         * Shared base for every builder. isCancelable controls the back key and defaults to true.
         * isCanceledOnTouchOutside is always passed in explicitly.
         */
        private fun dialog(context: Context, isCanceledOnTouchOutside: Boolean, isCancelable: Boolean = true): Dialog {
            val dialog = Dialog(context, AppResources.style.comm_transparent_dialog)
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
            dialog.setCancelable(isCancelable)
            return dialog
        }

        /**
         * An empty string leaves the label the layout defines, so the "" defaults on the builders
         * keep the layout's button text and only a non-empty string replaces it.
         */
        private fun TextView.showText(text: String) {
            if (text.isNotEmpty()) this.text = text
        }

        /**
         * Title (hidden when empty), content, confirm and cancel; the close icon runs closeCall.
         */
        fun createConfirmCancelDialog(
            context: Context,
            title: String = "",
            content: String,
            confirm: String = "",
            cancel: String = "",
            isCanceledOnTouchOutside: Boolean = false,
            confirmCall: () -> Unit,
            cancelCall: () -> Unit = ConfirmCancelCancelEmptyCall,
            closeCall: () -> Unit = ConfirmCancelCloseEmptyCall,
        ): Dialog {
            // Back closes this dialog, because isCancelable keeps its default of true. A tap
            // outside closes it only when isCanceledOnTouchOutside is passed as true.
            val dialog = dialog(context, isCanceledOnTouchOutside)
            val binding = CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater)
            binding.vTitleTv.text = title
            binding.vTitleTv.isVisible = title.isNotEmpty()
            binding.vContentTv.text = content
            // An empty confirm or cancel keeps the label from the layout.
            binding.vConfirmTv.showText(confirm)
            binding.vCancelTv.showText(cancel)
            // Each listener gets both the callback and the dialog it belongs to, so one listener
            // class serves every dialog built here.
            binding.vConfirmTv.setOnClickListener(ConfirmCancelConfirmClick(confirmCall, dialog))
            binding.vCancelTv.setOnClickListener(ConfirmCancelCancelClick(cancelCall, dialog))
            binding.vCloseIv.setOnClickListener(ConfirmCancelCloseClick(closeCall, dialog))
            dialog.setContentView(binding.root)
            return dialog
        }

        /**
         * The confirm/cancel dialog with its two buttons side by side.
         */
        fun createConfirmCancelButtonHorizontalDialog(
            context: Context,
            title: String = "",
            msg: String,
            btnOkString: String = "",
            btnCancelString: String = "",
            okCall: () -> Unit = ConfirmCancelHorizontalConfirmEmptyCall,
            cancelCall: () -> Unit = ConfirmCancelHorizontalCancelEmptyCall,
            closeCall: () -> Unit = cancelCall,
            gravity: Int? = null,
        ): Dialog {
            // Neither back nor a tap outside closes this dialog, so the user must pick a button or
            // the close icon. Because closeCall defaults to cancelCall, the close icon acts as
            // cancel unless a separate action is passed.
            val dialog = dialog(context, false, false)
            val binding = CommDialogConfirmCancelHorizontalBinding.inflate(dialog.layoutInflater)
            binding.vTitleTv.text = title
            binding.vTitleTv.isVisible = title.isNotEmpty()
            binding.vContentTv.text = msg
            // The gravity waits for the text's layout, as a multi-line message is centred or not by
            // its own width.
            gravity?.let { binding.vContentTv.post(ConfirmCancelHorizontalGravityRunnable(binding, it)) }
            binding.vConfirmTv.showText(btnOkString)
            binding.vCancelTv.showText(btnCancelString)
            // When okCall and cancelCall are left at their defaults, they are the empty-call
            // objects, whose invoke does nothing.
            binding.vConfirmTv.setOnClickListener(ConfirmCancelHorizontalConfirmClick(okCall, dialog))
            binding.vCancelTv.setOnClickListener(ConfirmCancelHorizontalCancelClick(cancelCall, dialog))
            binding.vCloseIv.setOnClickListener(ConfirmCancelHorizontalCloseClick(closeCall, dialog))
            dialog.setContentView(binding.root)
            return dialog
        }

        /**
         * Content with confirm and cancel, no title.
         */
        fun createConfirmCancelNoTitleDialog(
            context: Context,
            content: String,
            confirm: String = "",
            cancel: String = "",
            confirmCall: () -> Unit,
            cancelCall: () -> Unit = ConfirmCancelNoTitleEmptyCall,
            closeCall: () -> Unit = cancelCall,
        ): Dialog {
            // Back closes this dialog but a tap outside does not. closeCall defaults to
            // cancelCall, so the close icon and cancel share one action unless another is given.
            val dialog = dialog(context, false)
            val binding = CommDialogConfirmCancelNoTitleBinding.inflate(dialog.layoutInflater)
            binding.vContentTv.text = content
            binding.vConfirmTv.showText(confirm)
            binding.vCancelTv.showText(cancel)
            binding.vConfirmTv.setOnClickListener(ConfirmCancelNoTitleConfirmClick(confirmCall, dialog))
            binding.vCancelTv.setOnClickListener(ConfirmCancelNoTitleCancelClick(cancelCall, dialog))
            binding.vCloseIv.setOnClickListener(ConfirmCancelNoTitleCloseClick(closeCall, dialog))
            dialog.setContentView(binding.root)
            return dialog
        }

        /**
         * A message with one confirm button.
         */
        fun createConfirmDialog(
            context: Context,
            title: String = "",
            msg: String,
            btnOkString: String = "",
            okCall: () -> Unit = ConfirmEmptyCall,
            closeCall: () -> Unit = okCall,
        ): Dialog {
            // Neither back nor a tap outside closes this dialog. closeCall defaults to okCall, so
            // by default the close icon runs the same action as the confirm button and the notice
            // counts as acknowledged either way.
            val dialog = dialog(context, false, false)
            val binding = CommDialogConfirmBinding.inflate(dialog.layoutInflater)
            binding.vTitleTv.text = title
            binding.vTitleTv.isVisible = title.isNotEmpty()
            binding.vContentTv.text = msg
            binding.vConfirmTv.showText(btnOkString)
            binding.vConfirmTv.setOnClickListener(ConfirmConfirmClick(okCall, dialog))
            binding.vCloseIv.setOnClickListener(ConfirmCloseClick(closeCall, dialog))
            dialog.setContentView(binding.root)
            return dialog
        }

        /**
         * A notice with one button; it is shown at once and returned.
         */
        fun createTipsDialog(
            context: Context,
            title: String = "",
            content: String,
            sure: String = "",
            contentColor: Int? = null,
            isCanceledOnTouchOutside: Boolean = false,
            onConfirmListener: () -> Unit = TipsNoOpAction,
        ): Dialog {
            // Back closes this dialog; a tap outside closes it only when asked. Unlike most
            // builders here, it calls show() before returning, so the caller receives a dialog
            // already on screen.
            val dialog = dialog(context, isCanceledOnTouchOutside)
            val binding = CommDialogTipsBinding.inflate(dialog.layoutInflater)
            binding.vTitleTv.text = title
            binding.vTitleTv.isVisible = title.isNotEmpty()
            binding.vContentTv.text = content
            // null keeps the layout's text colour. A non-null value goes straight to setTextColor,
            // so it must be a colour int, not a colour resource id.
            contentColor?.let { binding.vContentTv.setTextColor(it) }
            binding.vSureBtn.showText(sure)
            binding.vSureBtn.setOnClickListener(TipsConfirmListener(onConfirmListener, dialog))
            dialog.setContentView(binding.root)
            dialog.show()
            return dialog
        }

        /**
         * A permission notice with a picture of the setting to turn on; shown at once.
         */
        fun createTipsPicDialog(
            context: Context,
            title: String,
            content: String,
            picRes: Int,
            sure: String = "",
            onConfirmListener: () -> Unit = TipsPicNoOpAction,
            onCancelListener: () -> Unit = TipsPicCancelNoOpAction,
        ): Dialog {
            // Back closes this dialog but a tap outside does not. The title and content are set as
            // given, with no hiding when empty, and the dialog is shown before it is returned.
            val dialog = dialog(context, false)
            val binding = CommDialogPicTipsBinding.inflate(dialog.layoutInflater)
            binding.vTitleTv.text = title
            binding.tvPermission.text = content
            // picRes is a drawable resource id passed straight to setImageResource.
            binding.ivPermissionGuide.setImageResource(picRes)
            binding.vSureBtn.showText(sure)
            binding.vSureBtn.setOnClickListener(TipsPicPermissionListener(onConfirmListener, dialog))
            binding.vCancelTv.setOnClickListener(TipsPicCloseListener(onCancelListener, dialog))
            dialog.setContentView(binding.root)
            dialog.show()
            return dialog
        }

        /**
         * Asks before calling customer service at the given number.
         */
        fun createPhoneCallDialog(
            context: Context,
            title: String,
            phone: String,
            confirmCall: () -> Unit,
        ): Dialog {
            // Back and a tap outside both close this dialog, as they do for the pay-method, item
            // and feedback dialogs.
            val dialog = dialog(context, true)
            val binding = CommDialogPhoneCallBinding.inflate(dialog.layoutInflater)
            binding.vTitleTv.text = title
            binding.vSubtitle.text = phone
            binding.vConfirmTv.setOnClickListener(PhoneCallConfirmListener(dialog, confirmCall))
            binding.vCancelTv.setOnClickListener(PhoneCallCancelListener(dialog))
            // The dismiss listener is passed as is, with no dialog or callback given to it, so it
            // receives only the DialogInterface that dismissal hands to it.
            dialog.setOnDismissListener(PhoneCallDismissListener)
            dialog.setContentView(binding.root)
            return dialog
        }

        /**
         * Google Play or WeChat Pay; confirm hands back the chosen index, 0 Google and 1 WeChat.
         */
        fun createPayMethodDialog(
            context: Context,
            selectedIndex: Int = 0,
            confirmCall: (Int) -> Unit,
        ): Dialog {
            val dialog = dialog(context, true)
            val binding = CommDialogPayMethodBinding.inflate(dialog.layoutInflater)
            // newIndex is handed to both row listeners and to the confirm listener. Confirm
            // therefore sees whatever the row listeners last left in it, not selectedIndex itself.
            val newIndex = Ref.IntRef()
            val google = PayMethodGoogleSelectListener(newIndex, binding)
            val wechat = PayMethodWechatSelectListener(newIndex, binding)
            binding.llGooglePay.setOnClickListener(google)
            binding.llWechatPay.setOnClickListener(wechat)
            // The starting choice is drawn by its own listener, so both radios agree with newIndex.
            if (selectedIndex == 1) wechat.onClick(binding.llWechatPay) else google.onClick(binding.llGooglePay)
            binding.vConfirmTv.setOnClickListener(PayMethodConfirmListener(dialog, confirmCall, newIndex))
            binding.vCloseIv.setOnClickListener(PayMethodCancelListener(dialog))
            dialog.setContentView(binding.root)
            return dialog
        }

        /**
         * One item to pick; tapping it closes the dialog, then runs confirmCall.
         */
        fun createItemClickDialog(
            context: Context,
            title: String,
            content: String,
            iconRes: Int = 0,
            warning: String = "",
            confirmCall: () -> Unit,
        ): Dialog {
            // Back and a tap outside both close this dialog.
            val dialog = dialog(context, true)
            val binding = CommDialogItemClickBinding.inflate(dialog.layoutInflater)
            binding.vTitleTv.text = title
            binding.tvContent.text = content
            // 0 is never a valid resource id, so the default of 0 keeps the icon the layout
            // already shows.
            if (iconRes != 0) binding.ivIcon.setImageResource(iconRes)
            binding.vWarningText.text = warning
            binding.vWarningText.isVisible = warning.isNotEmpty()
            binding.llItemContent.setOnClickListener(ItemClickConfirmListener(dialog, confirmCall))
            binding.vCloseIv.setOnClickListener(ItemClickDismissListener(dialog))
            dialog.setContentView(binding.root)
            return dialog
        }

        /**
         * Tells the user the plan now has unlimited translation time.
         */
        fun createDurationUnlimitedDialog(
            context: Context,
            title: String,
            content: String,
            onConfirmListener: () -> Unit = DurationUnlimitedEmptyCall,
        ): Dialog {
            // Back closes this dialog but a tap outside does not. It is returned without being
            // shown.
            val dialog = dialog(context, false)
            val binding = MusicDurationDialogTipsBinding.inflate(dialog.layoutInflater)
            binding.tvTitle.text = title
            binding.tvContent.text = content
            binding.vSureBtn.setOnClickListener(DurationUnlimitedConfirmClick(onConfirmListener, dialog))
            dialog.setContentView(binding.root)
            return dialog
        }

        /**
         * The AI notice; closeCall runs however the dialog goes away.
         */
        fun createGptTipDialog(
            context: Context,
            title: String,
            content: String,
            confirmCall: () -> Unit,
            closeCall: () -> Unit = GptTipEmptyCall,
        ): Dialog {
            // Back closes this dialog but a tap outside does not.
            val dialog = dialog(context, false)
            val binding = CommGptTipDialogConfirmBinding.inflate(dialog.layoutInflater)
            binding.vTitleTv.text = title
            binding.vContentTv.text = content
            binding.vConfirmTv.setOnClickListener(GptTipConfirmClick(confirmCall, dialog))
            // GptTipCloseClick holds only the dialog. closeCall is tied to the dismiss listener
            // instead, which is why back, the close icon and any other dismissal all reach it.
            binding.vCloseIv.setOnClickListener(GptTipCloseClick(dialog))
            dialog.setOnDismissListener(GptTipDismissListener(closeCall))
            dialog.setContentView(binding.root)
            return dialog
        }

        /**
         * The test build's feedback form: the text typed is saved with the time of the tap and the
         * recording offset recorderTime.
         */
        fun createTestFeedbackDialog(context: Context, recorderTime: String): Dialog {
            val dialog = dialog(context, true)
            // clickTime is fixed when the dialog is built, not when submit is tapped: a form
            // opened at 10:00:00 and sent a minute later still carries 10:00:00. The quoted space
            // in the pattern is a literal separator between date and time.
            val clickTime = SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())
            val binding = CommTestFeedbackBinding.inflate(dialog.layoutInflater)
            // The submit listener gets the whole binding rather than the text, so it can read the
            // field at the moment of the tap.
            binding.vConfirmTv.setOnClickListener(TestFeedbackSubmitListener(dialog, clickTime, recorderTime, binding))
            binding.vCancelTv.setOnClickListener(TestFeedbackCancelListener(dialog))
            dialog.setContentView(binding.root)
            // Like the tips dialogs, this one is already showing when it is returned.
            dialog.show()
            return dialog
        }

        /**
         * A full-screen loading animation that neither back nor a touch closes.
         */
        fun createProcessDialog(context: Context, text: String = ""): ProcessDialog {
            val dialog = ProcessDialog(context)
            // The label is set from the show listener, so the tvProgress lookup happens once the
            // dialog is showing, and the safe call leaves a missing view alone. With empty text no
            // listener is set and the layout's label stays. A Dialog keeps one show listener, so a
            // caller that sets its own afterwards replaces this one and the text is not applied.
            if (text.isNotEmpty()) {
                dialog.setOnShowListener {
                    dialog.findViewById<TextView>(R.id.tvProgress)?.text = text
                }
            }
            return dialog
        }

        /**
         * The long-session reminder. Continue runs onContinue; rest, or the 20 s countdown when
         * autoSelect is set, ends the session through onRest (true when the countdown chose it).
         * The program banner opens the research page. isShown tells whether the prompt still
         * stands; a choice made after it has gone is ignored.
         */
        internal fun createDeepUseReminderDialog(
            context: Context,
            sessionContext: SessionInteractionTracker.Context,
            isShown: () -> Boolean,
            onContinue: () -> Unit,
            onRest: (Boolean) -> Unit,
            autoSelect: Boolean,
            onProgramClick: () -> Unit,
        ): Dialog {
            // Neither back nor a tap outside closes this dialog; only continue, rest or the
            // countdown settle it.
            val dialog = dialog(context, false, false)
            val binding = CommDialogDeepUseReminderBinding.inflate(dialog.layoutInflater)
            // settled and countDownTimer are Ref holders so that the click lambdas, the timer and
            // the dismiss listener all share one flag and one timer. settled stays false until the
            // first choice is made.
            val settled = Ref.BooleanRef()
            val countDownTimer = Ref.ObjectRef<CountDownTimer>()
            binding.btnContinue.setOnClickListener {
                if (isShown()) createDeepUseReminderDialogSettle(settled, countDownTimer, dialog, onContinue)
            }
            // A tap on rest passes false to onRest, marking the choice as the user's own.
            binding.btnRest.setOnClickListener {
                if (isShown()) createDeepUseReminderDialogSettle(settled, countDownTimer, dialog) { onRest(false) }
            }
            // Each reminder gets a fresh LongRef starting at 0, so the first banner tap is never
            // throttled and tap times are not shared between reminders.
            binding.layoutProgram.setOnClickListener(
                DeepUseProgramClick(Ref.LongRef(), sessionContext, onProgramClick)
            )
            binding.tvAutoSelectHint.isVisible = autoSelect
            if (autoSelect) {
                // The timer gets the rest label as it reads now, before any countdown text is
                // drawn. It also shares the same settled flag, timer holder and dialog as the
                // buttons.
                countDownTimer.element = DeepUseReminderCountDownTimer(
                    context, binding.btnRest.text.toString(), binding, onRest, settled, countDownTimer, dialog
                )
                // The countdown starts when the dialog is shown, not when it is built. Without
                // autoSelect the holder stays null and the cancels below do nothing.
                dialog.setOnShowListener { countDownTimer.element?.start() }
            }
            // Any dismissal, including one made by the caller, cancels the timer, so its finish
            // cannot run after the dialog has gone.
            dialog.setOnDismissListener { countDownTimer.element?.cancel() }
            dialog.setContentView(binding.root)
            return dialog
        }

        /**
         * Settles the reminder once: the countdown stops, the dialog closes and only the first of
         * continue, rest or the timeout runs its action.
         */
        fun createDeepUseReminderDialogSettle(
            settled: Ref.BooleanRef,
            countDownTimer: Ref.ObjectRef<CountDownTimer>,
            dialog: Dialog,
            action: () -> Unit,
        ) {
            // A second call returns here without acting, for example when rest is tapped just as
            // the countdown finishes.
            if (settled.element) return
            // The flag is set before dismiss and the action, so a call made again from a dismiss
            // listener or from the action itself also stops at the check above.
            settled.element = true
            // Cancelling first keeps a running countdown from ticking on into a closed dialog.
            // With no timer, the safe call does nothing.
            countDownTimer.element?.cancel()
            dialog.dismiss()
            // The action runs after dismiss, so it can open another screen or dialog without this
            // one on top.
            action()
        }

        /**
         * The reminder's program banner: a tap within a second of the last one is dropped; each
         * accepted tap is reported with the session's model, plan and room.
         */
        @JvmStatic
        internal fun handleDialogClick(
            lastClickTime: Ref.LongRef,
            context: SessionInteractionTracker.Context,
            onClick: () -> Unit,
            v: View,
        ) {
            // elapsedRealtime is monotonic, so changing the wall clock cannot shrink or stretch
            // the one-second window.
            val now = SystemClock.elapsedRealtime()
            // 0 means no accepted tap yet. For example, with taps at 5000 ms and 5600 ms, the
            // second gives 600 < 1000 and is dropped; a tap at 6100 ms passes and becomes the new
            // mark. Dropped taps never move the mark.
            if (lastClickTime.element != 0L && now - lastClickTime.element < 1000L) return
            lastClickTime.element = now
            // The event is named by the enum constant's name, with the three session fields sent
            // under fixed keys.
            SensorsUtil.trackEvent(
                SensorsCustomEvent.LongSessionLimitBannerClick.name,
                hashMapOf(
                    "ModelType" to context.modelType,
                    "subscription_status" to context.subscriptionStatus,
                    "room_id" to context.roomId
                )
            )
            // onClick runs only for accepted taps, and only after the event has been sent to
            // tracking.
            onClick()
        }
    }

    /**
     * Holds one reminder's throttle state and session context, and forwards each click on the
     * banner to handleDialogClick.
     */
    private class DeepUseProgramClick(
        private val lastClickTime: Ref.LongRef,
        private val context: SessionInteractionTracker.Context,
        private val onClick: () -> Unit,
    ) : View.OnClickListener {
        override fun onClick(v: View) = handleDialogClick(lastClickTime, context, onClick, v)
    }
}
