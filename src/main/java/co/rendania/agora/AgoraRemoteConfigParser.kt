/*
 * Reads remote config strings holding JSON objects, returning null for anything blank, malformed
 * or not an object. rtcParameters passes valid, non-empty objects through as trimmed text, while
 * rtmProxy maps known fields into RtmProxySettings.
 */
package co.rendania.agora

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import com.google.gson.JsonParser

import java.util.Locale

object AgoraRemoteConfigParser {

    fun rtcParameters(raw: String?): String? {
        val root = jsonObject(raw) ?: return null
        val trimmed = raw?.trim()
        // "{}" yields null; " {\"a\":1} " yields the trimmed text.
        return if (trimmed.isNullOrEmpty() || root.entrySet().isEmpty()) null else trimmed
    }

    fun rtmProxy(raw: String?): RtmProxySettings? {
        val root = jsonObject(raw) ?: return null
        // Either key may supply the type; "rtm_proxy_type_http" becomes "HTTP", and any unknown
        // type makes the whole result null.
        val type = string(root, "proxyType", "proxy_type")
            ?.uppercase(Locale.ROOT)
            ?.removePrefix("RTM_PROXY_TYPE_")
            ?.takeIf { it in setOf("NONE", "HTTP", "CLOUD_TCP") }
            ?: return null
        // An out-of-range port becomes null without rejecting the other settings.
        val port = int(root, "port")?.takeIf { it in 1..65535 }
        return RtmProxySettings(
            type = type,
            server = string(root, "server"),
            port = port,
            account = string(root, "account"),
            password = string(root, "password"),
        )
    }

    private fun jsonObject(raw: String?): JsonObject? {
        if (raw.isNullOrBlank()) return null
        return runCatching {
            // Arrays, primitives and malformed JSON all come back as null rather than throwing.
            JsonParser.parseString(raw) as? JsonObject
        }.getOrNull()
    }

    /**
     * Non-primitive values and blank strings are skipped, so the next name is tried.
     */
    private fun string(root: JsonObject, vararg names: String): String? =
        names.asSequence()
            .mapNotNull { name ->
                root.get(name)
                    ?.let { element ->
                        (element as? JsonPrimitive)?.asString?.trim()
                    }
            }
            .firstOrNull { it.isNotEmpty() }

    private fun int(root: JsonObject, name: String): Int? =
        runCatching {
            // A non-numeric value throws inside asInt and is turned into null.
            root.get(name)
                ?.let { element -> (element as? JsonPrimitive)?.asInt }
        }.getOrNull()
}
