/*
 * Holds a single global, mutable, nullable BleDotAnalyzer reference.
 */
package co.rendania.blemanager.util

import android.annotation.SuppressLint
import co.rendania.blemanager.dot.BleDotAnalyzer

object DotHelper{

    @SuppressLint("StaticFieldLeak")
    var dot : BleDotAnalyzer? = null

}
