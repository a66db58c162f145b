/*
 * Checks that g_2.B keeps the text already in the builder and appends prefix, count, then suffix.
 */
package androidx.room

import org.junit.Assert.assertEquals
import org.junit.Test

class G2Test {
    @Test
    fun prefixCountAndSuffixAreAppendedInThatOrder() {
        val sb = StringBuilder("size: ")
        g_2.B(sb, 3, "(", " items)")
        assertEquals("size: (3 items)", sb.toString())
    }
}
