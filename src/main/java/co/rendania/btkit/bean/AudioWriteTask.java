/*
 * Worker loop that drains an AudioPlayer's task queue, Opus-encodes each task's audio in 640-byte
 * slices and writes the result to the peripheral through BleController. It paces the writes
 * against the play time of the audio. Mode 0 sends up to four frames per write, each frame with
 * its own 4-byte header holding the frame index and frame count, through playAudio. Any other mode
 * sends PcaketNumberPerSend frames per write behind one 4-byte header holding the batch's first
 * frame number, through writeW4PlayData. Both branches register a task in runningTasks before its
 * begin callback and remove it after its end callback, which is what AudioPlayer.stopAll waits on.
 */
package co.rendania.btkit.bean;

import app.log.Logger2;

import app.ble3.BleController;
import app.ble3.BleLog;

import co.rendania.btkit.BleCmdContant$ProductType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.function.Function;

import org.concentus.OpusException;

public final class AudioWriteTask implements Runnable {

    /**
     * Shared with other threads: AudioPlayer's stop methods change the queue, the map and the
     * flags that this loop reads.
     */
    public final AudioPlayer player;
    /**
     * 0 selects the per-frame header branch; AudioPlayer passes 1 for W4 and W4_Pro, which runs
     * the default branch.
     */
    public final int mode;

