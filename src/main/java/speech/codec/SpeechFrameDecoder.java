/*
 * Rebuilds 16-bit PCM frames with fixed-point arithmetic. Filter memories, spectral coefficients,
 * output history, a noise shaper and a gain predictor carry over from one decodeFrame call to the
 * next. A qualifying frame is parsed through CodecMath and CodecUtils, and each subframe's
 * excitation passes through a five-tap pitch predictor and an LPC synthesis filter of order 10 or
 * 16. Otherwise finishFrame handles the frame alone. Both paths then update the output history,
 * may add shaped noise and smooth energy jumps. reset and initState clear the frame geometry
 * fields, which must be set before decodeFrame; decodeFrame requires frameLength in 1..320 and a
 * nonzero previousGain.
 */
package speech.codec;

import app.util.StringFormatter;

import java.util.Arrays;

/**
 * 帧解码器：负责从比特流中解析帧参数，并重构 PCM 样本。
 */
public final class SpeechFrameDecoder {
    /**
     * Gain of the last synthesized subframe. When the next subframe's gain differs, filter state
     * is rescaled by a ratio of the two. It must be nonzero before a frame is decoded.
     */
    public int previousGain;
    public final int[] excitationBuffer;       // 激励缓冲
    public final int[] lpcHistory;       // 滤波器状态记忆
    public final short[] outputBuffer;    //  输出样本历史
    public int pendingDelay;       // 上一帧最后一个子帧的基音延迟
    public byte frameMode;          //  系数解码器状态
    public int codecMode;          //  编码模式
    public int bitRateIndex;
    public int subframeCount;      //  子帧数量
    public int frameLength; //  帧长度（样本数）
    public int lagOffset;       //  子帧长度
    public int historyLength;       //  需要保留的历史点数
    public int lpcOrder;     //  LPC预测阶数
    public final short[] gainHistory;   //  上一帧的谱参数
    public int erasureCount;       // 为 1 时本帧不做谱参数插值
    public short[] pitchHistory;
    public short[] residualBuffer;
    /**
     * Index into pitchGainIndices; for a type-2 frame, the flag found there decides whether the
     * frame is decoded.
     */
    public int readPosition;
    public int seedValue;
    public int tailIndex;
    public short lastSample;
    public final int[] pitchIndices;
    public int pitchCounter;
    /**
     * Per-position flags; a value of 1 at readPosition lets a type-2 frame take the full decoding
     * path.
     */
    public final int[] pitchGainIndices;
    public final LspCodebook synthesisFilter;
    /**
     * Passed to applyLpc while coefficients are rebuilt; reset sets it back to null.
     */
    public ResidualState lastFrame;
    public final PostFilterState postFilter;
    public final NoiseShaperState noiseShaper;
    /**
     * When nonzero, decodeFrame damps both coefficient sets, uses a one-tap pitch transition, adds
     * shaped noise and saves the frame energy. A fully decoded frame clears it.
     */
    public int pendingUpdate;
    /**
     * Frame type of the last decoded frame, checked to be 0, 1 or 2. It selects the transition and
     * noise-tracking paths.
     */
    public int lastFrameType;
    public final GainPredictorState gainPredictor;


    /**
     * The array sizes set the limits decodeFrame relies on: 320 excitation samples match the
     * frameLength cap, 16 filter and coefficient slots match the highest LPC order, and 480
     * samples bound historyLength.
     */
    public SpeechFrameDecoder() {
        previousGain = 0;
        excitationBuffer = new int[320];
        lpcHistory = new int[16];
        outputBuffer = new short[480];
        pendingDelay = 0;
        frameMode = 0;
        codecMode = 0;
        bitRateIndex = 0;
        subframeCount = 0;
        frameLength = 0;
        lagOffset = 0;
        historyLength = 0;
        lpcOrder = 0;
        gainHistory = new short[16];
        erasureCount = 0;
        pitchHistory = null;
        residualBuffer = null;
        readPosition = 0;
        seedValue = 0;
        tailIndex = 0;
        lastSample = 0;
        pitchIndices = new int[3];
        pitchCounter = 0;
        pitchGainIndices = new int[3];
        synthesisFilter = new LspCodebook();
        lastFrame = null;
        postFilter = new PostFilterState();
        noiseShaper = new NoiseShaperState();
        pendingUpdate = 0;
        lastFrameType = 0;
        gainPredictor = new GainPredictorState();
    }

