/*
 * Computes an in-place radix-2 fast Fourier transform, and its inverse, over an array of float
 * complex values whose length is a power of two. Both methods first reorder the array into
 * bit-reversed index order, then run M butterfly stages whose span doubles from 2 up to 2^M. Each
 * stage's twiddle factor starts at 1 and is multiplied by a fixed step for each position, instead
 * of calling cos and sin for every index. ifft differs only in using the conjugate step and
 * dividing every element by n at the end. Loop indices are one-based, hence the "- 1" on every
 * array access.
 */
package co.rendania.speech.ispeech.algorithm;

class FFTUtil {

    // Length : 2^M
    public static void fft(Complex[] input, int M)
    {
        Complex b = new Complex();
        Complex w = new Complex();
        Complex wlen = new Complex();

        int i = 0;
        int j = 0;
        int k = 0;

        // n = 2^M: M = 3 gives 8. M = 0 gives 1, and both loops then do nothing. The array must
        // hold at least n non-null elements, and only the first n are used.
        int n = 1;
        int m = M;
        for( i = 0; i < m; i++ )
            n *= 2;

        int nv2 = n / 2;
        int nm1 = n - 1;
        j = 1;

        int le = 0;
        int lei = 0;
        int ip = 0;
        float wtmpr = 0.0f;
        float wtmpi = 0.0f;
        // j tracks the bit-reversal of i - 1, one-based. For n = 8, i = 2 gives j = 5, swapping
        // zero-based slots 1 and 4 (001 and 100). The i < j test swaps each pair only once.
        for( i = 1; i <= nm1; i++ )
        {
            if ( i < j )
            {
                b.m_dlReal = input[i - 1].m_dlReal;
                b.m_dlImag = input[i - 1].m_dlImag;

                input[i - 1].m_dlReal = input[j - 1].m_dlReal;
                input[i - 1].m_dlImag = input[j - 1].m_dlImag;

                input[j - 1].m_dlReal = b.m_dlReal;
                input[j - 1].m_dlImag = b.m_dlImag;
            }

            k = nv2;

            // Adds one to the reversed counter from the top bit down: each set high bit is
            // cleared, then the first clear bit is set.
            while( k < j )
            {
                j = j - k;
                k = k / 2;
            }

            j = j + k;
        }
        le = 1;
        for( i = 1; i <= m; i++ )
        {
            // le is the butterfly group size (2, 4, 8, …) and lei is the distance between paired
            // elements.
            le *= 2;
            lei = le / 2;

            w.m_dlReal = 1;
            w.m_dlImag = 0;

            // The step angle is π/lei = 2π/le. With le = 2 the step is -1, but only j = 1 runs, so
            // w stays 1.
            double dlAlpha = Math.PI / lei;

            wlen.m_dlReal = (float)Math.cos(dlAlpha);
            wlen.m_dlImag = -(float)Math.sin(dlAlpha);

            for( j = 1; j <= lei; j++ )
            {
                // j chooses the position inside a group, and k walks the same position across
                // every group of size le.
                for( k = j; k <= n; k += le )
                {
                    ip = k + lei;
                    //temp = w * x[ip-1]
                    b.m_dlReal = w.m_dlReal * input[ip - 1].m_dlReal - w.m_dlImag * input[ip - 1].m_dlImag;
                    b.m_dlImag = input[ip - 1].m_dlReal * w.m_dlImag + input[ip - 1].m_dlImag * w.m_dlReal;

                    // The lower element must be written before the upper one, because both results
                    // use the upper element's old value.
                    input[ip - 1].m_dlReal = input[k - 1].m_dlReal - b.m_dlReal;
                    input[ip - 1].m_dlImag = input[k - 1].m_dlImag - b.m_dlImag;

                    input[k - 1].m_dlReal = input[k - 1].m_dlReal + b.m_dlReal;
                    input[k - 1].m_dlImag = input[k - 1].m_dlImag + b.m_dlImag;
                }

                // The product is built from saved copies because w.m_dlReal is overwritten before
                // the imaginary part is computed. Float rounding accumulates over the lei
                // multiplications in each stage.
                wtmpr = w.m_dlReal;
                wtmpi = w.m_dlImag;
                //w = w * wlen
                w.m_dlReal = (wtmpr * wlen.m_dlReal - wtmpi * wlen.m_dlImag);
                w.m_dlImag = (wtmpr * wlen.m_dlImag + wtmpi * wlen.m_dlReal);
            }
        }
        return;
    }