    public AudioWriteTask(AudioPlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public final void run() {
        AudioPlayer player = this.player;
        // Each branch loops forever and leaves only by returning, so case 0 never falls through
        // into default.
        switch (mode) {
            case 0: {
                BleLog.logInfo("WSeriesBlePeripheral", player.name + "(ble设备) 开启音频 Looper(" + player);

                while (true) {
                    try {
                        // 1. 阻塞获取一个待播放任务
                        PlayTask playTask = (PlayTask) player.taskQueue.take();
                        String taskRole = playTask.role;
                        WSeriesBlePeripheral peripheral = player.peripheral;
                        // 2. 判断是否允许播放此任务
                        boolean avoidPlay = taskRole != null && taskRole.equals(peripheral.workRole);
                        if (avoidPlay) {
                            BleLog.logInfo("WSeriesBlePeripheral", "start: 不播放当前此角色任务: " + (peripheral.workRole));
                            continue;
                        }
                        Long taskId = playTask.taskId;
                        // 3. 进入播放流程
                        player.runningTasks.put(taskId, playTask); // 将当前任务放入正在执行的任务哈希表, 用于取消
                        try {
                            // A task cancelled or stopped while it waited in the queue is dropped
                            // here without its begin or end callback.
                            if (player.stopped || playTask.cancelled) {
                                player.runningTasks.remove(taskId);
                                continue;
                            }
                            Function begin = playTask.beginCallback;
                            if (null != begin) begin.apply(taskId);
                            long beginOn = System.currentTimeMillis();
                            byte[] audioData = playTask.audioData;
                            int length = audioData.length;
                            int pacLenPerVersion = 640;
                            // The frame count rounds up: 1300 bytes is 2 full slices of 640 plus
                            // 20 bytes left over, so pacCount is 3.
                            int pacCount = length / pacLenPerVersion;
                            if (length % pacLenPerVersion > 0) {
                                pacCount++;
                            }

                            // 每帧的包头: 当前帧序号(2字节) + 总帧数(2字节)
                            byte[] audioPackets = new byte[4];
                            int PACKET_PRE_AUDIO_PACKET = 4;
                            int maxVolumn = 0;

                            int pacIndex = 0;
                            int offset = 0;
                            while (true) {
                                if (player.stopped || playTask.cancelled) {
                                    break;
                                }
                                ByteArrayOutputStream writePacket = new ByteArrayOutputStream();

                                int i = 0;
                                // Collects up to 4 frames for one BLE write; the last batch can
                                // hold fewer.
                                while (i < PACKET_PRE_AUDIO_PACKET && pacIndex < pacCount) {
                                    int copyLength = Math.min(length - offset, pacLenPerVersion);
                                    // A fresh zero-filled buffer, so a short last slice is padded
                                    // with zeros: in the 1300-byte example, the third frame copies
                                    // 20 bytes and the rest stays zero.
                                    byte[] audioPacketBytes = new byte[pacLenPerVersion];
                                    System.arraycopy(audioData, offset, audioPacketBytes, 0 , copyLength);
                                    pacIndex++;
                                    // Big-endian 16-bit frame number, 1-based because pacIndex is
                                    // incremented first, then the total count: frame 3 of 3 gives
                                    // 00 03 00 03. Values above 65535 keep only their low 16 bits.
                                    audioPackets[0] = (byte) ((pacIndex >> 8) & 0xFF);
                                    audioPackets[1] = (byte) (pacIndex & 0xFF);
                                    audioPackets[2] = (byte) ((pacCount >> 8) & 0xFF);
                                    audioPackets[3] = (byte) (pacCount & 0xFF);
                                    byte[] out = new byte[pacLenPerVersion];
                                    int sampleDataSize = 320;
                                    int encodeSize = 0;
                                    try {
                                        // If encoding throws, encodeSize stays 0 and the frame is
                                        // sent as a header only.
                                        encodeSize = player.getEncoder().encode(audioPacketBytes, sampleDataSize, out);
                                    } catch (OpusException e) {
                                        e.printStackTrace();
                                    }

                                    byte[] usefulData = new byte[encodeSize + 4];
                                    System.arraycopy(audioPackets, 0, usefulData, 0, 4);
                                    System.arraycopy(out, 0, usefulData , 4, encodeSize);
                                    try {
                                        writePacket.write(usefulData);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    offset += copyLength;
                                    i++;
                                }

                                // Each frame counts as 20 ms of audio. If sending is more than 100
                                // ms ahead of real time, the loop sleeps for 80% of the lead. For
                                // example, 8 frames (160 ms) sent 40 ms after the start give a
                                // lead of 120 ms and a sleep of 96 ms.
                                float serverWriteTime = (pacIndex * 20);
                                float timeOut = System.currentTimeMillis() - beginOn;
                                float waitPacketToFast = serverWriteTime - timeOut; // 过快发送时长
                                if (waitPacketToFast > 100) {
                                    Thread.sleep((long) (waitPacketToFast * 0.8)); // 留20%的容限
                                }

                                // Checked again after the sleep, so a stop that arrives during the
                                // wait drops the batch instead of writing it.
                                if (player.stopped || playTask.cancelled) {
                                    break;
                                }
                                byte[] writeBytes = writePacket.toByteArray();
                                BleController.INSTANCE.playAudio(peripheral, writeBytes, writeBytes.length, maxVolumn);
                                // Then waits 10 ms per frame just written, for example 40 ms after
                                // a full batch of 4.
                                Thread.sleep((long) (i * 10.0));
                                if (pacIndex >= pacCount) {
                                    break;
                                }
                            }

                            // Only a run that was not stopped waits until the whole audio duration
                            // (pacCount times 20 ms) has passed since the start, followed by the
                            // extra delay for its product type. Stopped or cancelled runs go
                            // straight to the end callback.
                            if (!player.stopped && !playTask.cancelled) {
                                float totalPlayTime = (float) (pacCount * 20);
                                float timeOut = System.currentTimeMillis() - beginOn;
                                float remain = totalPlayTime - timeOut;
                                if (remain > 0) {
                                    Thread.sleep((long) remain);
                                }

                                // 按设备型号额外等待
                                if (peripheral.productType == BleCmdContant$ProductType.WT2) {
                                    Thread.sleep(1500);
                                } else if (peripheral.productType == BleCmdContant$ProductType.WT2_Edge
                                        || peripheral.productType == BleCmdContant$ProductType.W3_Pro
                                        || peripheral.productType == BleCmdContant$ProductType.W4
                                        || peripheral.productType == BleCmdContant$ProductType.W4_Pro) {
                                    Thread.sleep(500);
                                }
                            }

                            // The end callback runs for finished, stopped and cancelled tasks
                            // alike, before the task leaves runningTasks.
                            Function end = playTask.endCallback;  //在播放完成之后执行的方法
                            if (null != end) end.apply(taskId);
                            player.runningTasks.remove(taskId);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Function end = playTask.endCallback;
                            if (null != end) end.apply(taskId);
                            player.runningTasks.remove(taskId);
                            Thread.currentThread().interrupt();
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }

            default: {
                BleLog.logInfo("WSeriesBlePeripheral", player.name + "(ble设备) 开启音频 Looper(" + player);
                while (true) {
                    try {
                        // 1. 阻塞获取一个待播放任务
                        PlayTask playTask = (PlayTask) player.taskQueue.take();
                        String taskRole = playTask.role;
                        WSeriesBlePeripheral peripheral = player.peripheral;
                        // 2. 判断是否允许播放此任务
                        boolean avoidPlay = taskRole != null && taskRole.equals(peripheral.workRole);
                        if (avoidPlay) {
                            BleLog.logInfo("WSeriesBlePeripheral", peripheral.id + "] start: 不播放当前此角色任务: " + (peripheral.workRole));
                            continue;
                        }
                        Long taskId = playTask.taskId;
                        // 3. 进入播放流程
                        BleLog.logInfo("WSeriesBlePeripheral", peripheral.id + "] start: " + taskId);
                        player.runningTasks.put(taskId, playTask); // 将当前任务放入正在执行的任务哈希表, 用于取消
                        try {
                            if (player.stopped || playTask.cancelled) {
                                player.runningTasks.remove(taskId);
                                continue;
                            }
                            Function begin = playTask.beginCallback;
                            if (null != begin) begin.apply(taskId);
                            long beginOn = System.currentTimeMillis();
                            byte[] audioData = playTask.audioData;
                            int length = audioData.length;
                            // The number of frames per write comes from a static on
                            // WSeriesBlePeripheral rather than the fixed 4 used by mode 0.
                            int PACKET_PER_AUDIO_PACKET = WSeriesBlePeripheral.PcaketNumberPerSend;

                            int pacLenPerVersion = 640;
                            int pacCount = audioData.length/ pacLenPerVersion;
                            if (audioData.length % pacLenPerVersion > 0) {
                                pacCount++;
                            }
                            // 发送音频
                            byte[] audioPackets = new byte[4]; // 音频包头
                            int streamIndex;
                            int pacIndex = 0;
                            int offset = 0;
                            while (!player.stopped && !playTask.cancelled) {
                                ByteArrayOutputStream tempAudioPacket = new ByteArrayOutputStream();
                                // The batch header is the number of the batch's first frame as a
                                // big-endian 32-bit value, so the first batch starts with 00 00 00
                                // 01. A batch of n frames moves the next header to n+1 past the
                                // previous one.
                                streamIndex = pacIndex + 1;  // 包头序号为本包首帧序号, 从1开始
                                audioPackets[0] = (byte) ((streamIndex >> 24) & 0xFF);
                                audioPackets[1] = (byte) ((streamIndex >> 16) & 0xFF);
                                audioPackets[2] = (byte) ((streamIndex >> 8) & 0xFF);
                                audioPackets[3] = (byte) ((streamIndex >> 0) & 0xFF);
                                tempAudioPacket.write(audioPackets, 0 , 4);

                                int i = 0;
                                // Unlike mode 0, the encoded frames are joined with no per-frame
                                // header.
                                while (i < PACKET_PER_AUDIO_PACKET && pacIndex < pacCount) {
                                    int len = Math.min(length - offset, pacLenPerVersion);
                                    // Zero-filled, so the last short slice is padded to 640 bytes
                                    // before encoding.
                                    byte[] out = new byte[pacLenPerVersion];
                                    System.arraycopy(audioData, offset, out, 0 , len);

                                    byte[] encode = new byte[pacLenPerVersion];
                                    int sampleDataSize = 320;
                                    int size;
                                    try {
                                        size = player.getEncoder().encode(out, sampleDataSize, encode);
                                    } catch (OpusException e) {
                                        e.printStackTrace();
                                        // A failed encode adds nothing to the batch but still
                                        // counts as a frame.
                                        size = 0;
                                    }
                                    tempAudioPacket.write(encode, 0, size);

                                    offset += len;
                                    pacIndex++;
                                    i++;
                                }

                                byte[] writeBytes = tempAudioPacket.toByteArray();

                                // Uses the same 20 ms per frame pacing as mode 0. In addition,
                                // falling more than 50 ms behind is logged and halves the sleep
                                // after the write.
                                float serverWriteTime = (pacIndex * 20);
                                float timeOut = System.currentTimeMillis() - beginOn;
                                float waitPacketToFast = serverWriteTime - timeOut; // 过快发送时长
                                if (waitPacketToFast > 100) { // 发送过快
                                    BleLog.logInfo("WSeriesBlePeripheral", "succes on doWrite: [" + peripheral.id + "] 以防过快发送, 等待一会: " + (waitPacketToFast) + " ms");
                                    Thread.sleep((long) (waitPacketToFast * 0.8)); // 留20%的容限

                                } else if (waitPacketToFast < -50) { // 发送过慢
                                    BleLog.logInfo("WSeriesBlePeripheral", "succes on doWrite: [" + peripheral.id + "] 以防过慢发送, 要快一会: " + waitPacketToFast + " ms");
                                }
                                if (player.stopped || playTask.cancelled) {
                                    break;
                                }
                                BleController.INSTANCE.writeW4PlayData(peripheral, writeBytes, writeBytes.length);
                                if (waitPacketToFast < -50) {
                                    // Sleeps 15 ms per frame written, or half that when behind: 4
                                    // frames give 60 ms or 30 ms. The division is on a long, so 3
                                    // frames give 45/2 = 22 ms.
                                    Thread.sleep((long) (i * 15.0) / 2);
                                } else {
                                    Thread.sleep((long) (i * 15.0));
                                }
                                if (pacIndex >= pacCount) {
                                    break;
                                }
                            }

                            // Unlike mode 0, this branch does not wait out the total audio
                            // duration or a device delay after the last write.
                            Logger2.info("WSeriesBlePeripheral", "succes on doWrite: " + "播放音频长度:" + audioData.length + "(" + audioData.length / 32 + "ms) 耗时:" + (System.currentTimeMillis() - beginOn) + "ms");

                            Function end = playTask.endCallback;  //在播放完成之后执行的方法
                            if (null != end) end.apply(taskId);
                            player.runningTasks.remove(taskId);

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Function end = playTask.endCallback;
                            if (null != end) end.apply(taskId);
                            player.runningTasks.remove(taskId);
                            Thread.currentThread().interrupt();
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
        }
    }

}
