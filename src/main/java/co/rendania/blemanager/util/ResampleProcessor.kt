/*
 * Converts 16-bit PCM from one sample rate to another. Every input sample goes through a 64-tap
 * FIR low-pass filter, and only some of the filtered results are kept. The delay line z is
 * instance state that carries over between process calls. So consecutive frames of one stream
 * should share an instance, and separate streams need separate instances. The rate accumulator, by
 * contrast, restarts at zero on each call.
 */
package co.rendania.blemanager.util

class ResampleProcessor {
    // 64-tap FIR low-pass filter coefficients
    private val filterB = doubleArrayOf(
        -0.003153335084774,
        -0.003590152237582,
        0.005704447325486,
        0.01723833354592,
        0.01363995299636,
        -0.001609694569001,
        -0.004806437223483,
        0.006115905028161,
        0.00635826431921,
        -0.00651006356064,
        -0.005637588362203,
        0.008721218472434,
        0.005552611229619,
        -0.01103503425125,
        -0.005017464671399,
        0.01394594834814,
        0.004063166812484,
        -0.01744868313164,
        -0.002432006634085,
        0.02171642772436,
        -0.0001826939763624,
        -0.02705475902571,
        0.00428516836776,
        0.03407289039768,
        -0.010885227617,
        -0.04420867492187,
        0.02238728264573,
        0.06153798771986,
        -0.04666820676854,
        -0.1033830397675,
        0.1335943615354,
        0.4651678008514,
        0.4651678008514,
        0.1335943615354,
        -0.1033830397675,
        -0.04666820676854,
        0.06153798771986,
        0.02238728264573,
        -0.04420867492187,
        -0.010885227617,
        0.03407289039768,
        0.00428516836776,
        -0.02705475902571,
        -0.0001826939763624,
        0.02171642772436,
        -0.002432006634085,
        -0.01744868313164,
        0.004063166812484,
        0.01394594834814,
        -0.005017464671399,
        -0.01103503425125,
        0.005552611229619,
        0.008721218472434,
        -0.005637588362203,
        -0.00651006356064,
        0.00635826431921,
        0.006115905028161,
        -0.004806437223483,
        -0.001609694569001,
        0.01363995299636,
        0.01723833354592,
        0.005704447325486,
        -0.003590152237582,
        -0.003153335084774
    )

    // Delay line holding the most recent input samples
    private val z = DoubleArray(BL)

    init {
        for (i in 0 until BL) {
            z[i] = 0.0
        }
    }

    // Pushes each input sample into the delay line and emits one filtered sample
    // whenever the accumulated target/source rate ratio reaches 1.
    fun process(outdata: ShortArray, indata: ShortArray, ifsSrc: Int, ifsTgt: Int, iframeLen: Int) {
        // Target over source: for example, 48000 to 16000 gives about 0.333, so acc reaches 1
        // roughly on every third input and one output is written per three inputs.
        val ratio = ifsTgt * 1.0f / ifsSrc
        var acc = 0.0f
        var outIndex = 0
        // Only the first iframeLen entries of indata are read, and at most one output is written
        // per input, so outdata needs room for about iframeLen times ratio samples.
        for (i in 0 until iframeLen) {
            // Shifting from the top down copies each sample before its slot is overwritten, and
            // the oldest sample drops off the end.
            for (j in BL - 2 downTo 0) {
                z[j + 1] = z[j]
            }
            // Dividing by 32768 scales the sample into the range -1 to just under 1.
            z[0] = indata[i].toDouble() / 32768.0
            acc += ratio
            if (acc >= 1.0f) {
                acc -= 1.0f
                var sum = 0.0f
                for (j in 0 until BL) {
                    // Each product is computed in double but rounded to float before it is added.
                    sum += (z[j] * filterB[j]).toFloat()
                }
                // toInt truncates toward zero, and toShort keeps the low 16 bits, so a sum outside
                // the short range wraps instead of clamping.
                outdata[outIndex] = (sum * 32768.0f).toInt().toShort()
                outIndex++
            }
        }
    }

    companion object {
        /**
         * Sizes the delay line and the loop bounds, so it must equal the 64 entries in filterB.
         */
        private const val BL = 64
    }
}
