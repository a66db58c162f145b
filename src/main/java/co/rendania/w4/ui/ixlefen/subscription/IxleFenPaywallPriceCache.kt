/*
 * Keeps paywall prices in one JSON object stored as a single SpUtils string, with each entry keyed
 * by channel value and option id, so a later screen can show the last live prices instead of
 * configured defaults. A single price is written only when it differs from its tier's configured
 * default. overlay then fills options whose price is blank or still equal to that default from the
 * cache. A whole paywall display (its open target plus each tier's option ids and prices) can be
 * captured and encoded into line-based text, then saved under a per-account "display:" entry in
 * the same JSON. loadDisplay decodes it and restoreDisplay merges it back onto the channel's
 * configured tiers.
 */
package co.rendania.w4.ui.ixlefen.subscription

import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.model.subscription.SubscriptionChannel
import org.json.JSONObject
import java.net.URLDecoder
import java.net.URLEncoder

object IxleFenPaywallPriceCache {
    private const val KEY_IXLEFEN_CACHED_PAYWALL_PRICES = "IXLEFEN_CACHED_PAYWALL_PRICES"
    private const val DISPLAY_VERSION = ""

    data class DisplayOption(
        val id: String,
        val currentPrice: String,
    )

    /**
     * After decoding, target.optionId is guaranteed to appear in the option list for target.tier.
     */
    data class DisplaySnapshot(
        val target: IxleFenPaywallVisibility.OpenTarget,
        val optionsByTier: Map<IxleFenPaywallTier, List<DisplayOption>>,
    )

    /**
     * Returns null both when nothing is stored for the account and when the stored text fails any
     * check in decodeDisplaySnapshot.
     */
    fun loadDisplay(channel: SubscriptionChannel, accountId: Long): DisplaySnapshot? {
        val raw = get(channel, displayOptionId(accountId)) ?: return null
        return decodeDisplaySnapshot(raw)
    }

    fun persistIfLive(
        channel: SubscriptionChannel,
        optionId: String,
        price: String,
        defaultPrice: String,
    ) {
        // A blank price, or one equal to its default, is skipped so the cache only holds prices
        // that differ from configuration; price "9.99" with default "9.99" writes nothing.
        if (!shouldPersist(price, defaultPrice)) return
        put(channel, optionId, price)
    }

    fun persistDisplay(channel: SubscriptionChannel, accountId: Long, snapshot: DisplaySnapshot) {
        val encoded = encodeDisplaySnapshot(snapshot)
        put(channel, displayOptionId(accountId), encoded)
    }

    fun persistOption(channel: SubscriptionChannel, tier: IxleFenPaywallTier, option: IxleFenPriceOption) {
        // The default is looked up without a channel; an option id missing from the configuration
        // yields an empty default, so any non-blank price for it gets stored.
        val defaultPrice = IxleFenPaywallConfig.tierUi(tier).priceOptions
            .firstOrNull { it.id == option.id }
            ?.currentPrice
            .orEmpty()
        persistIfLive(channel, option.id, option.currentPrice, defaultPrice)
    }

    fun persistPrice(channel: SubscriptionChannel, optionId: String, price: String) {
        // Unlike persistIfLive, this stores the price even when it equals the configured default.
        if (price.isBlank()) return
        put(channel, optionId, price)
    }

    /**
     * Option order follows the snapshot rather than the configuration, and snapshot options whose
     * id is absent from the channel's configuration are dropped; a tier with no snapshot entry
     * ends up with no price options.
     */
    fun restoreDisplay(
        snapshot: DisplaySnapshot,
        channel: SubscriptionChannel,
    ): Map<IxleFenPaywallTier, IxleFenPaywallConfig.TierUi> {
        val result = mutableMapOf<IxleFenPaywallTier, IxleFenPaywallConfig.TierUi>()
        for (tier in IxleFenPaywallTier.entries) {
            val base = IxleFenPaywallConfig.tierUi(tier, channel)
            val defaultOptions = base.priceOptions.associateBy { it.id }
            val restored = snapshot.optionsByTier[tier].orEmpty().mapNotNull { displayOption ->
                defaultOptions[displayOption.id]?.copy(currentPrice = displayOption.currentPrice)
            }
            result[tier] = base.copy(priceOptions = restored)
        }
        return result
    }

    fun overlay(ui: IxleFenPaywallConfig.TierUi, channel: SubscriptionChannel): IxleFenPaywallConfig.TierUi {
        // Defaults come from the channel-less configuration while cache reads below use the given
        // channel.
        val defaultOptions = IxleFenPaywallConfig.tierUi(ui.tier).priceOptions.associateBy { it.id }
        val overlaidOptions = ui.priceOptions.map { option ->
            val defaultPrice = defaultOptions[option.id]?.currentPrice.orEmpty()
            // Current "" with default "9.99" and cached "7.99" resolves to "7.99"; current "8.99"
            // differs from the default and is kept whatever the cache holds.
            val resolved = resolveDisplayPrice(option.currentPrice, defaultPrice, get(channel, option.id))
            if (resolved == option.currentPrice) {
                option
            } else {
                option.copy(currentPrice = resolved)
            }
        }
        return ui.copy(priceOptions = overlaidOptions)
    }

