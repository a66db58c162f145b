/*
 * Turns BLE microphone audio delivered as EventBus maps into fixed-size mono PCM packets and
 * writes them to the base recorder's channels. There are two input paths. onNotification reads a
 * 4-byte sequence header, counts lost packets from sequence gaps, Opus-decodes 40-byte frames into
 * 640-byte 20 ms PCM, can insert marker-filled filler for the gaps, and reports link quality.
 * handleFocusMeNotification takes undecoded input and either hands it to a dual-channel silence
 * makeup handler or sends it down the same processBuffer path. processBuffer queues each address
 * in a RingBuffer and, for two channels, can pair packets and run them through Mic2GccJni; start
 * builds this state and stop/stop2 tear it down.
 */
package co.rendania.speech.recorder;

import android.content.Context;

import co.rendania.speech.ISpeechConstant;
import co.rendania.speech.ServiceQualityResult;
import co.rendania.speech.recorder.pcmdump.PcmDumpMarkerHelper;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.BytesTrans;
import co.rendania.speech.utils.RingBuffer;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;
import com.brirerix.ispeech.Mic2GccJni;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.concentus.OpusException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleAudioRecorder extends AudioRecorderBase {

	/**
	 * Non-null turns on PCM dumping and names the session folder; dumpMakeup copies it to a local
	 * once, so each path is built from one value.
	 */
	public static volatile String dumpSessionTs = null;
	private static final String TAG = "BleAudioRecorder";

	private ExecutorService dumpWriter;
	/**
	 * Static, so it is shared by every instance; closeDumpStreams empties it on each stop.
	 */
	private static final ConcurrentHashMap<String, String> presetSideMap = new ConcurrentHashMap<>();

	// 外部耳机地址 → side 映射
	public static void presetChannelSide(String legacyDevAddr, String side) {
		// Only a fallback for dump file names in deliverAudioFrame, consulted after dumpSideMap,
		// so presets must be set again after every stop.
		presetSideMap.put(legacyDevAddr, side);
	}

	/**
	 * Reached through stopSilenceMakeupHandler; clearing the static preset map here means presets
	 * do not survive into the next session.
	 */
	private void closeDumpStreams() {
		dumpSideMap.clear();
		dumpVadEndPending.clear();
		dumpInSilencePad.clear();
		presetSideMap.clear();
	}

	/**
	 * Writes to the bussniness_output_vad_<side> dump: a VAD-end marker if an input vadEnd is
	 * pending for this address, then a silence-pad-start marker only on a false-to-true edge of
	 * bizInputVadEnd, then the frame. Flags false,true,true,false,true put pad markers before the
	 * 2nd and 5th frames.
	 */
	private void dumpBusinessVad(String legacyDevAddr, String sideName, byte[] pcm, boolean bizInputVadEnd) {
		// remove both reads and clears the pending flag, so each flagged input frame yields a
		// single marker.
		if (Boolean.TRUE.equals(dumpVadEndPending.remove(legacyDevAddr))) {
			dumpMakeup("bussniness_output_vad_" + sideName, PcmDumpMarkerHelper.createMonoVadEndFrame());
		}
		boolean prevPad = Boolean.TRUE.equals(dumpInSilencePad.get(legacyDevAddr));
		if (bizInputVadEnd) {
			if (!prevPad) {
				dumpInSilencePad.put(legacyDevAddr, true);
				dumpMakeup("bussniness_output_vad_" + sideName, PcmDumpMarkerHelper.createMonoSilencePadStartFrame());
			}
		} else {
			dumpInSilencePad.put(legacyDevAddr, false);
		}
		dumpMakeup("bussniness_output_vad_" + sideName, pcm);
	}

	private void dumpMakeup(String name, byte[] pcm) {
		String ts = dumpSessionTs;
		// Returns without writing when dumping is off or the frame is null or empty; the clone
		// keeps later changes to the caller's array out of the queued write.
		if (ts == null || pcm == null || pcm.length == 0) return;
		byte[] copy = pcm.clone();
		File[] extDirs = Utils.getApp().getExternalCacheDirs();
		// Prefers the second external cache directory when one exists, otherwise the first.
		File cacheRoot = (extDirs.length > 1 && extDirs[1] != null) ? extDirs[1] : extDirs[0];
		String path = cacheRoot.getAbsolutePath() + "/focusme_pcm/" + ts + "/" + name + ".pcm";
		// The single-thread executor keeps appends in submission order; the write happens after
		// this method returns.
		dumpWriter().execute(() -> writeDumpPcm(path, copy));
	}

	/**
	 * Created lazily on first dump; the daemon flag keeps this thread from holding the process
	 * open.
	 */
	private ExecutorService dumpWriter() {
		if (dumpWriter == null) {
			dumpWriter = Executors.newSingleThreadExecutor(runnable -> {
				Thread thread = new Thread(runnable, "focusme-output-writer");
				thread.setDaemon(true);
				return thread;
			});
		}
		return dumpWriter;
	}

	private static void writeDumpPcm(String path, byte[] pcm) {
		// The final true opens the file in append mode, so frames accumulate across calls with the
		// same session folder.
		FileIOUtils.writeFileFromBytesByStream(path, pcm, true);
	}

	/**
	 * @param inputVadEnd FocusMe vadEnd
	 */
	private void deliverAudioFrame(String legacyDevAddr, int legacyChanIdx, byte[] pcm, boolean inputVadEnd) {
		// Output callback of the silence makeup handler. The dump name uses the side recorded by
		// handleFocusMeNotification, then the preset side, then the last four characters of the
		// address ("AA:BB:CC:DD:EE:FF" gives "E:FF").
		if (dumpSessionTs != null) {
			String sideName = dumpSideMap.get(legacyDevAddr);
			if (sideName == null) sideName = presetSideMap.get(legacyDevAddr);
			if (sideName == null) {
				sideName = legacyDevAddr.length() >= 4
						? legacyDevAddr.substring(legacyDevAddr.length() - 4)
						: legacyDevAddr;
			}
			dumpMakeup("bussniness_output_" + sideName, pcm);
			dumpBusinessVad(legacyDevAddr, sideName, pcm, inputVadEnd);
		}
		// Dumping above still runs while stopped or paused; only the channel write is skipped.
		if (!isWorking || paused) return;
		// The flag is inverted because the last argument carries voice activity, as in
		// processDualChannel's vad[i] > 0 calls, so a frame marked vadEnd is written as false.
		boolean bizVadEnd = !inputVadEnd;
		writeAudioToChannel(legacyDevAddr, legacyChanIdx, pcm, bizVadEnd);
	}

	/**
	 * One Opus decoder per device address for onNotification; start and stop replace the whole
	 * map.
	 */
	private HashMap<String, Decoder> decoderMap = new HashMap<>();
	/**
	 * Per-address queue of 1280 bytes (two 20 ms frames); processBuffer writes into it and the
	 * process*Channel methods drain it in DefaultBytesPerPacketInMono chunks.
	 */
	private HashMap<String, RingBuffer> inputCache = new HashMap<>();
	/**
	 * Last channel index seen per address, so a paired write can tag both sides.
	 */
	private HashMap<String, Integer> bleChannelIndexMap = new HashMap<>();
	/**
	 * When true, lost packets get filler audio and quality reports; start sets it from
	 * bleNeedMakeup and defaults to false.
	 */
	private boolean needMakeup = true;
	/**
	 * Tracks the length of the latest non-empty notification and feeds the KB/s velocity figures.
	 */
	private int nBytesPerPacket = 44;// onNotification()赋不同的值

	/**
	 * 16000 / 50 = 320 samples per 20 ms, times 2 bytes per 16-bit sample = 640 bytes.
	 */
	private static final int bytesIn20msBleRecord = 2 * (16000/50);  // 16位16kHz的20ms录音数据的字节数 640总字节数/字节深度
	/**
	 * Per-address state: sequence tracking where preindex -1 means no packet is accepted yet,
	 * counters for quality reports, and a mono Opus engine at Fs.
	 */
	public class Decoder {
		long preindex = 0L;
		/**
		 * totalcount also grows by each counted lost packet, while recvcount counts only
		 * notifications that arrived.
		 */
		long totalcount = 0L;// ble 20ms record's pack count
		long recvcount = 0L;// ble notification's count
		long lastTime = 0L;
		/**
		 * Packets since the last quality report; divided by elapsed time to get velocity.
		 */
		long lastPeriodCount = 0L;
		/**
		 * One entry per gap with a nonzero loss; summed for totalLoss.
		 */
		List<Long> losses = new ArrayList<>(10);
		long createTime = 0;
		long destroyTime = 0;
		long pregccindex = 0L;

		opus.OpusEncoder engine;
		String key = null;
		public Decoder(int Fs, String key) throws OpusException {
			engine = new opus.OpusEncoder(Fs,1);
			this.key = key;
			createTime = lastTime = System.currentTimeMillis();
		}

		/**
		 * len is in samples; onNotification passes 320 to fill a 640-byte buffer.
		 */
		public int decode(byte[] in_data, byte[] out_data, int len) throws OpusException {
			return engine.decode(in_data, out_data, len);
		}
		public void release() {
			// Only stamps the time; stop divides recvcount by destroyTime minus createTime for the
			// lifetime rate.
			destroyTime = System.currentTimeMillis();
		}
		public void reset() {
			// -1 makes the next packet a new baseline with no loss counted; lastTime and
			// lastPeriodCount are left as they were.
			preindex = -1L;
			totalcount = 0L;
			recvcount = 0L;
			losses.clear();
		}
	}

	public BleAudioRecorder(Context context) {
		super(context, ISpeechConstant.RECORDER.BLE.toString());
		// Registration is what lets onHandleEvent receive the posted maps.
		EventBus.getDefault().register(this);
	}

	/**
	 * Keys in the posted map that pick onNotification or handleFocusMeNotification.
	 */
	private final String BleRecordEventName = "BLEAudioRecordData";
	private final String BleRecordEventName2 = "BLEAudioRecordData2";
	private boolean dualUidSilenceMakeupEnabled = false;
	private BleDualUidSilenceMakeupHandler silenceMakeupHandler = null;
	/**
	 * Side name last seen per address on the makeup path; deliverAudioFrame checks it first.
	 */
	private final ConcurrentHashMap<String, String> dumpSideMap = new ConcurrentHashMap<>();
	/**
	 * Set when an input frame carries vadEnd; dumpBusinessVad consumes it on the next delivered
	 * frame.
	 */
	private final ConcurrentHashMap<String, Boolean> dumpVadEndPending = new ConcurrentHashMap<>();
	/** bizInputVadEnd 边沿：false→true 时落一段单帧 silence_pad marker（业务 dump） */
	private final ConcurrentHashMap<String, Boolean> dumpInSilencePad = new ConcurrentHashMap<>();

	private void stopSilenceMakeupHandler() {
		// The dump maps are cleared, then the handler is stopped and nulled, so later input falls
		// back to the ring path.
		closeDumpStreams();
		if (silenceMakeupHandler != null) {
			silenceMakeupHandler.stopAll();
			silenceMakeupHandler = null;
		}
	}

	/**
	 * 处理 FocusMe 推流数据。启用双通道静音补偿时交给 BleDualUidSilenceMakeupHandler，用 legacyDevAddr 作为 key；
	 * 否则走普通的 processBuffer 路径。
	 */
	public void handleFocusMeNotification(String legacyDevAddr, byte[] bytes, Map option) {
		// Input is dropped unless recording is active and not paused.
		if (!isWorking || paused) return;

		int channelIndex = 0;
		if(option.get("channel")!=null) {
			// The cast needs an Integer value under "channel".
			channelIndex = (int)option.get("channel");
		}

		// needResetIndex 可能缺失，使用 null 安全解包
		Boolean needResetIndex = (Boolean) option.get("needResetIndex");
		boolean reset = needResetIndex != null && needResetIndex;

		// FocusMe 说话结束标识
		boolean inputVadEnd = false;
		Object vadEndObj = option.get("vadEnd");
		if (vadEndObj instanceof Boolean) {
			inputVadEnd = (Boolean) vadEndObj;
		}

		// The handler exists only after start with dualUidSilenceMakeup set to true.
		if (dualUidSilenceMakeupEnabled && silenceMakeupHandler != null) {
			// 用 side 区分通道，缺省取地址后 4 位
			String sideName;
			Object sideObj = option.get("side");
			if (sideObj instanceof String) {
				sideName = (String) sideObj;
			} else {
				sideName = legacyDevAddr.length() >= 4 ? legacyDevAddr.substring(legacyDevAddr.length() - 4) : legacyDevAddr;
			}
			// Raw input is dumped as output_<side>; the handler's later output reaches
			// deliverAudioFrame and is dumped as bussniness_output_<side>.
			if (dumpSessionTs != null) {
				dumpSideMap.put(legacyDevAddr, sideName);
				dumpMakeup("output_" + sideName, bytes);
				if (inputVadEnd) {
					dumpVadEndPending.put(legacyDevAddr, Boolean.TRUE);
				}
			}
			if (reset) {
				// The channel is reset before this frame is appended, so the frame starts the new
				// state.
				silenceMakeupHandler.resetChannel(legacyDevAddr);
			}
			silenceMakeupHandler.appendAudioData(bytes, legacyDevAddr, channelIndex, inputVadEnd);
		} else {
			// Addresses not listed at start get their ring here on first use.
			if (!inputCache.containsKey(legacyDevAddr)) {
				inputCache.put(legacyDevAddr, new RingBuffer(bytesIn20msBleRecord * 2));
			}
			if (bytes != null && bytes.length > 0) {
				processBuffer(legacyDevAddr, channelIndex, reset, bytes);
			}
		}
	}

	/**
	 * POSTING runs on the poster's thread. Each value is an Object[] of address, byte payload and
	 * option map.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onHandleEvent(Map<String, Object> x) {
		if (x.containsKey(BleRecordEventName)) {
			Object[] array = (Object[]) x.get(BleRecordEventName);
			onNotification((String) array[0], (byte[]) array[1], (Map) array[2]);
		} else if (x.containsKey(BleRecordEventName2)) {
			Object[] array = (Object[]) x.get(BleRecordEventName2);
			handleFocusMeNotification((String) array[0], (byte[]) array[1], (Map) array[2]);
		}
	}

	/**
	 * Payload layout: a 4-byte sequence header followed by N 40-byte Opus frames. Requires a
	 * "channel" entry in option, because unboxing a missing value throws.
	 */
	public void onNotification(String legacyDevAddr, byte arrayOfByte[], Map option) {

		// Empty payloads do not change the packet size used for velocity.
		if (arrayOfByte.length > 0 && (nBytesPerPacket != arrayOfByte.length)) {
			nBytesPerPacket = arrayOfByte.length;
		}

		// 接收者
		if (!decoderMap.containsKey(legacyDevAddr)) {
			// If the Opus engine cannot be built, no decoder is stored and the method returns at
			// the null check below.
			try {
				Decoder decoder = new Decoder(defaultSampleRateInHz, legacyDevAddr);
				decoder.preindex = -1;
				decoderMap.put(legacyDevAddr, decoder);
			} catch (OpusException e) {
				e.printStackTrace();
			}
		}

		// 消费者
		if (!inputCache.containsKey(legacyDevAddr)) {
			inputCache.put(legacyDevAddr, new RingBuffer(bytesIn20msBleRecord * 2));
		}
		String rssi = (String) option.get("rssi");
		String electric = (String) option.get("electric");
		String name = (String) option.get("name");
		String firmwareVersion = (String) option.get("firmwareVersion");
		Boolean needResetIndex = (Boolean) option.get("needResetIndex");
		String type = (String) option.get("type");
		int channelIndex = (int)option.get("channel");	// 通道: 录音数据的左右声道


		// 包序号首字节, 2字节
		long nPacketIndex = ((arrayOfByte[0]&0xff)<< 8) | (arrayOfByte[1]&0xff);
		int nPacketTotal = ((arrayOfByte[2]&0xff)<< 8) | (arrayOfByte[3]&0xff);

		long maxPacketIndex = 65535;
		if (type != null && (type.equals("w4_pro") || type.equals("w4"))) {
			// w4 and w4_pro use a little-endian 32-bit index over bytes 0-3; the long cast on the
			// top byte keeps 0x80 there from making the value negative.
			nPacketIndex = (arrayOfByte[0]&0xff) | ((arrayOfByte[1]&0xff)<< 8) | ((arrayOfByte[2]&0xff)<< 16) | (((long)(arrayOfByte[3]&0xff))<< 24);
			nPacketTotal = -1;  // 无效总包数
			maxPacketIndex = 4294967295L;
		}

		// 取解码端
		Decoder decoder = decoderMap.get(legacyDevAddr);
		if (decoder == null)
			return;

		// 收到 needResetIndex 时, 需要重置解码端的序列号
		if (needResetIndex != null && needResetIndex) {
			// substring(12) needs an address of at least 12 characters; only the tail is logged.
			AiSpeechLogUtil.d(TAG, legacyDevAddr.substring(12) + ": 重置录音数据下标为 -1, 原始下标: " + decoder.preindex);
			decoder.reset();
		}

		// 根据序列号计算丢包数
		long nPacketLoss = 0L;
		if (type != null && (type.equals("w4_pro") || type.equals("w4"))) {
			// The first packet after a reset becomes the baseline without any loss.
			if (decoder.preindex == -1) {
				decoder.preindex = nPacketIndex;
			} else {
				// A gap is logged and its size counted; preindex 10 followed by 14 gives 3 lost,
				// and a repeated index gives 0.
				if ((decoder.preindex + 1) % (maxPacketIndex + 1) != nPacketIndex) {
					AiSpeechLogUtil.e(TAG, "打印 ble 异常包序列 " + legacyDevAddr.substring(12) + ": " + decoder.preindex + " -> " + nPacketIndex + "/" + nPacketTotal);
                    long lost = (nPacketIndex-decoder.preindex);
					if (lost == 0) {
						nPacketLoss = 0;  // 重复收到同一包, 不记录丢包
					} else {
						nPacketLoss = (int)(lost>0 ? lost-1 : maxPacketIndex+lost+1);  // 考虑包序号回绕
					}
				}
                decoder.preindex = nPacketIndex;
			}
		} else {
			if (!((nPacketIndex-decoder.preindex)==1 || (decoder.preindex==maxPacketIndex && nPacketIndex==0))) {
				AiSpeechLogUtil.e(TAG, "打印 ble 异常包序列 " + legacyDevAddr.substring(12) + ": " + decoder.preindex + " -> " + nPacketIndex + "/" + nPacketTotal);
				if (decoder.preindex == -1 || nPacketIndex == decoder.preindex) {
					nPacketLoss = 0;
				} else {
					nPacketLoss = (nPacketIndex-decoder.preindex>0 ? nPacketIndex-decoder.preindex-1 : maxPacketIndex+nPacketIndex-decoder.preindex+1);  // 考虑包序号回绕
				}
			}
            // While preindex is -1, it only advances when index 1 arrives, so earlier packets all
            // take the anomaly branch with zero loss.
            if (decoder.preindex==-1 && nPacketIndex != 1) {
			} else {
				decoder.preindex = nPacketIndex;
			}
		}

		// 打印录音状态, 20ms/帧
		decoder.totalcount++;
		decoder.recvcount++;

		//加一点异常情况的统计
		if (needMakeup) {
			if (nPacketLoss > 0) {
				for (int i = 0; i < nPacketLoss; i++) {
					decoder.totalcount++;
					// The 300 check runs per lost packet so a gap that crosses a multiple of 300
					// still logs.
					if (decoder.totalcount%300 == 0) {
						AiSpeechLogUtil.d(TAG, legacyDevAddr.substring(12) + " ble write: " + decoder.totalcount*20 + "ms, thread id:" + Thread.currentThread().getId() + " isMute:" + isMute);
					}
				}

				// ================================ 丢包 ================================
				long currentTime = System.currentTimeMillis();  // 单位毫秒
				// Velocity is packets in the window times bytes per packet divided by seconds,
				// then by 1000; 100 packets of 44 bytes in 2.0 s gives 2.2, reported as 2.
				float velocity = decoder.lastPeriodCount * nBytesPerPacket / ((currentTime - decoder.lastTime) / 1000.0f) / 1000.0f;  // 平均每秒的网络速度, 单位KB
				decoder.losses.add(nPacketLoss);
				long totalLoss = 0;   // 总计丢包数
				for (long qq : decoder.losses) {
					totalLoss += qq;
				}
				reportService(new ServiceQualityResult.Builder()
						.chkey(legacyDevAddr)
						.name(name)
						.firmwareVersion(firmwareVersion)
						.rssi(rssi)
						.electric(electric)
						.velocity((long)(velocity*100.f/100.f))
						.loss(nPacketLoss)
						.totalLoss(totalLoss)
						.recv(decoder.recvcount)
						.total(decoder.totalcount)
						.build()
				);
				decoder.lastPeriodCount = 0;
				decoder.lastTime = currentTime;
			} else {
				decoder.lastPeriodCount++;
				// Without loss, a report is sent each time totalcount reaches a multiple of 100.
				if (decoder.totalcount%100 == 0) {
					// 每 100 包上报一次
					long currentTime = System.currentTimeMillis();  // 单位毫秒
					float velocity = decoder.lastPeriodCount * nBytesPerPacket / ((currentTime - decoder.lastTime) / 1000.0f) / 1000.0f;  // 平均每秒的网络速度, 单位KB
					long totalLoss = 0;   // 总计丢包数
					for (long qq : decoder.losses) {
						totalLoss += qq;
					}
					reportService(new ServiceQualityResult.Builder()
							.chkey(legacyDevAddr)
							.name(name)
							.firmwareVersion(firmwareVersion)
							.rssi(rssi)
							.electric(electric)
							.velocity((long)(velocity*100.f/100.f))
							.loss(nPacketLoss)
							.totalLoss(totalLoss)
							.recv(decoder.recvcount)
							.total(decoder.totalcount)
							.build()
					);
					decoder.lastPeriodCount = 0;
					decoder.lastTime = currentTime;
				}
			}
		}
		if (decoder.totalcount%300 == 0) {
			// 每 300 包打印一次收音信息
			AiSpeechLogUtil.d(TAG, legacyDevAddr.substring(12) + " ble write: " + decoder.totalcount*20 + "ms, thread id:" + Thread.currentThread().getId() + " isMute:" + isMute);
		}

		do {
			if (isWorking && !paused) {
				// The body after the header is split into 40-byte frames; an 84-byte packet gives
				// 80 bytes, 2 frames and 1280 bytes of PCM, and any remainder is logged and
				// ignored.
				int nBytes = arrayOfByte.length - 4;
				if (nBytes % 40 != 0) {
					AiSpeechLogUtil.e(TAG, "onNotification: 包内容长度必须是 40的倍数, bodyLen:" + nBytes);
				}
				int nFrames = nBytes / 40;

				// 解析数据
				int nReadLen = bytesIn20msBleRecord * nFrames;
				byte[] decodeBuf = new byte[nReadLen];
				for (int i = 0; i < nFrames; i++) {
					byte[] bleBuf = new byte[40];
					byte[] tmpBuf = new byte[bytesIn20msBleRecord];

					System.arraycopy(arrayOfByte, 4 + i * 40, bleBuf, 0, bleBuf.length);  // 包头前4个字节是序列号
					try {
						// A failed decode is only printed; tmpBuf is still copied, so that slot
						// keeps whatever the engine left, zeros if nothing.
						decoder.decode(bleBuf, tmpBuf, tmpBuf.length/2);
					} catch (OpusException e) {
						e.printStackTrace();
					}
					System.arraycopy(tmpBuf, 0, decodeBuf, i * bytesIn20msBleRecord, bytesIn20msBleRecord);
				}


				// 根据序号计算出的丢包数来修补
				if (needMakeup && nPacketLoss > 0) {
					// The filler is one decoded packet's length per lost packet (2 lost with
					// 1280-byte packets gives 2560 bytes) and is written before the real data, so
					// output order follows sequence order.
					int nLossLen = (int)(decodeBuf.length * nPacketLoss);
					byte[] lossBuf = new byte[nLossLen];

					for (int i = 0; i < nLossLen; i++) {
						if (i % 2 == 0) {
							// 偶数字节写丢包标记
							lossBuf[i] = ISpeechConstant.AudioTagLossPacket;
						} else {
							// 奇数字节为 0
							lossBuf[i] = 0;
						}
					}

					AiSpeechLogUtil.d(TAG, legacyDevAddr.substring(12) + " ble 异常包修补包数(包/20ms): " + nPacketLoss);
					processBuffer(legacyDevAddr, channelIndex, needResetIndex != null && needResetIndex, lossBuf);
				}

				// 真实数据
				processBuffer(legacyDevAddr, channelIndex, needResetIndex != null && needResetIndex, decodeBuf);
			}
		} while (false);
	}

	/**
	 * The raw buffer is written to the channel's pcm file before it is queued; inputCache must
	 * already hold the key, which both callers ensure.
	 */
	public void processBuffer(String key, int channelIndex, boolean needResetIndex, byte[] buffer) {
		writeFileHandleToChannel(key, buffer);	// 录音数据 -> pcm文件
		inputCache.get(key).write(buffer);

		// Pairing happens only with exactly two channels and GCC or dual output on; otherwise each
		// address drains on its own.
		if (audioChannel.size() == 2) {
			if (useGCC || onlyProcessAsDual) {
				// needResetIndex 为 true 时清空两端的 buffer
				processDualChannel(key, needResetIndex, channelIndex);
			} else {
				processSingleChannel(key, channelIndex);
			}
		} else {
			processSingleChannel(key, channelIndex);
		}
	}

	private void processDualChannel(String key, boolean needResetIndex, int channelIndex) {
		bleChannelIndexMap.put(key, channelIndex);
		// The lock serializes paired reads of both rings.
		synchronized (this) {
			String key1 = audioChannel.get(0);
			String key2 = audioChannel.get(1);
			RingBuffer ring1 = inputCache.get(key1);
			RingBuffer ring2 = inputCache.get(key2);
			// The rings are cleared after processBuffer has queued the current buffer, so that
			// buffer is discarded along with older data.
			if (needResetIndex) {
				ring1.clear();
				ring2.clear();
			}
			// Packets are taken only while both sides have a full packet, so the side that arrives
			// first waits in its ring.
			while (ring1.readable() >= ISpeechConstant.DefaultBytesPerPacketInMono && ring2.readable() >= ISpeechConstant.DefaultBytesPerPacketInMono) {
				byte[] cache1 = new byte[ISpeechConstant.DefaultBytesPerPacketInMono];
				ring1.read(cache1);
				byte[] cache2 = new byte[ISpeechConstant.DefaultBytesPerPacketInMono];
				ring2.read(cache2);

				// 先 gcc 处理一下, 再来做其余业务操作
				short[] vad = new short[2];
				float[] delay = new float[2];
				// Without GCC, vad stays {0,0}, so both writes below get false.
				if (useGCC) {
					processGCC(cache1, cache2, vad, delay);
				}
				if (onlyProcessAsDual) {
					writeAudioToChannelDual(key1, cache1, bleChannelIndexMap.get(key1), key2, cache2, bleChannelIndexMap.get(key2));
				}
				else {
					writeAudioToChannel(key1, bleChannelIndexMap.get(key1), cache1, vad[0] > 0);
					writeAudioToChannel(key2, bleChannelIndexMap.get(key2), cache2, vad[1] > 0);
				}
			}
		}
	}

	private void processSingleChannel(String key, int channelIndex) {
		RingBuffer ring = inputCache.get(key);
		// Drains every complete packet; a partial remainder waits for the next call.
		while (ring.readable() >= ISpeechConstant.DefaultBytesPerPacketInMono) {
			byte[] cache = new byte[ISpeechConstant.DefaultBytesPerPacketInMono];
			ring.read(cache);

			writeAudioToChannel(key, channelIndex, cache);
		}
	}

	// cache1 cache2 为某个两声道 (不一定用到耳机的双声道, 有可能是所有的耳机声道)
	public void processGCC(byte[] cache1, byte[] cache2, short[] outVadArr, float[] outTruthDelayArr) {
		short[] val1 = BytesTrans.getInstance().Bytes2Shorts(cache1);
		short[] val2 = BytesTrans.getInstance().Bytes2Shorts(cache2);

		int length = ISpeechConstant.DefaultSamplesPerPacketInMono*2;  // 两声道交错后的采样数
		short[] inBuf = new short[length];
		short[] outData = new short[length];

		for (int i = 0; i < length; i++) {
			inBuf[i] = i % 2 == 0 ? val1[i/2] : val2[i/2];  // 左右声道交错
		}
		// Deal also fills one VAD value and one delay value per side into the output arrays.
		Mic2GccJni.getInstance().Deal(outData, outVadArr, outTruthDelayArr, inBuf);
		for (int i = 0; i < outData.length; i++) {
			if (i % 2 == 0) {
				val1[i/2] = outData[i];
			} else {
				val2[i/2] = outData[i];
			}
		}
		System.arraycopy(BytesTrans.getInstance().Shorts2Bytes(val1), 0, cache1, 0, cache1.length);
		System.arraycopy(BytesTrans.getInstance().Shorts2Bytes(val2), 0, cache2, 0, cache2.length);
	}

	@Override
	public void setDropSampleCount() {
		// This recorder always sets the drop count to zero.
		dropSampleCount = 0;
	}

	@Override
	public void setOptions(HashMap<String, Object> options) {
		if (options.containsKey("threshold")) {
			// The threshold is stored on the shared native instance even when GCC is off, and is
			// applied at once only when useGCC is set; the value must be a Float.
			Mic2GccJni.getInstance().fVadLkTH = (float)options.get("threshold");
			if (useGCC) {
				boolean ret= Mic2GccJni.getInstance().Set(0.7f, 0.5f, 0.2f, Mic2GccJni.getInstance().fVadLkTH);
				AiSpeechLogUtil.e(TAG,"Set2MicGcc: " + ret);
			}
		}
	}

	@Override
	public void setPaused(boolean paused) {
		super.setPaused(paused);
		// Broadcasts the pause state to EventBus subscribers as a one-entry map.
		HashMap<String, Boolean> option = new HashMap<>();
		option.put("BleAudioPauseChange", paused);
		EventBus.getDefault().post(option);
	}

	@Override
	public void start(Map<String, Object> options) {
		super.start(options);

		// Returns without rebuilding anything when isWorking is already true after super.start.
		if (isWorking)
			return;

		// Only the per-instance dump maps are cleared here; presets made before start stay in
		// force.
		dumpSideMap.clear();
		dumpVadEndPending.clear();
		dumpInSilencePad.clear();
		if (options.containsKey("useGCC")) {
			useGCC = (boolean)options.get("useGCC");
		} else {
			useGCC = false;
		}
		if (options.containsKey("bleNeedMakeup")) {
			needMakeup = (boolean)options.get("bleNeedMakeup");
		} else {
			needMakeup = false;
		}
		if (useGCC) {
			// Init here is paired with Free in stop and stop2, both guarded by useGCC.
			Mic2GccJni.getInstance().Init();
		}

		for (String key : audioChannel) {
			// A fresh ring for each configured channel discards audio left from an earlier
			// session.
			inputCache.put(key, new RingBuffer(bytesIn20msBleRecord * 2));
		}
		decoderMap = new HashMap<>();
		synchronized (audioChannel) {
			for (String  key : audioChannel) {
				Decoder decoder = null;
				try {
					decoder = new Decoder(defaultSampleRateInHz, key);
				} catch (OpusException e) {
					e.printStackTrace();
				}
				decoder.preindex = -1;
				decoderMap.put(key, decoder);
			}
			AiSpeechLogUtil.d(TAG, "start: " + decoderMap.keySet().toString());
		}

		// Input is accepted only from here on; both notification handlers check isWorking and
		// paused.
		isWorking = true;
		paused = false;

		HashMap<String, Boolean> optionDict = new HashMap<>();
		optionDict.put("BleAudioPauseChange", paused);
		EventBus.getDefault().post(optionDict);

		// 初始化双通道静音补偿处理器
		if (options.containsKey("dualUidSilenceMakeup")) {
			dualUidSilenceMakeupEnabled = (boolean) options.get("dualUidSilenceMakeup");
		} else {
			dualUidSilenceMakeupEnabled = false;
		}
		if (dualUidSilenceMakeupEnabled) {
			// The handler gets the packet size, a 20 ms period and deliverAudioFrame as its
			// output; it receives a copy of the channel list.
			silenceMakeupHandler = new BleDualUidSilenceMakeupHandler(
					ISpeechConstant.DefaultBytesPerPacketInMono,
					20L,
					this::deliverAudioFrame);
			silenceMakeupHandler.start(new ArrayList<>(audioChannel));
		}
	}

	@Override
	public void stop() {
		// Teardown order: broadcast paused, stop the base recorder, stop the makeup handler,
		// remove channels, stamp decoders, then send a final report for each decoder.
		HashMap<String, Boolean> option = new HashMap<>();
		option.put("BleAudioPauseChange", true);
		EventBus.getDefault().post(option);
		super.stop();

		AiSpeechLogUtil.d(TAG, name + " 录音已停止");

		stopSilenceMakeupHandler();

		removeAllChannel();

		// 如果decoderMap中有数据, 则需要释放
		for (Decoder d : decoderMap.values()) {
			// Release must come before the reports, since the lifetime velocity uses destroyTime.
			d.release();
		}
		for (Map.Entry<String, Decoder> item : decoderMap.entrySet()) {
			Decoder d = item.getValue();
			// 则结束录音时, 上报总丢包数
			long totalLoss = 0;   // 总计丢包数
			for (long qq : d.losses) {
				totalLoss += qq;
			}
			// Lifetime rate: 3000 packets of 44 bytes over 60 s gives 2.2 KB/s.
			float velocity = d.recvcount * nBytesPerPacket / ((d.destroyTime - d.createTime) / 1000.0f) / 1000.0f;  // 平均每秒的网络速度, 单位KB
			reportService(new ServiceQualityResult.Builder()
					.chkey(item.getKey())
					.velocity((long)(velocity*100.f/100.f))
					.totalLoss(totalLoss)
					.recv(d.recvcount)
					.total(d.totalcount)
					.createTime(d.createTime)
					.destroyTime(d.destroyTime)
					.isFinal(true)
					.build()
			);
		}
		// A fresh map means the next session starts with no decoder state.
		decoderMap = new HashMap<>();
		if (useGCC) {
			Mic2GccJni.getInstance().Free();
		}
	}

	@Override
	public void stop2() {
		// Same teardown as stop, except it calls super.stop2 and does not call removeAllChannel,
		// so the channel list stays.
		HashMap<String, Boolean> option = new HashMap<>();
		option.put("BleAudioPauseChange", true);
		EventBus.getDefault().post(option);
		super.stop2();

		AiSpeechLogUtil.d(TAG, name + " 录音已停止");

		stopSilenceMakeupHandler();

		// 如果decoderMap中有数据, 则需要释放
		for (Decoder d : decoderMap.values()) {
			d.release();
		}
		for (Map.Entry<String, Decoder> item : decoderMap.entrySet()) {
			Decoder d = item.getValue();
			// 则结束录音时, 上报总丢包数
			long totalLoss = 0;   // 总计丢包数
			for (long qq : d.losses) {
				totalLoss += qq;
			}
			float velocity = d.recvcount * nBytesPerPacket / ((d.destroyTime - d.createTime) / 1000.0f) / 1000.0f;  // 平均每秒的网络速度, 单位KB
			reportService(new ServiceQualityResult.Builder()
					.chkey(item.getKey())
					.velocity((long)(velocity*100.f/100.f))
					.totalLoss(totalLoss)
					.recv(d.recvcount)
					.total(d.totalcount)
					.createTime(d.createTime)
					.destroyTime(d.destroyTime)
					.isFinal(true)
					.build()
			);
		}
		decoderMap = new HashMap<>();
		if (useGCC) {
			Mic2GccJni.getInstance().Free();
		}
	}
}
