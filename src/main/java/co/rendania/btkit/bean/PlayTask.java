/*
 * One playback request: the audio bytes, a role that the worker refuses to play on a device with
 * the same workRole, and optional begin and end callbacks that are applied to taskId.
 */
package co.rendania.btkit.bean;

import java.util.function.Function;

public final class PlayTask {

    public final Long taskId;
    public final byte[] audioData;
    public final String role;
    /**
     * Set from AudioPlayer's stop methods on other threads and checked by AudioWriteTask between
     * packet batches.
     */
    public boolean cancelled;
    public final Function beginCallback;
    public final Function endCallback;
    public final WSeriesBlePeripheral peripheral;

    public PlayTask(WSeriesBlePeripheral peripheral, Long taskId, byte[] audioData, String role, Function beginCallback, Function endCallback) {
        this.peripheral = peripheral;
        this.cancelled = false;
        this.taskId = taskId;
        this.audioData = audioData;
        this.role = role;
        this.beginCallback = beginCallback;
        this.endCallback = endCallback;
    }
}