    private fun put(channel: SubscriptionChannel, optionId: String, price: String) {
        val raw = SpUtils.getString(KEY_IXLEFEN_CACHED_PAYWALL_PRICES, "")
        // Stored text that fails to parse is replaced by an empty object, so this write drops
        // every earlier entry.
        val root = runCatching {
            if (raw.isBlank()) JSONObject() else JSONObject(raw)
        }.getOrElse { JSONObject() }
        // Overwrites any earlier value for the same channel and option; display snapshots share
        // this object through their "display:" ids.
        root.put(storageKey(channel, optionId), price)
        SpUtils.putString(KEY_IXLEFEN_CACHED_PAYWALL_PRICES, root.toString())
    }

    private fun get(channel: SubscriptionChannel, optionId: String): String? {
        val raw = SpUtils.getString(KEY_IXLEFEN_CACHED_PAYWALL_PRICES, "")
        if (raw.isBlank()) return null
        return runCatching {
            // optString's "" default plus the takeIf below turn a missing or blank entry into
            // null, and a parse failure also gives null.
            JSONObject(raw).optString(storageKey(channel, optionId), "")
        }.getOrNull()?.takeIf { it.isNotBlank() }
    }

    private fun storageKey(channel: SubscriptionChannel, optionId: String): String {
        // The channel prefix keeps the same option id separate per channel.
        return "${channel.value}:$optionId"
    }

    private fun displayOptionId(accountId: Long): String = "display:$accountId"

    internal fun captureDisplay(
        target: IxleFenPaywallVisibility.OpenTarget,
        optionsByTier: Map<IxleFenPaywallTier, List<IxleFenPriceOption>>,
    ): DisplaySnapshot {
        // Every tier gets an entry, an empty list when absent, so the encoded text always has one
        // line per tier.
        return DisplaySnapshot(
            target = target,
            optionsByTier = IxleFenPaywallTier.entries.associateWith { tier ->
                optionsByTier[tier].orEmpty().map { option ->
                    DisplayOption(id = option.id, currentPrice = option.currentPrice)
                }
            },
        )
    }

    internal fun shouldPersist(price: String, defaultPrice: String): Boolean {
        return price.isNotBlank() && price != defaultPrice
    }

    internal fun resolveDisplayPrice(
        currentPrice: String,
        defaultPrice: String,
        cachedPrice: String?,
    ): String {
        return when {
            // A live price that differs from the default wins over the cache, and the cache wins
            // over a blank or default current price.
            currentPrice.isNotBlank() && currentPrice != defaultPrice -> currentPrice
            !cachedPrice.isNullOrBlank() -> cachedPrice
            else -> currentPrice
        }
    }

    /** 格式：版本行、目标 tier、目标 optionId，之后每个 tier 一行 `TIER|id,price;id,price`。 */
    internal fun encodeDisplaySnapshot(snapshot: DisplaySnapshot): String = buildList {
        add(DISPLAY_VERSION)
        add(snapshot.target.tier.name)
        // URL-encoding escapes "|", ",", ";" and line breaks inside ids and prices, so the splits
        // in decodeDisplaySnapshot only ever see separators.
        add(snapshot.target.optionId.encodeComponent())
        for (tier in IxleFenPaywallTier.entries) {
            val encodedOptions = snapshot.optionsByTier[tier].orEmpty()
                .joinToString(separator = ";") { option ->
                    "${option.id.encodeComponent()},${option.currentPrice.encodeComponent()}"
                }
            add("${tier.name}|$encodedOptions")
        }
    }.joinToString(separator = "\n")

    internal fun decodeDisplaySnapshot(raw: String): DisplaySnapshot? {
        return runCatching {
            val lines = raw.lines()
            // Three header lines plus one per tier are required, so adding or removing a tier
            // makes previously stored snapshots decode to null.
            if (lines.size != 3 + IxleFenPaywallTier.entries.size || lines[0] != DISPLAY_VERSION) {
                return@runCatching null
            }
            val target = IxleFenPaywallVisibility.OpenTarget(
                tier = IxleFenPaywallTier.valueOf(lines[1]),
                optionId = lines[2].decodeComponent().takeIf { it.isNotBlank() } ?: return@runCatching null,
            )
            // valueOf throws on an unknown tier name, which runCatching turns into null; a
            // repeated tier line keeps its last occurrence.
            val encodedByTier = lines.drop(3).associate { line ->
                val parts = line.split("|", limit = 2)
                check(parts.size == 2) { "invalid tier line" }
                IxleFenPaywallTier.valueOf(parts[0]) to parts[1]
            }
            val optionsByTier = IxleFenPaywallTier.entries.associateWith { tier ->
                val encodedOptions = checkNotNull(encodedByTier[tier]) { "missing tier" }
                if (encodedOptions.isBlank()) {
                    emptyList()
                } else {
                    encodedOptions.split(";").map { encodedOption ->
                        val option = encodedOption.split(",", limit = 2)
                        check(option.size == 2) { "invalid option" }
                        DisplayOption(
                            id = option[0].decodeComponent().also { check(it.isNotBlank()) { "blank option id" } },
                            currentPrice = option[1].decodeComponent(),
                        )
                    }
                }
            }
            // A target option missing from its tier's list throws here, and getOrNull converts
            // that into null.
            check(optionsByTier[target.tier].orEmpty().any { it.id == target.optionId })
            DisplaySnapshot(target = target, optionsByTier = optionsByTier)
        }.getOrNull()
    }

    private fun String.encodeComponent(): String = URLEncoder.encode(this, Charsets.UTF_8.name())

    /**
     * URLDecoder turns "+" back into a space, matching how URLEncoder encoded spaces.
     */
    private fun String.decodeComponent(): String = URLDecoder.decode(this, Charsets.UTF_8.name())
}
