/*
 * Automatic gain control for 16-bit PCM. Each sample's level is compressed above a threshold into
 * a smoothed gain, which is applied to a lookahead-delayed sample. That gain and the last block
 * persist between calls, so blocks must arrive in order from one stream.
 */
package co.rendania.speech;

class AgcCppImp {
    int g_iDataSize;
    float g_fRate;
    float g_fLookahead = 0.002f;
    float g_fAttack = 0.25327855f;
    float g_fRelease = 0.99965674f;
    float g_fGs = 0;
    float g_fRatio = 0.05f;
    float g_fGain = 3.0f;
    float g_fThreshold = 0.24f;
    float g_fClip = 0.3f;
    short[] g_nInDataOld = new short[256];

    public AgcCppImp(float rate, int data_size, float gain) {
        this.g_fRate = rate;
        this.g_iDataSize = data_size;
        this.g_nInDataOld = new short[data_size];
        // Gain 4 gives a clip of 0.2375 and a threshold of about 0.1775. A gain of 1 or less keeps
        // gain 3, clip 0.3 and threshold 0.24.
        if (gain > 1) {
            this.g_fGain = gain;
            this.g_fClip = (float) (0.95 / gain);
            this.g_fThreshold = (float) (this.g_fClip - 0.06f);
        }
    }

    public int processAgc(short[] outData, short[] inData) {
        if (inData.length == 0) return -1;
        // At 16000 Hz this is 32 samples. The first 32 outputs come from the tail of the previous
        // block, so delay must not exceed g_iDataSize.
        int delay = (int) (this.g_fLookahead * this.g_fRate);
        // target gain, kept from the previous sample while the input is near silence
        float gt = this.g_fGs;
        // Runs g_iDataSize samples regardless of inData.length, so both arrays need at least that
        // many.
        for (int i = 0; i < this.g_iDataSize; i++) {
            float in_f = Math.abs(inData[i] * (1.0f / 32768.0f));
            float gain = 1;
            if (in_f < this.g_fThreshold)
                gain = in_f;
            else {
                gain = this.g_fThreshold + (in_f - this.g_fThreshold) * this.g_fRatio;
                if (gain > this.g_fClip)
                    gain = this.g_fClip;
            }
            if (in_f > 1e-15)
                gt = (float) (gain / (in_f + 1e-8));

            // A falling gain uses the fast attack and a rising gain the slow release. g_fGs starts
            // at 0, so the output ramps up from silence.
            if (gt < this.g_fGs) {
                this.g_fGs = this.g_fAttack * this.g_fGs + (1 - this.g_fAttack) * gt;
            } else {
                this.g_fGs = this.g_fRelease * this.g_fGs + (1 - this.g_fRelease) * gt;
            }
            float final_gain = this.g_fGain * this.g_fGs;
            if (i < delay)
                outData[i] = (short) Math.round(this.g_nInDataOld[this.g_iDataSize - delay + i] * final_gain);
            else
                outData[i] = (short) Math.round(inData[i - delay] * final_gain);
            this.g_nInDataOld[i] = inData[i];
        }
        return 1;
    }

}
