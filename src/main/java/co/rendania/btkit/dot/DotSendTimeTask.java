/*
 * Keeps a start time, an end time and an index from its constructor. When invoked as a Kotlin
 * Function0, it passes all three to BleDotAnalyzer$dotSoundSendTime$1.logSendTime and returns that
 * call's result.
 */
package co.rendania.btkit.dot;

import kotlin.jvm.functions.Function0;

public final class DotSendTimeTask implements Function0 {
    @Override
    public final Object invoke() {
        long endTime = this.endTime;
        return BleDotAnalyzer$dotSoundSendTime$1.logSendTime(index, startTime, endTime);
    }
    public final long startTime;
    public final long endTime;
    public final int index;

    public DotSendTimeTask(long startTime, long endTime, int index) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.index = index;
    }
}
