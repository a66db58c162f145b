/*
 * Checks SpUtils storage after initMMKV has run. The tests cover three points: TokenManager's
 * tokens land under the keys read back here, clearAllTokens empties them, and each value kind
 * reads back while a missing key gives the caller's default. The init block sets up MMKV before
 * any test runs, because every call here goes through it.
 */
package com.rendania.upup.base.utils

import android.app.Application
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.net.helper.TokenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpUtilsTest {
    init {
        SpUtils.initMMKV(RuntimeEnvironment.getApplication())
    }

    @Test
    fun tokensAreStoredForTheNextStartAndCleared() {
        TokenManager.accessToken = "access-1"
        TokenManager.refreshToken = "refresh-1"
        // What TokenManager reads on the next start
        assertEquals("access-1", SpUtils.getString("ACCESS_TOKEN", ""))
        assertEquals("refresh-1", SpUtils.getString("REFRESH_TOKEN", ""))

        TokenManager.clearAllTokens()
        // An empty string has to be stored here. If the key had been removed, the default "none"
        // would come back and the assertion would fail.
        assertEquals("", SpUtils.getString("ACCESS_TOKEN", "none"))
    }

    @Test
    fun valuesOfEachKindReadBackAndMissingKeysGiveTheDefaults() {
        SpUtils.put("product", TmkProductType.M2)
        SpUtils.put("volume", 0.35)
        SpUtils.put("count", 3L)
        assertEquals(TmkProductType.M2, SpUtils.getParcelable("product", TmkProductType::class.java))
        // A delta of 0.0 requires the double to come back exactly.
        assertEquals(0.35, SpUtils.getDouble("volume", 0.0), 0.0)
        assertEquals(3L, SpUtils.getLong("count", 0L))

        // A missing key gives null for a parcelable and the passed default for a double, and
        // contains reports false.
        assertNull(SpUtils.getParcelable("missing", TmkProductType::class.java))
        assertEquals(1.5, SpUtils.getDouble("missing", 1.5), 0.0)
        assertEquals(false, SpUtils.contains("missing"))
    }
}