    /**
     * Clears every field in place. The final arrays are refilled rather than replaced, so other
     * references to them stay valid. The noise shaper and gain predictor are cleared with fixed
     * lengths of 320, 16, 5 and 2 entries.
     */
    public final void reset() {
        previousGain = 0;
        Arrays.fill(excitationBuffer, 0, excitationBuffer.length, 0);
        Arrays.fill(lpcHistory, 0, lpcHistory.length, 0);
        Arrays.fill(outputBuffer, 0, outputBuffer.length, (short) 0);
        pendingDelay = 0;
        frameMode = 0;
        codecMode = 0;
        bitRateIndex = 0;
        subframeCount = 0;
        frameLength = 0;
        lagOffset = 0;
        historyLength = 0;
        lpcOrder = 0;
        Arrays.fill(gainHistory, 0, gainHistory.length, (short) 0);
        erasureCount = 0;
        pitchHistory = null;
        residualBuffer = null;
        readPosition = 0;
        seedValue = 0;
        tailIndex = 0;
        lastSample = 0;
        Arrays.fill(pitchIndices, 0, pitchIndices.length, 0);
        pitchCounter = 0;
        Arrays.fill(pitchGainIndices, 0, pitchGainIndices.length, 0);
        synthesisFilter.reset();
        lastFrame = null;
        postFilter.reset();
        NoiseShaperState ns = noiseShaper;
        Arrays.fill(ns.excitationHistory, 0, 320, 0);
        Arrays.fill(ns.lsp, 0, 16, (short) 0);
        Arrays.fill(ns.filterMemory, 0, 16, 0);
        ns.energy = 0;
        ns.seed = 0;
        ns.codecMode = 0;
        pendingUpdate = 0;
        lastFrameType = 0;
        GainPredictorState gs = gainPredictor;
        gs.frameSpan = 0;
        Arrays.fill(gs.gainMemory, 0, 5, (short) 0);
        Arrays.fill(gs.lspMemory, 0, 16, (short) 0);
        gs.active = 0;
        gs.counter = 0;
        gs.noiseEnergy = 0;
        gs.savedEnergy = 0;
        gs.savedShift = 0;
        gs.index = 0;
        Arrays.fill(gs.gainFactors, 0, 2, 0);
        gs.position = 0;
        gs.minFrames = 0;
        gs.maxFrames = 0;
    }

