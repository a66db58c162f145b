/*
 * Wraps one on-device ML Kit language identifier in a singleton and exposes two callback-based
 * calls: one reports a single language for the text, and the other reports a list of candidate
 * languages. The identifier is built lazily on first use. A creation event is sent through the
 * factory's logger. Both calls use that shared instance.
 */
package co.rendania.custom_translation.util

import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.gms.internal.mlkit_language_id_common.zzhv
import com.google.android.gms.internal.mlkit_language_id_common.zzhw
import com.google.android.gms.internal.mlkit_language_id_common.zzir
import com.google.android.gms.internal.mlkit_language_id_common.zzlf
import com.google.mlkit.nl.languageid.IdentifiedLanguage
import com.google.mlkit.nl.languageid.LanguageIdentifier
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl

import e7.g_2

import g7.a_2

import java.util.Objects
import java.util.concurrent.Executor

@StabilityInferred(parameters = 0)
object LangIdentifyUtil {
    // Builds the on-device language identifier and logs its creation
    private val client: LanguageIdentifier by lazy {
        val factory = g_2.c().a(LanguageIdentifierImpl.a_2::class.java)
        val defaultOptions = a_2.c
        val loader = factory.b
        // The default options go onto the loader before the loader is passed to the identifier
        // constructor.
        loader.e = defaultOptions
        val logger = factory.a
        val executorSupplier = factory.c
        // A null supplier throws here, which aborts the lazy build, and the next access to client
        // retries it.
        Objects.requireNonNull(executorSupplier)
        val executor = executorSupplier.a.get() as Executor
        val identifier = LanguageIdentifierImpl(loader, logger, executor)
        val event = zzhw()
        event.zzc(identifier.k)
        val optionsEvent = zzir()
        optionsEvent.zzf(LanguageIdentifierImpl.b(null))
        event.zze(optionsEvent.zzi())
        logger.zzc(zzlf.zzg(event, 1), zzhv.ON_DEVICE_LANGUAGE_IDENTIFICATION_CREATE)
        (identifier.i.get() as i7.g_2).b.incrementAndGet()
        // Kept as the lazy value, so later calls reuse this identifier and skip the creation
        // logging.
        identifier
    }

    /**
     * The first call to either method runs the lazy build on the calling thread.
     */
    fun identify(text: String, onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit) {
        client.O(text).b { onSuccess(it) }.a { onFailure(it) }
    }

    fun identifyPossible(text: String, onSuccess: (List<String>) -> Unit, onFailure: (Exception) -> Unit) {
        // Each candidate is reduced to its `a` value. An empty candidate list reaches onSuccess as
        // an empty list.
        client.z(text)
            .b { lst: List<IdentifiedLanguage> -> onSuccess.invoke(lst.map { it.a }) }
            .a { onFailure(it) }
    }
}
