/*
 * Shows a list of ProviderMultiEntity items by registering six item providers and choosing among
 * them by each item's role in getItemType. In init, each provider's callback is wired to a lambda
 * that reads the matching nullable field of this adapter when the event fires. Because of that,
 * the screen can set or replace handlers through the setters at any time after construction. Until
 * a setter is called, the safe call drops the forwarded event.
 */
package co.rendania.new_user.ui.adapter

import co.rendania.new_user.ui.bean.ProviderMultiEntity
import co.rendania.new_user.ui.provider.TranslatorPicProvider
import co.rendania.new_user.ui.provider.TranslatorProgressOtherTalkingProvider
import co.rendania.new_user.ui.provider.TranslatorProgressTalkingProvider
import co.rendania.new_user.ui.provider.TranslatorProvider
import co.rendania.new_user.ui.provider.TranslatorSelfTalkingProvider
import co.rendania.new_user.ui.provider.TranslatorStartProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class TranslatorRoleAdapter : BaseProviderMultiAdapter<ProviderMultiEntity>() {
    /**
     * These handler fields start as null and are filled only by the public setters. The init
     * lambdas read them on each event, not when they are registered.
     */
    private var onTalkEnd: (() -> Unit)? = null
    private var onPicSelected: (() -> Unit)? = null
    private var onStartTalk: (() -> Unit)? = null
    private var onProgressStart: (() -> Unit)? = null
    private var onNextStep: (() -> Unit)? = null
    private var onSayAgain: (() -> Unit)? = null
    /**
     * This is kept apart from onSayAgain so that the progress talking provider's say-again and the
     * self talking provider's say-again can get different handlers.
     */
    private var onSayAgainProgress: (() -> Unit)? = null
    private var onTranslatorSayAgain: (() -> Unit)? = null
    private var onSelfLanguageChange: (() -> Unit)? = null //改变自己语言：自己说话卡片和进度说话卡片共用
    init {
        // Providers are registered once, at construction. The library picks the provider whose
        // item type equals the number getItemType returns.
        addItemProvider(TranslatorProvider().apply {
            setOnTalkEnd {
                this@TranslatorRoleAdapter.onTalkEnd?.invoke()
            }
        })
        addItemProvider(TranslatorPicProvider().apply {
            setOnPicChoose {
                this@TranslatorRoleAdapter.onPicSelected?.invoke()
            }
        })
        addItemProvider(TranslatorStartProvider().apply {
            setOnStartTalk {
                this@TranslatorRoleAdapter.onStartTalk?.invoke()
            }
            setOnProgressStartTalk {
                this@TranslatorRoleAdapter.onProgressStart?.invoke()
            }
        })
        addItemProvider(TranslatorSelfTalkingProvider().apply {
            setOnNextStep {
                this@TranslatorRoleAdapter.onNextStep?.invoke()
            }
            setOnSayAgain {
                this@TranslatorRoleAdapter.onSayAgain?.invoke()
            }
            setOnChangeSelfLanguage {
                this@TranslatorRoleAdapter.onSelfLanguageChange?.invoke()
            }
        })
        addItemProvider(TranslatorProgressOtherTalkingProvider().apply {
            setOnTranslatorSayAgain {
                this@TranslatorRoleAdapter.onTranslatorSayAgain?.invoke()
            }
        })
        addItemProvider(TranslatorProgressTalkingProvider().apply {
            setOnSayAgain {
                this@TranslatorRoleAdapter.onSayAgainProgress?.invoke()
            }
            setOnChangeSelfLanguage {
                this@TranslatorRoleAdapter.onSelfLanguageChange?.invoke()
            }
        })
    }
    fun setOnProgressStart(action: () -> Unit) {
        this.onProgressStart = action
    }
    fun setOnSayAgain(action: () -> Unit) {
        this.onSayAgain = action
    }
    fun setOnProgressSayAgain(action: () -> Unit) {
        this.onSayAgainProgress = action
    }
    fun setOnTranslatorSayAgain(action: () -> Unit) {
        this.onTranslatorSayAgain = action
    }
    fun setOnSelfLanguageChange(action: () -> Unit) {
        this.onSelfLanguageChange = action
    }
    fun setNextStep(action: () -> Unit) {
        this.onNextStep = action
    }
    /**
     * Maps the item's role to a fixed number from 0 to 5; for example, a Self item at any position
     * gives 3. The position must be inside data, or the index throws. The when has no else branch,
     * so adding a role to Role forces a new case here before the code compiles.
     */
    override fun getItemType(
        data: List<ProviderMultiEntity>,
        position: Int
    ): Int {
        val item = data[position]
        return when (item.role) {
            ProviderMultiEntity.Role.Translator -> 0
            ProviderMultiEntity.Role.TranslatorPicTips -> 1
            ProviderMultiEntity.Role.TranslatorStart -> 2
            ProviderMultiEntity.Role.Self -> 3
            ProviderMultiEntity.Role.TranslatorProgress -> 4
            ProviderMultiEntity.Role.TranslatorSelfProgress -> 5
        }
    }
    /**
     * As with the other setters, a later call replaces the earlier handler, so each event has at
     * most one handler.
     */
    fun setOnTalkEnd(action: () -> Unit) {
        this.onTalkEnd = action
    }
    fun setOnStartTalk(action: () -> Unit) {
        this.onStartTalk = action
    }
    fun setOnPicSelected(action: () -> Unit) {
        this.onPicSelected = action
    }
}
