/*
 * Shows a blocking prompt whenever the session interaction tracker holds a pending prompt that is
 * not recovering, and turns the user's choice into resuming translation or finishing the activity.
 * Changes from the view model, regained window focus and onResume all lead to render, which
 * dismisses, keeps or replaces the dialog. A display sequence, bumped by each dismiss and each new
 * dialog, lets canAct turn callbacks from replaced dialogs into no-ops. The init block registers
 * the listeners, and onDestroy removes the forever observer and the focus listener.
 */
package co.rendania.app.ui.activity

import android.app.Dialog
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.view.Gravity
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import co.rendania.w4.ui.vm.BaseW4LingCastViewModel
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelHorizontalBinding
import com.rendania.upup.comm.di.DINetworkModule
import com.rendania.upup.comm.dialog.DialogFactory
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.SessionInteractionTracker

internal class SessionInteractionDialogs(
    private val activity: FragmentActivity,
    private val viewModel: BaseW4LingCastViewModel,
    mode: TranslateMode,
    private val pauseTranslation: () -> Unit,
    private val resumeTranslation: () -> Unit,
) : DefaultLifecycleObserver {
    /**
     * The dialog now on screen and the prompt id it shows, so render can skip rebuilding the
     * dialog for a prompt already showing.
     */
    private var dialog: Dialog? = null
    private var displayedId: Long? = null
    /**
     * Incremented on every dismiss and every new dialog, so only the newest dialog's callbacks
     * pass canAct.
     */
    private var displaySequence = 0L

    private val observer = Observer<Unit> {
        // True only when a prompt exists and is not recovering; with no pending prompt the
        // comparison is null, so translation is not paused.
        val shouldPause = tracker.pending()?.recovering == false
        if (shouldPause) pauseTranslation()
        render()
    }

    /**
     * Regaining focus, for example after the keyguard is dismissed, re-renders a prompt that was
     * skipped while the activity was not visible.
     */
    private val focusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
        if (hasFocus) render()
    }

    init {
        viewModel.configureSessionInteraction(mode)
        activity.lifecycle.addObserver(this)
        activity.window.decorView.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
        viewModel.sessionInteractionChanged.observeForever(observer)
    }

    private val tracker get() = viewModel.sessionInteractionTracker

    private fun render() {
        if (activity.isFinishing || activity.isDestroyed) return
        val prompt = tracker.pending()
        // A missing or recovering prompt removes any dialog even when the activity is not visible.
        if (prompt == null || prompt.recovering) {
            dismiss(); return
        }
        // Leaves the current state untouched; a later focus change or onResume calls render again.
        if (!isUserVisible()) return
        if (displayedId == prompt.id && dialog?.isShowing == true) return

        dismiss()
        // Example: the dialog shown with sequence 3 is dismissed, which sets 4, and the new dialog
        // takes 5, so clicks on the old dialog fail canAct.
        val sequence = ++displaySequence
        // Limit prompts use the factory dialog, whose shown, continue and end callbacks are all
        // gated by this sequence.
        dialog = if (prompt.isLimit) {
            DialogFactory.createDeepUseReminderDialog(
                activity,
                prompt.context,
                { isPromptShown(prompt, sequence) },
                { continueTranslation(prompt, sequence) },
                { improve ->
                    if (canAct(sequence) && tracker.end(prompt.id, improve)) activity.finish()
                },
                !prompt.choiceMade,
                {
                    // Opens the experience research page for the current user
                    val url = "${DINetworkModule.getExperienceResearchUrl()}${LoginServiceImplWrap.getUserInfo()?.imId}"
                    runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                },
            )
        } else {
            normalDialog(prompt.id, sequence) { continueTranslation(prompt, sequence) }
        }
        // Recorded before showing, so the next render with the same id returns early.
        displayedId = prompt.id
        dialog?.show()
    }

    private fun normalDialog(
        id: Long,
        sequence: Long,
        onContinue: () -> Unit,
    ): Dialog {
        val context = activity
        val content = context.getString(R.string.lc_room_close_content)
        val confirm = context.getString(R.string.common_continue)
        val cancel = context.getString(R.string.exit_activity)
        val title = BaseApp.context().getString(R.string.common_alert_tip)
        val dialog = Dialog(context, R.style.comm_transparent_dialog)
        dialog.setCanceledOnTouchOutside(false)
        // The dialog cannot be cancelled by back or an outside touch, so it closes only through a
        // button or dismiss.
        dialog.setCancelable(false)
        val binding = CommDialogConfirmCancelHorizontalBinding.inflate(dialog.layoutInflater)
        binding.vTitleTv.text = title
        if (title.isEmpty()) binding.vTitleTv.gone()
        binding.vContentTv.text = content
        binding.vCancelTv.text = cancel
        binding.vCloseIv.isVisible = false
        binding.vConfirmTv.text = confirm
        binding.vConfirmTv.setOnClickListener {
            onContinue.invoke(); dialog.dismiss()
        }
        binding.vCancelTv.setOnClickListener {
            // The activity finishes only when the tracker accepts ending this prompt id, but the
            // dialog closes either way.
            if (canAct(sequence) && tracker.end(id, false)) activity.finish()
            dialog.dismiss()
        }
        binding.vCloseIv.setOnClickListener {
            dialog.dismiss()
        }
        // Posted, so the start gravity is set after this setup has run.
        binding.vContentTv.post { binding.vContentTv.gravity = Gravity.START }
        dialog.setContentView(binding.root)
        return dialog
    }

    private fun continueTranslation(prompt: SessionInteractionTracker.Prompt, sequence: Long) {
        // Translation resumes only when the tracker returns a result for continuing this prompt.
        if (canAct(sequence) && tracker.continueTranslation(prompt.id) != null) {resumeTranslation()}
    }

    private fun isPromptShown(prompt: SessionInteractionTracker.Prompt, sequence: Long): Boolean =
        canAct(sequence) && tracker.shown(prompt.id)

    // Only the dialog of the latest display sequence may act, and only while the user can see it
    private fun canAct(sequence: Long): Boolean =
        sequence == displaySequence && !activity.isFinishing && isUserVisible()

    private fun dismiss() {
        // Invalidates the sequence held by the closing dialog before it is dismissed.
        displaySequence++
        dialog?.dismiss()
        dialog = null
        displayedId = null
    }

    override fun onResume(owner: LifecycleOwner) { render() }
    /**
     * No dialog stays open while the activity is paused; the prompt remains in the tracker and is
     * shown again on resume unless the activity is finishing.
     */
    override fun onPause(owner: LifecycleOwner) {
        dismiss()
        if (activity.isFinishing) tracker.clear()
    }
    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
        viewModel.sessionInteractionChanged.removeObserver(observer)
        activity.window.decorView.viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
        if (activity.isFinishing) tracker.clear()
    }
    private fun isUserVisible(): Boolean {
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return false
        val power = activity.getSystemService(Context.POWER_SERVICE) as? PowerManager // 锁屏状态
        val keyguard = activity.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager

        // A missing PowerManager counts as interactive and a missing KeyguardManager as unlocked.
        return (power?.isInteractive != false) && (keyguard?.isKeyguardLocked != true)
    }

}