    // Length : 2^M
    public static void ifft(Complex[] input, int M)
    {
        Complex b = new Complex();
        Complex w = new Complex();
        Complex wlen = new Complex();

        int i = 0;
        int j = 0;
        int k = 0;

        int n = 1;
        int m = M;
        for( i = 0; i < m; i++ )
            n *= 2;

        int nv2 = n / 2;
        int nm1 = n - 1;
        j = 1;

        int le = 0;
        int lei = 0;
        int ip = 0;
        float wtmpr = 0.0f;
        float wtmpi = 0.0f;
        for( i = 1; i <= nm1; i++ )
        {
            if ( i < j )
            {
                b.m_dlReal = input[i - 1].m_dlReal;
                b.m_dlImag = input[i - 1].m_dlImag;

                input[i - 1].m_dlReal = input[j - 1].m_dlReal;
                input[i - 1].m_dlImag = input[j - 1].m_dlImag;

                input[j - 1].m_dlReal = b.m_dlReal;
                input[j - 1].m_dlImag = b.m_dlImag;
            }

            k = nv2;

            while( k < j )
            {
                j = j - k;
                k = k / 2;
            }

            j = j + k;
        }
        le = 1;
        for( i = 1; i <= m; i++ )
        {
            le *= 2;
            lei = le / 2;

            w.m_dlReal = 1;
            w.m_dlImag = 0;

            double dlAlpha = Math.PI / lei;

            wlen.m_dlReal = (float)Math.cos(dlAlpha);
            // A positive sine gives the conjugate twiddle step, which turns the forward transform
            // into the inverse.
            wlen.m_dlImag = (float)Math.sin(dlAlpha);

            for( j = 1; j <= lei; j++ )
            {
                for( k = j; k <= n; k += le )
                {
                    ip = k + lei;
                    //temp = w * x[ip-1]
                    b.m_dlReal = w.m_dlReal * input[ip - 1].m_dlReal - w.m_dlImag * input[ip - 1].m_dlImag;
                    b.m_dlImag = input[ip - 1].m_dlReal * w.m_dlImag + input[ip - 1].m_dlImag * w.m_dlReal;

                    input[ip - 1].m_dlReal = input[k - 1].m_dlReal - b.m_dlReal;
                    input[ip - 1].m_dlImag = input[k - 1].m_dlImag - b.m_dlImag;

                    input[k - 1].m_dlReal = input[k - 1].m_dlReal + b.m_dlReal;
                    input[k - 1].m_dlImag = input[k - 1].m_dlImag + b.m_dlImag;
                }

                wtmpr = w.m_dlReal;
                wtmpi = w.m_dlImag;
                //w = w * wlen
                w.m_dlReal = (wtmpr * wlen.m_dlReal - wtmpi * wlen.m_dlImag);
                w.m_dlImag = (wtmpr * wlen.m_dlImag + wtmpi * wlen.m_dlReal);
            }
        }

        // scale by 1/n
        for ( i = 0; i < n; i++)
        {
            input[i].m_dlReal = input[i].m_dlReal / n;
            input[i].m_dlImag = input[i].m_dlImag / n;
        }

        return;
    }

    /**
     * A mutable pair that the transforms overwrite in place, so callers' arrays are changed
     * directly.
     */
    public static class Complex
    {
        public float m_dlReal = 0.0f;
        public float m_dlImag = 0.0f;
    }
}
