package com.rendania.upup.comm.utils

import com.rendania.upup.comm.model.SensorsCustomEvent
import com.rendania.upup.comm.model.subscription.EntitlementOverview
import com.rendania.upup.comm.service.subscription.IxleFenSubscriptionHints

/**
 * IxleFen's analytics events, sent through SensorsUtil under the event's name. Most carry the
 * user's plan as subscription_status.
 */
object IxleFenAnalytics {

    /** The translation mode an event belongs to, as reported. */
    enum class Mode(val label: String) {
        FACE_TO_FACE("面对面"),
        LISTEN("现场收听"),
        CALL("通话翻译"),
        MEDIA("音视频翻译")
    }

    fun track(event: SensorsCustomEvent, properties: HashMap<String, Any> = hashMapOf()) {
        SensorsUtil.trackEvent(event.name, properties)
    }

    fun toggle(event: SensorsCustomEvent, isOn: Boolean) {
        track(event, withStatus("toggle_status" to if (isOn) "开启" else "关闭"))
    }

    /**
     * The plan an overview stands for: 无限 for unlimited, 专业 for a subscription or card, else 免费.
     */
    fun status(overview: EntitlementOverview?): String = when {
        overview == null || overview.isFree() -> "免费"
        overview.unlimited -> "无限"
        overview.isSubscription() || overview.isCard() -> "专业"
        else -> "免费"
    }

    /**
     * The current plan as subscription_status, with the given properties after it.
     */
    fun withStatus(vararg properties: Pair<String, Any>): HashMap<String, Any> =
        hashMapOf<String, Any>("subscription_status" to status(IxleFenSubscriptionHints.currentOverview()))
            .apply { putAll(properties) }

    fun loginPrompt(triggerNode: String) {
        track(SensorsCustomEvent.IxleFenLoginPromptShow, withStatus("trigger_node" to triggerNode))
    }

    fun selectLanguage(mode: Mode, sourceLanguage: String, targetLanguage: String) {
        track(
            SensorsCustomEvent.IxleFenSelectLanguage,
            withStatus("mode" to mode.label, "source_language" to sourceLanguage, "target_language" to targetLanguage)
        )
    }
}
