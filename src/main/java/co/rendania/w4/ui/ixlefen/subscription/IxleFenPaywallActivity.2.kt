/*
 * Renders a paywall card for one tier at a time and keeps Google Play prices in sync with what it
 * shows. `fetchGooglePricesForCatalog` asks the billing helper for a formatted price for each
 * option that has a store product id. Each answer goes through `applyGooglePriceToOption`, which
 * patches `catalogByTier` and the price cache and then re-renders or persists the display.
 * `applyOpenSelection` and `applyTier` resolve a tier and option against what is visible and bind
 * the views. `beginPrepareRequest` resets the per-request purchase fields that the rest of the
 * purchase flow reads and `failPurchase` tears them down.
 */
package co.rendania.w4.ui.ixlefen.subscription

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.rendania.module_translate.databinding.ActivityIxlefenPaywallBinding
import co.rendania.module_translate.databinding.ItemIxlefenPaywallBenefitBinding
import co.rendania.w4.ui.ixlefen.subscription.vm.IxleFenPaywallViewModel
import com.android.billingclient.api.Purchase
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R
import com.rendania.upup.comm.model.subscription.SubscriptionChannel
import com.rendania.upup.comm.utils.SubscriptionChannelUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID

@AndroidEntryPoint
class IxleFenPaywallActivity :
    BaseVmActivity<ActivityIxlefenPaywallBinding, IxleFenPaywallViewModel>() {

    /**
     * Set to null by `beginPrepareRequest` at the start of every purchase request.
     */
    internal var activeGoogleProductId: String? = null
    internal var activeOperationKind: IxleFenPaywallRequestMetadata.OperationKind? = null
    private var activeRequestId: String? = null
    internal lateinit var billingHelper: IxleFenSubsBillingHelper
    /**
     * Both flags are set back to false by `beginPrepareRequest`, so a new request never inherits
     * them from an earlier attempt.
     */
    internal var googleRecoveryAttempted = false
    internal var restoredPurchaseOperation = false

    /**
     * The order must match the indexes of `ui.benefitIconRes`, `benefitTitleRes` and
     * `benefitDescRes` in `bindBenefits`; those arrays need at least four entries.
     */
    private val benefitBindings: List<ItemIxlefenPaywallBenefitBinding> by lazy {
        listOf(
            mBinding.itemIxleFenPaywallDuplex,
            mBinding.itemIxleFenPaywallListen,
            mBinding.itemIxleFenPaywallCall,
            mBinding.itemIxleFenPaywallAv,
        )
    }

    /**
     * When true, `applyOpenSelection` keeps `currentTier` and `selectedPriceOptionId` instead of
     * opening on `requestedOpenTier`.
     */
    private var userPickedTier = false

    /** Tier last rendered in the card. */
    private var currentTier: IxleFenPaywallTier = IxleFenPaywallTier.UNLIMITED

    /**
     * Empty until a selection is made; `applyTier` then falls back to the tier's first price
     * option.
     */
    private var selectedPriceOptionId: String = ""

    private var requestedOpenTier: IxleFenPaywallTier = IxleFenPaywallTier.UNLIMITED
    /**
     * Starts empty; any tier missing here is drawn from `previewTierUi` by `currentTierUi`.
     */
    private var catalogByTier: Map<IxleFenPaywallTier, IxleFenPaywallConfig.TierUi> = emptyMap()

    private fun applyGooglePriceToOption(tier: IxleFenPaywallTier, optionId: String, price: String) {
        val ui = catalogByTier[tier] ?: return
        // A price equal to the current one returns early, so repeated callbacks cause no cache
        // write and no re-render.
        if (ui.priceOptions.firstOrNull { it.id == optionId }?.currentPrice == price) return
        val priceOptions = ui.priceOptions.map { option ->
            if (option.id == optionId) option.copy(currentPrice = price) else option
        }
        // The map is replaced with a copy in which only the matching option's `currentPrice`
        // changes.
        catalogByTier = catalogByTier + (tier to ui.copy(priceOptions = priceOptions))
        IxleFenPaywallPriceCache.persistPrice(SubscriptionChannelUtil.displayChannel(), optionId, price)
        // The visible card is rebound only when the priced tier is on screen; otherwise the
        // snapshot is still persisted, since it is built from the options of all tiers.
        if (currentTier == tier) {
            applyTier(tier)
        } else {
            persistCurrentDisplay()
        }
        logD("google price tier=$tier option=$optionId price=$price", "MyIxleFenPay")
    }

    private fun applyHorizontalGradient(tv: TextView, startColor: Int) {
        // An empty text measures 0, so the width is raised to 1 and the gradient's end point stays
        // different from its start.
        val width = tv.paint.measureText(tv.text.toString()).coerceAtLeast(1.0f)
        tv.paint.shader = LinearGradient(
            0.0f, 0.0f, width, 0.0f,
            startColor, Color.parseColor("#000000"),
            Shader.TileMode.CLAMP,
        )
        tv.invalidate()
    }

    /**
     * Picks the opening target in three ways: a user pick is clamped to what is visible, a REFILL
     * request starts at `refill_600`, and anything else uses the first visible target from
     * `requestedOpenTier`.
     */
    private fun applyOpenSelection(previousDisplay: IxleFenPaywallPriceCache.DisplaySnapshot? = null) {
        val optionsByTier = optionsByTier()
        val target = if (userPickedTier) {
            IxleFenPaywallVisibility.clampToVisible(
                IxleFenPaywallVisibility.OpenTarget(currentTier, selectedPriceOptionId),
                optionsByTier,
            )
        } else {
            // `tier` is non-null only for REFILL, so the next check is the same as testing
            // `requestedOpenTier`.
            val tier = if (requestedOpenTier == IxleFenPaywallTier.REFILL) {
                IxleFenPaywallTier.REFILL
            } else {
                null
            }
            if (tier == IxleFenPaywallTier.REFILL) {
                IxleFenPaywallVisibility.clampToVisible(
                    IxleFenPaywallVisibility.OpenTarget(
                        tier = IxleFenPaywallTier.REFILL,
                        optionId = "refill_600",
                    ),
                    optionsByTier,
                )
            } else {
                IxleFenPaywallVisibility.firstVisibleTarget(
                    IxleFenPaywallVisibility.OpenTarget(
                        tier = requestedOpenTier,
                        optionId = selectedPriceOptionId,
                    ),
                    optionsByTier,
                )
            }
        }
        // Captured from the target before `selectedPriceOptionId` is overwritten, so it reflects
        // what would be shown.
        val display = IxleFenPaywallPriceCache.captureDisplay(target, optionsByTier)
        selectedPriceOptionId = target.optionId
        // An unchanged snapshot means the views already show this target, so only the state is
        // updated and persisted, without rebinding.
        if (previousDisplay == display) {
            currentTier = target.tier
            persistDisplay(display)
            return
        }
        applyTier(target.tier)
    }

    /**
     * Clamps the tier and option to what is visible and then binds every card view from the tier's
     * UI, with cached prices overlaid.
     */
    private fun applyTier(tier: IxleFenPaywallTier) {
        val optionsByTier = optionsByTier()
        val target = IxleFenPaywallVisibility.clampToVisible(
            IxleFenPaywallVisibility.OpenTarget(
                tier = tier,
                optionId = selectedPriceOptionId,
            ),
            optionsByTier,
        )
        currentTier = target.tier
        val ui = currentTierUi()
        // With no price options it returns before touching any view, although `currentTier` has
        // already moved to the clamped tier.
        if (ui.priceOptions.isEmpty()) return
        // If the clamped option id is not in this tier's list, the first option becomes the
        // selection.
        val selectedOption = ui.priceOptions.firstOrNull { it.id == target.optionId }
            ?: ui.priceOptions.first()
        selectedPriceOptionId = selectedOption.id
        mBinding.clIxleFenPaywallCard.setBackgroundResource(ui.cardBgRes)
        mBinding.ivIxleFenPaywallTopBg.setImageResource(ui.topBgRes)
        mBinding.ivIxleFenPaywallHeaderIcon.setImageResource(ui.headerIconRes)
        mBinding.tvIxleFenPaywallTitleStar.apply {
            text = "✦"
            setTextColor(ui.titleStarColor)
        }
        mBinding.tvIxleFenPaywallTitle.apply {
            text = formatRes(ui.titleRes, ui.titleFormatArg)
            // Clears the old gradient so that the plain colour shows until the posted gradient
            // runs.
            paint.shader = null
            setTextColor(ui.titleGradientStart)
            // The gradient width depends on the measured text, so apply it after layout.
            post { applyHorizontalGradient(this, ui.titleGradientStart) }
        }
        bindBenefits(ui)
        bindAiPack(ui)
        renderPriceOptions(ui)

        updateTabs(tier)

        mBinding.btnIxleFenPaywallPurchase.setText(ui.purchaseButtonRes)
        updateBrief(ui)
        persistCurrentDisplay()
    }

    /**
     * Gives each request a fresh UUID and clears the Google product id and both recovery flags;
     * the caller gets the id to pass along with the request.
     */
    private fun beginPrepareRequest(kind: IxleFenPaywallRequestMetadata.OperationKind): String {
        val requestId = UUID.randomUUID().toString()
        activeRequestId = requestId
        activeOperationKind = kind
        activeGoogleProductId = null
        googleRecoveryAttempted = false
        restoredPurchaseOperation = false
        return requestId
    }

    /** Maps a Play Billing response code to its constant name. */
    internal fun billingCodeName(code: Int): String {
        // Any code outside this table maps to "UNKNOWN", for example 9.
        return when (code) {
            -3 -> "SERVICE_TIMEOUT"
            -2 -> "FEATURE_NOT_SUPPORTED"
            -1 -> "SERVICE_DISCONNECTED"
            0 -> "OK"
            1 -> "USER_CANCELED"
            2 -> "SERVICE_UNAVAILABLE"
            3 -> "BILLING_UNAVAILABLE"
            4 -> "ITEM_UNAVAILABLE"
            5 -> "DEVELOPER_ERROR"
            6 -> "ERROR"
            7 -> "ITEM_ALREADY_OWNED"
            8 -> "ITEM_NOT_OWNED"
            12 -> "NETWORK_ERROR"
            else -> "UNKNOWN"
        }
    }

    private fun bindAiPack(ui: IxleFenPaywallConfig.TierUi) {
        // `ui.aiPackIconRes` needs at least as many entries as `aiPackIcons`, or indexing throws.
        aiPackIcons.forEachIndexed { index, icon ->
            icon.setImageResource(ui.aiPackIconRes[index])
        }
    }

    private fun bindBenefits(ui: IxleFenPaywallConfig.TierUi) {
        benefitBindings.forEachIndexed { index, binding ->
            binding.ivIxleFenPaywallBenefitIcon.setImageResource(ui.benefitIconRes[index])
            // Titles and descriptions come from shared config and are the same for every tier;
            // only the icons change per tier.
            binding.tvIxleFenPaywallBenefitTitle.setText(IxleFenPaywallConfig.benefitTitleRes[index])
            binding.tvIxleFenPaywallBenefitDesc.setText(IxleFenPaywallConfig.benefitDescRes[index])
        }
    }

    /**
     * Only WeChat Pay shows the pay-method row; the restore link is hidden in both branches.
     */
    private fun bindChannelChrome() {
        when (SubscriptionChannelUtil.displayChannel()) {
            SubscriptionChannel.WECHAT_PAY -> {
                mBinding.llIxleFenPaywallPayMethod.visible()
                mBinding.tvIxleFenPaywallRestore.gone()
            }
            else -> {
                mBinding.llIxleFenPaywallPayMethod.gone()
                mBinding.tvIxleFenPaywallRestore.gone()
            }
        }
    }

    private fun bindPriceOptionSelected(root: View, check: ImageView, selected: Boolean, onClick: () -> Unit) {
        root.isSelected = selected
        check.setImageResource(
            if (selected) R.mipmap.uikit_control_picker_sel else R.mipmap.uikit_control_picker_selction
        )
        // Rebinding attaches a new click handler each time the options are rendered.
        root.clickDelay { onClick() }
    }

    private fun createSelectedGoogleSubscriptionOrder(
        requestId: String,
        purchases: List<Purchase>,
    ) {
        // Starts the Play flow for the selected option and passes along the held subscriptions
        // taken from `purchases`.
        mViewModel.startSubscriptionPayFlow(
            requestId,
            SubscriptionChannel.GOOGLE_PLAY,
            selectedPriceOptionId,
            purchases.filter {
                // Only purchases in the PURCHASED state are passed on; an empty or all-pending
                // list gives an empty held list.
                it.purchaseState == Purchase.PurchaseState.PURCHASED
            }.map {
                IxleFenGooglePlayUpgrade.HeldSubscription(
                    it.purchaseToken,
                    it.products,
                )
            },
        )
    }

    private fun currentDisplaySnapshot(): IxleFenPaywallPriceCache.DisplaySnapshot {
        return IxleFenPaywallPriceCache.captureDisplay(
            IxleFenPaywallVisibility.OpenTarget(
                tier = currentTier,
                optionId = selectedPriceOptionId,
            ),
            optionsByTier(),
        )
    }

    private fun currentTierUi(): IxleFenPaywallConfig.TierUi {
        val channel = SubscriptionChannelUtil.displayChannel()
        // A catalog entry gets the cached prices for the current channel laid over it; a tier
        // missing from the catalog uses its preview UI.
        return catalogByTier[currentTier]?.let { catalogUi ->
            IxleFenPaywallPriceCache.overlay(catalogUi, channel)
        } ?: previewTierUi(currentTier)
    }

    internal fun failPurchase(reason: String) {
        // Records the failure with the fixed category label 其他 before hiding the loading view,
        // clearing the draft and showing the toast.
        trackPurchaseResult(false, "其他")
        hideGrantLoading()
        resetPurchaseOperation(clearDraft = true)
        toastPayFailed(reason)
    }

    /**
     * Queries every option of the three tiers; each answer is applied one at a time as it arrives.
     */
    private fun fetchGooglePricesForCatalog(catalog: IxleFenPaywallViewModel.CatalogUi) {
        for ((tier, ui) in listOf(
            IxleFenPaywallTier.UNLIMITED to catalog.unlimited,
            IxleFenPaywallTier.PRO to catalog.pro,
            IxleFenPaywallTier.REFILL to catalog.refill,
        )) {
            for (option in ui.priceOptions) {
                // An option whose store product id is null or blank is skipped and keeps its
                // catalog price.
                val storeProductId = option.storeProductId?.takeIf { it.isNotBlank() } ?: continue
                // Refill packs are one-time products; the other tiers are subscriptions.
                if (option.id.startsWith("refill")) {
                    billingHelper.queryFormattedInAppPrice(storeProductId) { price ->
                        if (!isFinishing && !isDestroyed && !price.isNullOrBlank()) {
                            // The callback is moved to the UI thread because
                            // `applyGooglePriceToOption` writes to views and to `catalogByTier`.
                            runOnUiThread { applyGooglePriceToOption(tier, option.id, price) }
                        }
                    }
                    // Skips the subscription query below, so a refill option is priced only as a
                    // one-time product.
                    continue
                }
                // Subscription prices depend on the base plan, so `option.basePlanId` is sent
                // along with the product id.
                billingHelper.queryFormattedSubscriptionPrice(storeProductId, option.basePlanId) { price ->
                    if (!isFinishing && !isDestroyed && !price.isNullOrBlank()) {
                        runOnUiThread { applyGooglePriceToOption(tier, option.id, price) }
                    }
                }
            }
        }
    }
}
