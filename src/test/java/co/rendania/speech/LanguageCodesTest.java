/*
 * Checks that language codes are matched case-insensitively by their primary language.
 * OfflineManager must accept a pair in either order, build an ordered key from it, and resolve a
 * code pair, "zh<->en" or "zh-en" to the same package with its download list.
 * CustomTranslationManager must give one shared instance per source language, or none and a null
 * result.
 */
package co.rendania.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** How language codes such as "zh-CN" map onto offline packages and custom translation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageCodesTest {

    @Test
    public void offlinePackagesAreFoundByTheCodesPrimaryLanguageEitherWayRound() {
        OfflineManager offline = OfflineManager.getInstance();
        offline.init(RuntimeEnvironment.getApplication());
        // Case does not matter, and the pair is accepted with either language as the source.
        assertTrue(offline.isSupport("ZH-cn", "en-US"));
        assertTrue(offline.isSupport("en-GB", "zh-TW"));
        assertFalse(offline.isSupport("en-US", "ko-KR"));
        // With true the key puts the second code's language first ("enzh"); with false it keeps
        // the given order ("zhen").
        assertEquals("enzh", offline.getKey("zh-CN", "en-US", true));
        assertEquals("zhen", offline.getKey("zh-CN", "en-US", false));

        // "zh<->en", "zh-en" and a code pair all name the same package, none of it installed.
        OfflineManager.CheckResult byPair = offline.isReadyOffline("zh-CN", "en-US");
        assertEquals("zh<->en", byPair.coupleCode);
        // The package is known but not installed, so the result is not valid and its urls list
        // what would be downloaded, including the zh2en archive.
        assertFalse(byPair.vaild);
        assertEquals(byPair.urls.keySet(), offline.isReadyOffline("zh<->en").urls.keySet());
        assertEquals(byPair.urls.keySet(), offline.isReadyOffline("zh-en").urls.keySet());
        assertTrue(byPair.urls.containsKey("https://offline.example/ClientOffline3/mt/zh2en.zip"));
        // A pair with no package gets a result whose coupleCode is null rather than a null result.
        assertNull(offline.isReadyOffline("ko-KR", "en-US").coupleCode);
    }

    @Test
    public void customTranslationIsChosenByTheSourcesPrimaryLanguage() {
        CustomTranslationManager custom = CustomTranslationManager.getInstance();
        // "zh" and "ZH-cn" give the very same instance.
        assertSame(custom.findCustomTranslation("zh"), custom.findCustomTranslation("ZH-cn"));
        assertNull(custom.findCustomTranslation("fr-FR"));
        // A source language with no instance gets no custom translation, and recognition goes on
        assertNull(custom.process("bonjour", "fr-FR", "en-US"));
        assertEquals("zhen", custom.getCodeKey("zh-CN", "en-US"));
    }
}
