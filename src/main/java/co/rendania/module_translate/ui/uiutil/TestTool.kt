package co.rendania.module_translate.ui.uiutil

import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.module_translate.bean.RecognizeResultBean
import co.rendania.module_translate.bean.TranslateResultBean

/**
 * Builds the messages the mode screens put in their lists themselves: the intro cards shown before
 * anyone speaks, and the numbered sample messages of the screens' debug views.
 */
object TestTool {

    /**
     * A finished message: [text] as recognized in [srcCode], [translateText] (or "..." for none) in
     * [dstCode]; [session] also orders it.
     */
    fun makeAdapterMsg(
        session: Long,
        text: String,
        translateText: String?,
        isIntro: Boolean,
        srcCode: String,
        dstCode: String,
        direction: MsgDirection
    ): MsgBean {
        return MsgBean(
            session = session,
            recognizeResult = RecognizeResultBean(
                session = session,
                srcCode = srcCode,
                dstCode = dstCode,
                isLast = true,
                text = text
            ),
            translateResult = TranslateResultBean(
                session = session,
                isLast = true,
                text = translateText ?: "..."
            ),
            srcCode = srcCode,
            dstCode = dstCode,
            direction = direction,
            isIntroText = isIntro
        )
    }

    fun makeFreeTalkAdapterMsg(
        session: Long,
        text: String,
        translateText: String?,
        isIntro: Boolean,
        srcCode: String,
        dstCode: String,
        direction: MsgDirection
    ): MsgBean = makeAdapterMsg(session, text, translateText, isIntro, srcCode, dstCode, direction)

    /** The phone side's tip of the free-talk screen. */
    fun makeFreeTalkPhoneAdapterMsg(text: String): MsgBean =
        makeAdapterMsg(System.currentTimeMillis(), text, null, true, "", "", MsgDirection.freeTalkPhone)

    fun makeW4LeftMsg(index: Number): MsgBean = makeSampleMsg(index, MsgDirection.Left)

    fun makeW4RightMsg(index: Number): MsgBean = makeSampleMsg(index, MsgDirection.Right)

    private fun makeSampleMsg(index: Number, direction: MsgDirection): MsgBean =
        makeAdapterMsg(
            index.toLong(),
            "${direction.name} message $index",
            "${direction.name} translation $index",
            false,
            "",
            "",
            direction
        )
}