    /* 核心功能: 解码单帧语音信号。
     * 流程:
     *  1) 帧类型为 0，或为 2 且当前位置标记为 1 时，从 `RangeSource` 解析帧参数并合成样本；否则进入丢帧处理路径。
     *  2) 更新历史缓冲，按需叠加噪声并做能量平滑。
     *  3) 将重构样本写入 `out` 指定位置，并通过 lengthOut 返回帧长。
     *
     * 参数说明:
     *  @param source: 帧数据读取器
     *  @param out: 输出缓冲，帧样本将写入的位置
     *  @param outOffset: 在 out 中的起始写入偏移
     *  @param lengthOut: 返回实际写入的样本数（调用者提供容器来“返回” int）
     *  @param frameType: 帧类型
     *  @param isVoiced: 传给参数解析的模式标志
     */
    public final void decodeFrame(RangeSource source, short[] out, int outOffset,
                              FrameMode lengthOut, int frameType, int isVoiced) {
        // The request object serves only as a scratch holder passed on to finishFrame. sourceMap
        // holds up to 4 pitch lags and listener up to 4 subframe gains. callback holds two
        // 16-entry coefficient sets, for subframes 0–1 and 2–3. pendingList holds 4×5 pitch taps,
        // and requestCode holds the pitch gain scale.
        ImageSourceRequest context = new ImageSourceRequest();
        context.sourceMap = new int[4];
        context.listener = new int[4];
        context.callback = new short[2][16];
        context.pendingList = new short[20];
        context.requestCode = 0;
        CodecMath.require(frameLength > 0 && frameLength <= 320);
        short[] work = outputBuffer;
        int[] lagValues = (int[]) context.sourceMap;
        int[] gainValues = (int[]) context.listener;
        short[] previousCoeffs = gainHistory;

        boolean voicedFrame;
        // A frame is decoded for type 0, or for type 2 when the flag at readPosition is 1. Other
        // frames go to finishFrame alone.
        if (frameType == 0 || (frameType == 2 && pitchGainIndices[readPosition] == 1)) {
            voicedFrame = true;
        } else {
            voicedFrame = false;
        }
        if (voicedFrame) {
            // Rounds the sample count up to a multiple of 16, so 160 stays 160 and 170 becomes
            // 176.
            int bufCount = (frameLength + 15) & ~15;
            short[] temp = new short[bufCount];
            CodecMath.prepareFrame(this, source, readPosition, frameType, isVoiced);
            PostFilterState ps = postFilter;
            CodecMath.readSamples(source, temp, ps.frameType, ps.codebookIndex, frameLength);
            short[] residual = new short[lpcOrder];
            short[] stabilized = new short[lpcOrder];
            RangeCoder coeffDecoder = new RangeCoder(frameMode);
            int mode = isVoiced == 2 ? 1 : 0;
            CodecUtils.analyzeFrame(mode, subframeCount, coeffDecoder, ps.gainIndices,
                    gainValues);
            // The coefficient decoder's end state is stored so the next frame's decoder starts
            // from it.
            frameMode = coeffDecoder.state;
            CodecMath.applyLpc(residual, ps.lspIndices, lastFrame);
            short[][] warmup = (short[][]) context.callback;
            // The second set always holds this frame's decoded coefficients; the first set is
            // either interpolated or a copy of them.
            CodecMath.copyShorts(warmup[1], residual, lpcOrder);
            // Right after initState, erasureCount is 1, which forces interpolation 4 so no blend
            // with stale coefficients happens.
            if (erasureCount == 1) {
                ps.interpolation = 4;
            }
            if (ps.interpolation < 4) {
                int delta;
                byte blend;
                // 在上一帧与本帧的谱参数之间插值
                for (int i = 0; i < lpcOrder; ++i) {
                    delta = residual[i] - previousCoeffs[i];
                    blend = ps.interpolation;
                    // Moves blend quarters of the way from the old to the new value: old 1000, new
                    // 1400, blend 1 gives 1000 + (400·1 >> 2) = 1100.
                    stabilized[i] = (short) (previousCoeffs[i] + ((delta * blend) >> 2));
                }
                CodecMath.copyShorts(warmup[0], stabilized, lpcOrder);
            } else {
                System.arraycopy(((short[][]) context.callback)[1], 0, ((short[][]) context.callback)[0], 0, lpcOrder);
            }
            // Saved only after blending, so the next frame interpolates from this frame's raw
            // coefficients.
            System.arraycopy(residual, 0, previousCoeffs, 0, lpcOrder);
            if (pendingUpdate != 0) {
                CodecMath.applyDcBlock(lpcOrder, ((short[][]) context.callback)[0], 63570);
                CodecMath.applyDcBlock(lpcOrder, ((short[][]) context.callback)[1], 63570);
            }
            short[] adaptiveLpc = (short[]) context.pendingList;
            // Only type-2 frames carry pitch lags and taps; other frame types get zero lags, zero
            // taps and scale 0.
            if (ps.frameType == 2) {
                int pitchBase = ps.pitchLag;
                byte pitchOffset = ps.pitchDeltaIndex;
                byte[][] pitchRows;
                if (codecMode == 8) {
                    if (subframeCount == 4) {
                        pitchRows = CodebookTables.lagDeltasMode8Sub4;
                    } else {
                        CodecMath.require(subframeCount == 2);
                        pitchRows = CodebookTables.lagDeltasMode8Sub2;
                    }
                } else if (subframeCount == 4) {
                    pitchRows = CodebookTables.lagDeltasSub4;
                } else {
                    CodecMath.require(subframeCount == 2);
                    pitchRows = CodebookTables.lagDeltasSub2;
                }
                // Lag bounds scale with codecMode. For mode 8 they are 16 and 144, and each lag is
                // the base plus 16 plus a table delta, passed through wrapIndex with those bounds.
                int minDelay = (short) 2 * (short) codecMode;
                int maxDelay = (short) 18 * (short) codecMode;
                int pitchAnchor = pitchBase + minDelay;
                for (int sub = 0; sub < subframeCount; ++sub) {
                    int delta = pitchAnchor + pitchRows[sub][pitchOffset];
                    lagValues[sub] = delta;
                    lagValues[sub] = CodecMath.wrapIndex(delta, minDelay, maxDelay);
                }
                byte[][] coeffRows = CodebookTables.ltpCodebooks[ps.ltpCodebookSet];
                for (int sub = 0; sub < subframeCount; ++sub) {
                    byte sel = ps.ltpIndices[sub];
                    for (int k = 0; k < 5; ++k) {
                        // Each subframe takes five taps from its selected row, scaled by 128, so a
                        // table entry of 32 becomes 4096.
                        adaptiveLpc[sub * 5 + k] = (short) (coeffRows[sel][k] << 7);
                    }
                }
                byte rateIdx = ps.pitchGainIndex;
                context.requestCode = CodebookTables.pitchGainScales[rateIdx];
            } else {
                Arrays.fill(lagValues, 0, subframeCount, 0);
                Arrays.fill(adaptiveLpc, 0, subframeCount * 5, (short) 0);
                ps.ltpCodebookSet = 0;
                context.requestCode = 0;
            }
            // previousGain is checked before use as the numerator of the per-subframe gain ratio;
            // initState sets it to 0x10000.
            CodecMath.require(previousGain != 0);
            short[] historyBuf = new short[historyLength];
            // The shaped history holds historyLength past samples followed by room for the frame,
            // so pitch taps can reach back by the lag.
            int[] shapedHistory = new int[historyLength + frameLength];
            int[] shapedFrame = new int[lagOffset];
            int[] stateBuf = new int[lagOffset + 16];
            int baseGain = CodebookTables.excitationOffsets[ps.frameType >> 1][ps.codebookIndex];
            int hasEnergy = ps.interpolation < 4 ? 1 : 0;
            int phase = ps.randomSeed;
            // Each sample is scaled by 2^14 and moved 1280 toward zero, then the base offset times
            // 16 is added, and its sign follows the random value. A sample of 1 becomes 16384 −
            // 1280 = 15104 before the offset. The next random value is seeded from rnd plus the
            // sample, so the sign sequence depends on the data.
            for (int i = 0; i < frameLength; ++i) {
                int rnd = CodecMath.nextRandom(phase);
                int saturate = (excitationBuffer[i] = temp[i] << 14);
                if (saturate > 0) {
                    excitationBuffer[i] = saturate - 1280;
                } else if (saturate < 0) {
                    excitationBuffer[i] = saturate + 1280;
                }
                excitationBuffer[i] += baseGain << 4;
                // 随机数的符号决定激励的符号
                if (rnd < 0) {
                    excitationBuffer[i] = -excitationBuffer[i];
                }
                phase = (int) (rnd + temp[i]);
            }
            int[] histBank = lpcHistory;
            // The first 16 entries carry the previous frame's filter memory; output for sample i
            // is written at i + 16.
            System.arraycopy(lpcHistory, 0, stateBuf, 0, 16);
            int historyPtr = historyLength;
            int excitPtr = 0;
            int outPtr = outOffset;
            int blend = 0;
            for (int sub = 0; sub < subframeCount; ++sub) {
                // sub >> 1 selects the interpolated set for subframes 0 and 1 and this frame's set
                // for subframes 2 and 3.
                short[] residualFrame = ((short[][]) context.callback)[sub >> 1];
                int excitOffset = sub * 5;
                byte modeInfo = ps.frameType;
                int gainRaw = gainValues[sub];
                int gain = gainRaw >> 6;
                int exponent = CodecMath.extractShift(gainRaw, 47);
                int localGain = 0x1_0000;
                int scale = gainValues[sub];
                // When the gain changes, the 16 filter memories are multiplied by a ratio of the
                // old and new gains so they match the new scale.
                if (scale != previousGain) {
                    int prev = previousGain;
                    localGain = CodecMath.ratio(prev, scale, 16);
                    for (int k = 0; k < 16; ++k) {
                        stateBuf[k] = CodecMath.mulQ(localGain, stateBuf[k]);
                    }
                }
                CodecMath.require(exponent != 0);
                previousGain = gainValues[sub];
                // After a type-2 frame, during a pending update, the first two subframes of a
                // non-pitch frame use one middle tap of 4096 at the previous frame's last lag.
                if (pendingUpdate != 0 && lastFrameType == 2 && ps.frameType != 2 && sub < 2) {
                    Arrays.fill(adaptiveLpc, excitOffset, excitOffset + 5, (short) 0);
                    adaptiveLpc[excitOffset + 2] = 4096;
                    lagValues[sub] = pendingDelay;
                    modeInfo = 2;
                }
                if (modeInfo == 2) {
                    blend = lagValues[sub];
                    // Subframes 0 and 2, the latter only while interpolation is active, rebuild
                    // pitch history from the output buffer; the others just rescale the last lag+2
                    // entries.
                    if (sub != 0 && (sub != 2 || hasEnergy == 0)) {
                        if (localGain != 0x1_0000) {
                            for (int k = 0; k < blend + 2; ++k) {
                                int idx = historyPtr - k - 1;
                                shapedHistory[idx] = CodecMath.mulQ(localGain, shapedHistory[idx]);
                            }
                        }
                    } else {
                        // Start of the rebuilt span. For example, historyLength 320, lag 100 and
                        // order 16 give 202, which must stay positive.
                        int delta = historyLength - blend - lpcOrder - 2;
                        CodecMath.require(delta > 0);
                        if (sub == 2) {
                            // Before subframe 2, the first two subframes' output is appended to
                            // the work history so the rebuild sees it; historyLength + 2·lagOffset
                            // must fit in 480.
                            System.arraycopy(out, outOffset, work, historyLength, lagOffset << 1);
                        }
                        CodecMath.copyHistory(historyBuf,
                                delta, work, lagOffset * sub + delta,
                                ((short[][]) context.callback)[sub >> 1], historyLength - delta,
                                lpcOrder);
                        if (sub == 0) {
                            // Only subframe 0 folds the pitch gain scale into the scaling
                            // exponent.
                            exponent = CodecMath.mulFixed(exponent, context.requestCode) << 2;
                        }
                        for (int k = 0; k < blend + 2; ++k) {
                            int idx = historyPtr - k - 1;
                            shapedHistory[idx] = CodecMath.mulFixed(exponent, historyBuf[historyLength - k - 1]);
                        }
                    }
                }
                int[] drive;
                int driveOffset;
                if (modeInfo == 2) {
                    // pitchStart − 2 is exactly one lag behind the write position, so the five
                    // taps are centered on the lag. Each new sample goes back into history, so
                    // lags shorter than a subframe reuse fresh output.
                    int pitchStart = historyPtr - blend + 2;
                    for (int i = 0; i < lagOffset; ++i) {
                        int acc = 2;
                        acc += CodecMath.mulFixed(shapedHistory[pitchStart], adaptiveLpc[excitOffset]);
                        acc += CodecMath.mulFixed(shapedHistory[pitchStart - 1], adaptiveLpc[excitOffset + 1]);
                        acc += CodecMath.mulFixed(shapedHistory[pitchStart - 2], adaptiveLpc[excitOffset + 2]);
                        acc += CodecMath.mulFixed(shapedHistory[pitchStart - 3], adaptiveLpc[excitOffset + 3]);
                        acc += CodecMath.mulFixed(shapedHistory[pitchStart - 4], adaptiveLpc[excitOffset + 4]);
                        shapedFrame[i] = excitationBuffer[excitPtr + i] + (acc << 1);
                        shapedHistory[historyPtr] = shapedFrame[i] << 1;
                        ++pitchStart;
                        ++historyPtr;
                    }
                    drive = shapedFrame;
                    driveOffset = 0;
                } else {
                    drive = excitationBuffer;
                    driveOffset = excitPtr;
                }
                // Unrolled all-pole synthesis. It adds lpcOrder/2 (5 or 8) for rounding, scales
                // the sum by 16, applies the subframe gain, shifts right by 8 and clamps to 16
                // bits.
                for (int i = 0; i < lagOffset; ++i) {
                    CodecMath.require(lpcOrder == 10 || lpcOrder == 16);
                    int synthesis = lpcOrder >> 1;
                    int idx = i + 16;
                    synthesis += CodecMath.mulFixed(stateBuf[idx - 1], residualFrame[0]);
                    synthesis += CodecMath.mulFixed(stateBuf[idx - 2], residualFrame[1]);
                    synthesis += CodecMath.mulFixed(stateBuf[idx - 3], residualFrame[2]);
                    synthesis += CodecMath.mulFixed(stateBuf[idx - 4], residualFrame[3]);
                    synthesis += CodecMath.mulFixed(stateBuf[idx - 5], residualFrame[4]);
                    synthesis += CodecMath.mulFixed(stateBuf[idx - 6], residualFrame[5]);
                    synthesis += CodecMath.mulFixed(stateBuf[idx - 7], residualFrame[6]);
                    synthesis += CodecMath.mulFixed(stateBuf[idx - 8], residualFrame[7]);
                    synthesis += CodecMath.mulFixed(stateBuf[idx - 9], residualFrame[8]);
                    synthesis += CodecMath.mulFixed(stateBuf[idx - 10], residualFrame[9]);
                    if (lpcOrder == 16) {
                        synthesis += CodecMath.mulFixed(stateBuf[idx - 11], residualFrame[10]);
                        synthesis += CodecMath.mulFixed(stateBuf[idx - 12], residualFrame[11]);
                        synthesis += CodecMath.mulFixed(stateBuf[idx - 13], residualFrame[12]);
                        synthesis += CodecMath.mulFixed(stateBuf[idx - 14], residualFrame[13]);
                        synthesis += CodecMath.mulFixed(stateBuf[idx - 15], residualFrame[14]);
                        synthesis += CodecMath.mulFixed(stateBuf[idx - 16], residualFrame[15]);
                    }
                    stateBuf[idx] = drive[driveOffset + i] + (synthesis << 4);
                    int prodhi = CodecMath.mulQ(stateBuf[idx], gain);
                    int shiftEx = CodecMath.shiftRight(prodhi, 8);
                    int clamped = CodecMath.clampShort(shiftEx);
                    out[outPtr + i] = (short) clamped;
                }
                // Slides the newest 16 filter values to the front so the next subframe continues
                // the recursion.
                System.arraycopy(stateBuf, lagOffset, stateBuf, 0, 16);
                excitPtr += lagOffset;
                outPtr += lagOffset;
            }
            // Saves filter memory for the next frame.
            System.arraycopy(stateBuf, 0,
                    histBank, 0, 16);
            CodecMath.finishFrame(this, context, out, outOffset, 0);
            // Both flags are cleared only after a fully decoded frame; the finishFrame-only path
            // leaves them as finishFrame sets them.
            pendingUpdate = 0;
            lastFrameType = ps.frameType;
            CodecMath.require(lastFrameType >= 0 && lastFrameType <= 2);
            erasureCount = 0;
        } else {
            CodecMath.finishFrame(this, context, out, outOffset, 1);
        }
        CodecMath.require(historyLength >= frameLength);
        int keepCount = historyLength - frameLength;
        // Keeps the last historyLength − frameLength samples and appends this frame. With 480 and
        // 160, samples 160..479 move to 0..319 and the new frame fills 320..479.
        System.arraycopy(work, frameLength, work, 0, keepCount);
        System.arraycopy(out, outOffset, work, keepCount, frameLength);
        short[] coeffScratch = new short[lpcOrder];
        NoiseShaperState ns = noiseShaper;
        // On a mode change, the noise coefficients restart evenly spaced: order 10 gives step
        // 32767/11 = 2978, so 2978, 5956, … 29780.
        if (codecMode != ns.codecMode) {
            int step = 0x7FFF / ((short) (lpcOrder + 1));
            int acc = 0;
            for (int k = 0; k < lpcOrder; ++k) {
                acc += step;
                ns.lsp[k] = (short) acc;
            }
            ns.energy = 0;
            ns.seed = 3176576;
            ns.codecMode = codecMode;
        }
        int[] synthState = ns.excitationHistory;
        short[] noiseLsp = ns.lsp;
        // After a clean type-0 frame, the noise coefficients move toward this frame's
        // coefficients. The subframe with the largest gain is pushed to the front of the
        // excitation history, and energy is smoothed once per subframe.
        if (pendingUpdate == 0 && lastFrameType == 0) {
            for (int i = 0; i < lpcOrder; ++i) {
                int diff = gainHistory[i] - noiseLsp[i];
                noiseLsp[i] += (short) CodecMath.mulFixed(diff, 16348);
            }
            int maxGain = 0;
            int maxSub = 0;
            for (int i = 0; i < subframeCount; ++i) {
                if (gainValues[i] > maxGain) {
                    maxGain = gainValues[i];
                    maxSub = i;
                }
            }
            // Shifts the excitation history back one subframe: with 4 subframes of 40 samples,
            // entries 0..119 move to 40..159.
            System.arraycopy(synthState, 0, synthState, lagOffset,
                    (subframeCount - 1) * lagOffset);
            System.arraycopy(excitationBuffer, maxSub * lagOffset, synthState, 0, lagOffset);
            for (int i = 0; i < subframeCount; ++i) {
                ns.energy = StringFormatter.smoothEnergy(gainValues[i], ns.energy, 4634, ns.energy);
            }
        }
        int[] filterMemory = ns.filterMemory;
        // pendingUpdate is zero here after a decoded frame, so shaped noise is added only on the
        // finishFrame-only path when that path leaves it set.
        if (pendingUpdate != 0) {
            int[] seedBuf = new int[frameLength + 16];
            GainPredictorState gs = gainPredictor;
            int[] biasRef = new int[1];
            int blendEnergy = CodecMath.mulQ(gs.noiseEnergy, gs.gainFactors[1]);
            int target;
            if (blendEnergy < 2097152 && ns.energy <= 8388608) {
                int guard = CodecMath.mulQ(blendEnergy, blendEnergy);
                guard = CodecMath.mulQ(ns.energy, ns.energy) - (guard << 5);
                // The noise level is the square root of the energy squared minus 32 times the
                // blended energy squared. Below 2^21 and 2^23, it is computed at full precision
                // and scaled by 256.
                target = CodecMath.sqrtApprox(guard) << 8;
            } else {
                // 数值较大时先降低精度，避免乘法溢出
                int high = blendEnergy >> 16;
                int energyHigh = ns.energy >> 16;
                target = CodecMath.sqrtApprox(energyHigh * energyHigh - (high * high << 5)) << 16;
            }
            biasRef[0] = target;
            int rnd = ns.seed;
            // Halves 255 until the mask no longer exceeds frameLength: 160 gives 127, and 320
            // keeps 255. Random indices then stay in 0..mask.
            int mask = 0xFF;
            while (mask > frameLength) {
                mask >>= 1;
            }
            // Slots from 16 on take randomly chosen past excitation samples scaled to the noise
            // level; the first 16 slots are filled with filter memory below.
            for (int i = 16; i < seedBuf.length; ++i) {
                rnd = CodecMath.nextRandom(rnd);
                int idx = (rnd >> 24) & mask;
                CodecMath.require(idx >= 0);
                CodecMath.require(idx <= 255);
                seedBuf[i] = (short) CodecMath.clampShort(CodecMath.mulQ(synthState[idx], biasRef[0] >> 4));
            }
            // The random state is saved so the noise sequence continues across frames.
            ns.seed = rnd;
            CodecMath.copyShorts(coeffScratch, noiseLsp, lpcOrder);
            System.arraycopy(filterMemory, 0, seedBuf, 0, 16);
            for (int i = 0; i < frameLength; ++i) {
                CodecMath.require(lpcOrder == 10 || lpcOrder == 16);
                int y = lpcOrder >> 1;
                int idx = i + 16;
                y += CodecMath.mulFixed(seedBuf[idx - 1], coeffScratch[0]);
                y += CodecMath.mulFixed(seedBuf[idx - 2], coeffScratch[1]);
                y += CodecMath.mulFixed(seedBuf[idx - 3], coeffScratch[2]);
                y += CodecMath.mulFixed(seedBuf[idx - 4], coeffScratch[3]);
                y += CodecMath.mulFixed(seedBuf[idx - 5], coeffScratch[4]);
                y += CodecMath.mulFixed(seedBuf[idx - 6], coeffScratch[5]);
                y += CodecMath.mulFixed(seedBuf[idx - 7], coeffScratch[6]);
                y += CodecMath.mulFixed(seedBuf[idx - 8], coeffScratch[7]);
                y += CodecMath.mulFixed(seedBuf[idx - 9], coeffScratch[8]);
                y += CodecMath.mulFixed(seedBuf[idx - 10], coeffScratch[9]);
                if (lpcOrder == 16) {
                    y += CodecMath.mulFixed(seedBuf[idx - 11], coeffScratch[10]);
                    y += CodecMath.mulFixed(seedBuf[idx - 12], coeffScratch[11]);
                    y += CodecMath.mulFixed(seedBuf[idx - 13], coeffScratch[12]);
                    y += CodecMath.mulFixed(seedBuf[idx - 14], coeffScratch[13]);
                    y += CodecMath.mulFixed(seedBuf[idx - 15], coeffScratch[14]);
                    y += CodecMath.mulFixed(seedBuf[idx - 16], coeffScratch[15]);
                }
                // Unlike the main synthesis, the filtered value replaces the noise sample in
                // place. It is then shifted down by 10 and added to the existing output with
                // 16-bit clamping.
                seedBuf[idx] += y << 4;
                int idx2 = outOffset + i;
                int val = (short) CodecMath.shiftRight(seedBuf[idx], 10);
                val = out[idx2] + val;
                int clamped = CodecMath.clampShort(val);
                short sampleOut = (short) clamped;
                CodecMath.require(sampleOut == CodecMath.clampShort(val));
                out[idx2] = sampleOut;
            }
            // The last 16 filtered values become the memory for the next noise fill.
            System.arraycopy(seedBuf, frameLength, filterMemory, 0, 16);
        } else {
            // Without a noise fill, the memory is zeroed, so the next fill starts from silence.
            Arrays.fill(filterMemory, 0, 16, 0);
        }
        FrameMode sxy = new FrameMode(0);
        FrameMode sxx = new FrameMode(0);
        GainPredictorState gs = gainPredictor;
        // During a pending update, the frame's energy and shift are stored and active is set. The
        // next frame without an update compares its own energy with them once, then clears active.
        if (pendingUpdate != 0) {
            sxy = new FrameMode(0);
            sxx = new FrameMode(0);
            CodecUtils.computeEnergy(sxy, sxx, out, outOffset, frameLength);
            gs.savedEnergy = sxy.value;
            gs.savedShift = sxx.value;
            gs.active = 1;
        } else {
            if (gs.active != 0) {
                CodecUtils.computeEnergy(sxy, sxx, out, outOffset, frameLength);
                int diff;
                int mutate;
                // Both energies are brought to the larger shift by shifting the one with the
                // smaller shift right by the difference.
                if (sxx.value > gs.savedShift) {
                    diff = sxx.value;
                    mutate = gs.savedShift;
                    diff -= mutate;
                    gs.savedEnergy >>= diff;
                }
                else if (sxx.value < gs.savedShift) {
                    diff = gs.savedShift;
                    mutate = sxx.value;
                    diff -= mutate;
                    sxy.value >>= diff;
                }
                if (sxy.value > gs.savedEnergy) {
                    // 能量突增时按增益斜坡逐步淡入
                    int norm = CodecMath.log2(gs.savedEnergy) - 1;
                    int shift = 24 - norm;
                    // savedEnergy itself is normalized in place here.
                    int dominator = gs.savedEnergy <<= norm;
                    int numerator = sxy.value >> (shift > 0 ? shift : 0);
                    sxy.value = numerator;
                    int quotient = dominator / (numerator > 1 ? numerator : 1);
                    int normGain = CodecMath.sqrtApprox(quotient) << 4;
                    // The gain ramps from sqrt(saved/new) up by a fixed step, reaching 1.0 in
                    // about a quarter of the frame. Start 32768 with frameLength 160 gives step
                    // 816, so about the first 41 samples are scaled before the loop stops and the
                    // rest stay unchanged.
                    int seede = (0x1_0000 - normGain) / frameLength << 2;
                    for (int idx1 = outOffset; idx1 < outOffset + frameLength; ++idx1) {
                        out[idx1] = (short) CodecMath.mulFixed(normGain, out[idx1]);
                        normGain += seede;
                        if (normGain > 0x1_0000) break;
                    }
                }
            }
            gs.active = 0;
        }
        // The last subframe's lag is kept for the next frame's transition; it is 0 after a
        // non-pitch frame.
        pendingDelay = lagValues[subframeCount - 1];
        // Reports frameLength on both paths, including frames handled by finishFrame alone.
        lengthOut.value = frameLength;
    }

    /**
     * Clears all state, then sets the start conditions. previousGain becomes 0x10000 so the
     * nonzero check in decodeFrame passes, and erasureCount 1 makes the first decoded frame skip
     * interpolation. The noise seed matches the one decodeFrame uses after a mode change, and both
     * gain factors become 0x10000. The frame limits are 20 at most and 2 at least.
     */
    public final void initState() {
        reset();
        erasureCount = 1;
        previousGain = 0x1_0000;
        int sum = 0;
        int steps = 0x7FFF / (lpcOrder + 1);
        NoiseShaperState nss = noiseShaper;
        for (int i = 0; i < lpcOrder; ++i) {
            sum += steps;
            nss.lsp[i] = (short) sum;
        }
        nss.energy = 0;
        nss.seed = 3176576;
        GainPredictorState gs = gainPredictor;
        int ms = frameLength << 7;
        gs.frameSpan = ms;
        gs.gainFactors[0] = 0x1_0000;
        gs.gainFactors[1] = 0x1_0000;
        gs.maxFrames = 0x14;
        gs.minFrames = 2;
    }
}
