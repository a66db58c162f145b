/*
 * Coordinates a speech pipeline through one shared manager: samples written to named channels
 * reach an AudioChannel, whose VAD listener starts, feeds and stops a recognition or
 * speech-translation session. Each result then flows through optional custom translation, machine
 * translation, synthesis and playback via the Recognize, SpeechTranslation, Translate, Synthesize
 * and Speak manager singletons. Channels live in a concurrent map keyed by name, and in
 * single-wakeup mode only the channel with the highest average energy at VAD begin may own a
 * session until its VAD end. Listener callbacks are routed through a delegate Handler that create
 * points at the main looper. create must run before recognize, translate, synthesize or play will
 * do any work, and destroy clears that state so create can run again.
 */
package co.rendania.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import co.rendania.speech.jni.TmkCustomTranslationJni;
import co.rendania.speech.recorder.AudioRecorderBase;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.BytesTrans;
import co.rendania.speech.utils.HttpsConnection;
import co.rendania.tmkengine.JsonResponse;
import co.rendania.tmkengine.TmkSpeechClient;
import co.rendania.tmkengine.utils.DNSUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AI 语音管理类（AiSpeechManager）
 * <p>
 * 核心功能：
 * - 管理音频通道（VAD、写入采样点等）；
 * - 管理语音识别（ASR）、语音翻译、机器翻译（MT）、语音合成（TTS）以及播放的完整工作流；
 * - 统一的事件/错误回调分发给上层；
 * - 提供自定义翻译能力（基于 CustomTranslationManager）；
 * - 管理录音机与通道之间的音频分发；
 * - 拉取并应用远端配置与引擎服务列表；
 * - 提供一些便捷 API 封装（如 playText、translate 等）。
 */
public class AiSpeechManager {
	private static final String TAG = "AiSpeechManager";

	public static final String Version = "3.2";
	/**
	 * Sample rate addChannel uses when its options map has no "sampleRate" entry.
	 */
	private static final int defaultSampleRateInHz = 16000;

	private static AiSpeechManager instance = null;
	/**
	 * When true, VAD events from all channels compete for one working channel held in
	 * singletonChannel; create resets it to false and setSingleWakeup changes it.
	 */
	private boolean singleton = false;
	/**
	 * 单例（管理类）
	 * <p>
	 * 采用懒加载的单例模式，避免多处重复创建；内部维护了 AudioChannel 集合、回调监听、引擎模式开关等。
	 *
	 * @return 全局唯一的 AiSpeechManager 实例
	 */
	public static AiSpeechManager shareInstance() {
		// Built on the first call and never cleared, so the same object survives any number of
		// create and destroy cycles and keeps its channels and flags between them.
		if (instance == null) {
			instance = new AiSpeechManager();
		}
		return instance;
	}

	public static void main(String[] args) {
	}

	/**
	 * Handler whose looper receives every listener callback; initContext sets it to the main
	 * looper and destroy sets it to null, after which callbacks run inline on whatever thread
	 * produced them.
	 */
	private Handler mDelegateHandler;

	// 在代理线程执行回调, 未设置代理 Handler 时直接执行
	private void runOnDelegateThread(Runnable action) {
		if (mDelegateHandler != null) {
			// When already on the handler's looper the action runs inline, so callbacks raised on
			// that thread are not deferred behind queued messages; from any other thread it is
			// posted and runs later, in posting order.
			if (mDelegateHandler.getLooper() == Looper.myLooper()) {
				action.run();
			} else {
				mDelegateHandler.post(action);
			}
		} else {
			action.run();
		}
	}

	@Deprecated
	public static String HttpApiBaseUrl = null;
	/**
	 * Pipeline switches read on every routing decision: enableSpeechTranslation picks one-step
	 * over two-step speech translation, and the four Disabled flags cut the chain at recognition,
	 * translation, synthesis or playback; reset clears all four Disabled flags.
	 */
	private boolean enableSpeechTranslation = false;
	private boolean enableCustomTranslation = false;
	private boolean enablePunctuationSegmentation = false;
	private boolean recognizeDisabled = false;
	public boolean synthesizeDisabled = false;
	private boolean translateDisabled = false;
	private boolean playDisabled = false;
	/**
	 * Only written and read by the deprecated network methods; it does not affect onlyOffline.
	 */
	private boolean networkIsConnect = false;
	private boolean onlyOffline = false;
	/**
	 * Never null, because setUseAiModelType maps null to an empty string; it is handed to the
	 * sentence parser and put into every translation request's options by doTranslate.
	 */
	private String useAiModelType = "";

	private Listener listener = null;
	/**
	 * Channels keyed by AudioChannel.getKey(); both addChannel overloads replace any channel
	 * already stored under the same key, and lookups for unknown keys return null.
	 */
	private ConcurrentHashMap<String, AudioChannel> channelMap = new ConcurrentHashMap<>();
	private Context context = null;
	/**
	 * Set by create and cleared by destroy and reconnect; it blocks a second create and makes
	 * play, recognize, translate and synthesize refuse work while false.
	 */
	private boolean isExistSession = false;

	/**
	 * Mirrors the static ISpeechConstant.useOpus; setUseOpus and enableOpusTransmission always
	 * write both together.
	 */
	private boolean useOpus = true;

	/**
	 * Channel that currently owns the session in single-wakeup mode, or null; it is read and
	 * written only through the synchronized accessors below.
	 */
	private AudioChannel singletonChannel = null;

	/**
	 * When true, every final translation is synthesized as soon as it arrives; when false, final
	 * translations are collected and synthesized once when the session reports finished. Together
	 * with punctuation segmentation it also sends audio to RecognizeManager instead of speech
	 * translation. destroy restores it to true.
	 */
	private boolean streamTtsEnbled = true;

	/**
	 * 配置类（Config）
	 * <p>
	 * 封装远端可控的开关与参数（是否启用语音翻译、是否启用 Opus、是否启用日志上传、
	 * 标点分句、部分不支持 Opus 的 TTS code 列表等）。
	 * 通过 {@link #fetchConfig(String)} 从远端拉取后应用。
	 */
	public class Config {
		/**
		 * Each field keeps its false or null default unless the fetched data object has the
		 * matching key, so when a config is applied an absent key turns its feature off.
		 */
		public boolean enableSpeechTranslation = false;
		public boolean enableOpusTransmission = false;
		public boolean enableKafkaLog = false;
		public boolean enablePunctuationSegmentation = false;
		public JSONArray noOpusTTSCodeArray = null; // 不使用opus进行TTS合成的语言编码列表，由云端下发
	}

	/**
	 * 音频通道（`AudioChannel`）回调
	 * <p>
	 * 主要负责：
	 * - VAD 开始/结束事件的仲裁与多通道竞争（singleton 模式选能量最大通道）；
	 * - 把活动能量、VAD 开始/结束等事件回调到上层，并驱动识别流程。
	 */
	private AudioChannel.Listener audioChannelListener = new AudioChannel.Listener() {
		@Override
		public void onActivity(AudioChannel channel, long session, short[] samples, float volume) {
			String chkey = channel.getKey();
			doActivityCallback(channel, session, volume);
			RecordManager.shareInstance().saveVadData(chkey, BytesTrans.getInstance().Shorts2Bytes(samples));
			doWriteRecognize(channel, session, samples);
		}

		@Override
		public void onVadBegin(AudioChannel channel, long timestamp) {
			// Once a channel owns the session, any further VAD begin is ignored, even one from the
			// owning channel itself, until the owner's VAD end clears ownership.
			if (singleton) {
				AudioChannel currentCh = getSingletonChannel();
				if (currentCh != null) {
					AiSpeechLogUtil.d(TAG, "onVadBegin : "
							+ channel.getKey()
							+ "[" + timestamp + "], 当前 "+currentCh.getKey()+" 已在工作");
					return;
				}
			}
			AiSpeechLogUtil.d(TAG, "onVadBegin : " + channel.getKey() + "[" + timestamp);

			// VAD-data saving is opened before the energy contest, so it is opened even when this
			// channel then loses the contest below.
			RecordManager.shareInstance().openSaveVadData(channel.getKey());
			//单唤醒模式下，需要比较通道能量大小
			if (singleton) {
				// Picks the enabled channel with the highest average energy. Example: A has 1200
				// and B has 800; if B fires, A is the maximum so B only logs and waits; if A
				// fires, A wins and starts. Because maxEnergy starts at 0 and the test is strict,
				// a channel with energy 0 never wins and a tie keeps whichever channel the map
				// yields first; if no enabled channel has positive energy, nothing starts.
				AudioChannel channelWithMaxEnergy = null;
				long maxEnergy = 0;
				for (AudioChannel ch : channelMap.values()) {
					if (ch.enabled) {
						long energy = ch.getAverageEnergy();
						AiSpeechLogUtil.d(TAG, "通道 "+ ch.getKey() + " " + energy);
						if (maxEnergy < energy) {
							channelWithMaxEnergy = ch;
							maxEnergy = energy;
						}
					} else {
						AiSpeechLogUtil.d(TAG, ch.getKey() + " 此通道被禁用, 不进行能量比较");
					}
				}
				if (channelWithMaxEnergy == null) {
					AiSpeechLogUtil.d(TAG, "响应是 : [" + channel.getKey() + "] 但最大能量通道是: NULL");
					return;
				} else if (!channel.equals(channelWithMaxEnergy)) {
					AiSpeechLogUtil.d(TAG, "响应是 : [" + channel.getKey() + "] 但最大能量通道是: "+channelWithMaxEnergy.getKey()+", 等待唤醒");
					return;
				} else {
					// Ownership is recorded before the session starts, so VAD begins handled after
					// this point are turned away by the ownership check above.
					setSingletonChannel(channelWithMaxEnergy);
					String srcCode = channelWithMaxEnergy.getSrcCode();
					String dstCode = channelWithMaxEnergy.getDstCode();
					AiSpeechLogUtil.d(TAG, channelWithMaxEnergy.getKey() + " 开始识别: " + srcCode + " " + dstCode);
					// The session is started before the listener hears about VAD begin, so the
					// listener sees a session that already exists.
					doRecognizeTranslateSynthesizeAndPlay(channelWithMaxEnergy, timestamp);
					doVadBeginCallback(channelWithMaxEnergy, timestamp);
				}
			} else {
				String srcCode = channel.getSrcCode();
				String dstCode = channel.getDstCode();
				AiSpeechLogUtil.d(TAG, channel.getKey() + "开始识别: " + srcCode + " " + dstCode);
				doRecognizeTranslateSynthesizeAndPlay(channel, timestamp);
				doVadBeginCallback(channel, timestamp);
			}

		}

		@Override
		public void onVadEnd(AudioChannel channel, long timestamp) {
			// In single-wakeup mode only the owner's VAD end is handled; ends arriving with no
			// owner, or from any other channel, are dropped without stopping anything.
			if (singleton) {
				AudioChannel currentCh = getSingletonChannel();
				if (currentCh == null) {
					AiSpeechLogUtil.d(TAG, "onVadEnd   : [" + channel.getKey() + "["
							+ timestamp + "], 单实例下当前无工作通道");
					return;
				} else if (!channel.equals(currentCh)) {
					AiSpeechLogUtil.d(TAG, "onVadEnd   : "+ channel.getKey() + "["
							+ timestamp + "], 单实例下当前已有其他工作通道: "+currentCh.getKey());
					return;
				}
			}
			AiSpeechLogUtil.d(TAG, "onVadEnd : " + channel.getKey() + "[" + timestamp);
			// Stops the VAD-data saving opened at VAD begin; the call takes no channel key.
			RecordManager.shareInstance().stopSaveVadData();

			if (singleton) {
				//单唤醒，停止当前工作通道的识别并回调结束状态
				AudioChannel singletonCh = getSingletonChannel();
				if (singletonCh != null) {
					// Stops the owner's recognizer by key, then stops the session on whichever
					// route doStopRecognize picks, RecognizeManager or SpeechTranslationManager,
					// before reporting volume 0, VAD end, and clearing ownership.
					RecognizeManager.shareInstance().stop(singletonCh.getKey());
					doStopRecognize(singletonCh, timestamp);
					doActivityCallback(channel, timestamp, 0f);
					doVadEndCallback(channel, timestamp);
					resetSingletonChannel();
				} else {
					AiSpeechLogUtil.d(TAG, "单实例下当前无工作通道: [" + channel.getKey() + "]");
				}
				//单实例下，重置全部通道状态
				for (AudioChannel ch : channelMap.values()) {
					ch.setUnTriggered();
				}
			} else {
				// Without single wakeup each channel stops its own session independently.
				doStopRecognize(channel, timestamp);
				// vad 结束时，如果当前 session 是通道的 session， 当前通道进入未工作状态
				if (timestamp == channel.getCurPickSession()) {
					channel.setUnTriggered();
				}
				// Reports a volume of 0f for the ended session before the VAD end callback.
				doActivityCallback(channel, timestamp, 0f);
				doVadEndCallback(channel, timestamp);
			}
		}
	};

	/**
	 * 是否开启自定义翻译 功能
	 *
	 * @param enable 是否开启
	 */
	public void enableCustomTranslation(boolean enable) {
		enableCustomTranslation = enable;
	}

	/**
	 * 是否启用标点断句
	 *
	 * @param enable 是否开启
	 */
	public void enablePunctuationSegmentation(boolean enable) {
		enablePunctuationSegmentation = enable;
		AiSpeechLogUtil.d(TAG, "是否启用标点断句功能: " + enable);
	}

	/**
	 * 更新自定义翻译配置
	 *
	 * @param channelKey 通道名
	 * @param customCfg  自定义翻译配置
	 */
	public void updateCustomTranslation(String channelKey, String customCfg) throws Exception {
		// Passes the configuration with a null dictionary, while the overload below passes the
		// dictionary with a null configuration; any exception from CustomTranslationManager
		// reaches the caller.
		CustomTranslationManager.getInstance().updateCustomTranslation(channelKey, customCfg, null);
	}

	/**
	 * 更新自定义翻译词典
	 *
	 * @param channelKey 通道名
	 * @param dict       词典
	 */
	public void updateCustomTranslation(String channelKey, Map<String, String> dict) throws Exception {
		CustomTranslationManager.getInstance().updateCustomTranslation(channelKey, null, dict);
	}

	/**
	 * 是否启用标点断句
	 *
	 * @return 是否启用标点断句
	 */
	public boolean isPunctuationSegmentation() {
		return enablePunctuationSegmentation;
	}

	//recognize listener
	private RecognizeManager.Listener recognizeListener = new RecognizeManager.Listener() {
		@Override
		public void onRecognizeResult(SpeechTask<Object, String> task, SpeechError err) {
			String chkey = task.chkey;
			long session = task.session;
			boolean isLast = task.response.isLast;
			String text = task.response.data;

			String engine = task.response.engine;

			AiSpeechLogUtil.e(TAG, "recognize"
					+ " chkey:" + chkey
					+ " session:" + session
					+ " isLast:" + isLast
					+ " text:" + text
					+ " engine:" + engine);

			AudioChannel channel = getAudioChannel(chkey);

			if (channel != null) {
				doRecognizeResultCallback(chkey,
						session,
						channel.getSrcCode(),
						channel.getDstCode(),
						isLast, text,
						engine, null);
			}

			if (isLast) {
				if (channel != null) {
					channel.writeAsrTextToFileHandle("(" + session + ") " + engine + "(" + channel.getSrcCode() + "): " + text + "\n\n");
				}
				resetVadState(chkey, session);
			} else if (channel != null) {
				channel.writeAsrTextToFileHandle("(" + session + ") " + text + "...\n");
			}
		}


		@Override
		public void onTranslateResult(SpeechTask<String, String> task, SpeechError err) {
			String chkey = task.chkey;
			long session = task.session;
			boolean isLast = task.response.isLast;
			String text = task.response.data;
			String engine = task.response.engine;

			AiSpeechLogUtil.e(TAG, "translate"
					+ " chkey:" + chkey
					+ " session:" + session
					+ " text:" + text
					+ " engine:" + engine);

			doTranslateResultCallback(chkey,
					session,
					isLast, text,
					engine,
					task.response.originalText,
					task.response.correctedText,
					null);

			AudioChannel channel = getAudioChannel(chkey);

			if (!synthesizeDisabled && channel != null)
				doSynthesizeAndPlay(channel, session, text);
		}
	};

	/**
	 * Builds a fresh session context holding only TTS and PLAY tasks, with the destination code,
	 * speaker type and excluded play role taken from the channel, then runs the shared synthesis
	 * path.
	 */
	private void doSynthesizeAndPlay(AudioChannel channel, long session, String text) {
		String chkey = channel.getKey();
		String playDevice = channel.getSpeakerType();
		String extDevice = channel.getPlayExcludeRole();
		String dstCode = channel.getDstCode();

		SpeechSessionContext context = new SpeechSessionContext(session, chkey, null, dstCode, null);
		context.setTaskType(new SpeechTask.TaskType[]{SpeechTask.TaskType.TTS, SpeechTask.TaskType.PLAY});
		SpeechTask<String, byte[]> ttsTask = context.getTaskInstance(SpeechTask.TaskType.TTS);
		ttsTask.request.data = text;
		SpeechTask<byte[], Object> playTask = context.getTaskInstance(SpeechTask.TaskType.PLAY);
		playTask.request.module = playDevice;
		playTask.request.extDevice = extDevice;
		doSynthesizeAndPlay(context, ttsTask, playTask);
	}

	/**
	 * Takes TTS and PLAY task instances from an existing session context, so playback goes to the
	 * speaker type and excluded device recorded when that session started.
	 */
	private void doSynthesizeAndPlay(String ttsText, SpeechSessionContext session) {
		String speaker = session.speakerType;
		Object extDevice = session.extDevice;

		SpeechTask<String, byte[]> ttsTask = session.getTaskInstance(SpeechTask.TaskType.TTS);
		ttsTask.request.data = ttsText;

		SpeechTask<byte[], Object> playTask = session.getTaskInstance(SpeechTask.TaskType.PLAY);
		playTask.request.module = speaker;
		playTask.request.extDevice = extDevice;

		doSynthesizeAndPlay(session, ttsTask, playTask);
	}

	/**
	 * Checks, in order, the global synthesis switch, an invalidated context, a missing channel,
	 * the channel's own synthesis switch and whether the channel is enabled; any failing check
	 * returns without synthesizing or calling back.
	 */
	private void doSynthesizeAndPlay(SpeechSessionContext session, SpeechTask<String, byte[]> ttsTask, SpeechTask<byte[], Object> playTask) {
		if (synthesizeDisabled) {
			AiSpeechLogUtil.d(TAG, "doSynthesizeAndPlay: 禁用了 tts 不在合成: " + ttsTask.session);
			return;
		}

		if (session.invalid) {
			AiSpeechLogUtil.d(TAG, "doSynthesizeAndPlay: context 已无效, 不合成: " + session.timestamp);
			return;
		}

		long mtCallbackId = ttsTask.session;
		String chkey = ttsTask.chkey;

		AudioChannel channel = getAudioChannel(chkey);

		if (channel == null) {
			AiSpeechLogUtil.d(TAG, "doSynthesizeAndPlay: 通道为空[" + chkey + "] 不在合成: " + ttsTask.session);
			return;
		}

		if (!channel.isSynthesizeEnabled()) {
			AiSpeechLogUtil.d(TAG, "doSynthesizeAndPlay: 通道[" + chkey + "]禁用了 tts 不在合成: " + ttsTask.session);
			return;
		}

		if (!channel.isEnabled()) {
			AiSpeechLogUtil.d(TAG, "doSynthesizeAndPlay: 通道[" + chkey + "]已禁用, 不在合成: " + ttsTask.session);
			return;
		}

		// Merges the channel's engine options into the TTS request; on a duplicate key the
		// channel's value wins because it is applied second. When the request has no options, it
		// shares the channel's map itself rather than a copy.
		if (channel.optsForEngine != null && channel.optsForEngine.size() > 0) {
			if (ttsTask.request.opts != null) {
				Map<String, Object> map = new HashMap();
				map.putAll(ttsTask.request.opts);
				map.putAll(channel.optsForEngine);
				ttsTask.request.opts = map;
			} else {
				ttsTask.request.opts = channel.optsForEngine;
			}
		}

		// Runs when synthesis completes: an error goes to the error callback, otherwise the audio
		// is reported as completed before any playback decision, so the listener receives it even
		// when playback is later skipped.
		synthesize(ttsTask, task -> {
			SpeechError error = task.response.error;
			if (error != null) {
				doErrorCallback(task.chkey, task.session, error.code, error.desc);
				return null;
			}
			doSynthesizeCompletedCallback(chkey, mtCallbackId, task.response.data, task.response.engine);
			// An empty offline result, an invalidated context, a global playback disable or a
			// channel playback disable each end the chain after the completion callback;
			// context.invalid is checked again because stopWorker can set it while synthesis runs.
			if (isEmptyOfflineSynthesis(task)) {
				return null;
			}
			if (session.invalid) {
				AiSpeechLogUtil.d(TAG, "doSynthesizeAndPlay: context 已无效, 不播放");
				return null;
			}
			playTask.request.data = task.response.data;
			if (playDisabled) {
				AiSpeechLogUtil.d(TAG, "doSynthesizeAndPlay: 禁用了 tts 播放: " + ttsTask.session);
				return null;
			}
			if (channel != null && !channel.isPlaybackEnabled()) {
				AiSpeechLogUtil.d(TAG, "doSynthesizeAndPlay: 通道[" + chkey + "]禁用了 tts 播放: " + ttsTask.session);
				return null;
			}
			// 记录本次播放对应的合成文本, 在播放开始/结束回调中带出
			String ttsText = task.request.data;
			if (playTask.request.opts != null) {
				playTask.request.opts.put("TtsTextOfSound", ttsText);
			} else {
				playTask.request.opts = new HashMap<String, Object>() {
					{
						put("TtsTextOfSound", ttsText);
					}
				};
			}
			// Speak start and end are reported with the TTS task's session and the play request's
			// device and excluded device.
			play(playTask, startTask -> {
				String text = (String) startTask.request.opts.get("TtsTextOfSound");
				doSpeakStartCallback(chkey, mtCallbackId, text, playTask.request.module, playTask.request.extDevice);
				return null;
			}, endTask -> {
				String text = (String) endTask.request.opts.get("TtsTextOfSound");
				doSpeakEndCallback(chkey, mtCallbackId, text, playTask.request.module, playTask.request.extDevice);
				return null;
			});
			return null;
		});
	}

	//config cache
	private Config cacheConfig;

	//hosts cache
	private ArrayList<EngineHost> cacheHosts;

	/**
	 * Stores the application context, routes callbacks to the main looper, hands the context to
	 * each manager, installs recognizeListener on RecognizeManager, creates the speakers and
	 * starts the file logger.
	 */
	private void initContext(Context context) {
		this.context = context.getApplicationContext();
		mDelegateHandler = new Handler(Looper.getMainLooper());
		RecognizeManager.shareInstance().setContext(this.context);
		SynthesizeManager.shareInstance().setContext(this.context);
		TranslateManager.shareInstance().setContext(this.context);
		RecognizeManager.shareInstance().setListener(recognizeListener);
		SpeakManager.shareInstance().createSpeakers(this.context);
		RecordManager.shareInstance().setContext(this.context);
		AiSpeechLogUtil.startFileLogger();
	}

	public String[] getAllRemoteHost() {
		// Returns an empty array.
		return new String[0];
	}

	/**
	 * @param appKey 服务商
	 *               重新连接 服务
	 */
	@Deprecated
	public void reconnect(String appKey) {
		// Stops every task, clears ownership and custom translation, and clears isExistSession so
		// the delayed create is accepted; create then runs on the main looper 1000 ms later with
		// the stored context.
		stopAllWorker(); // 停止内部的所有任务
		resetSingletonChannel();
		TranslateManager.shareInstance().disableCustomTranslate(null);

		isExistSession = false;
		new Handler(Looper.getMainLooper()).postDelayed(() -> create(context, appKey), 1000);
	}

	/**
	 * @param context 上下文
	 * @param appKey  服务商
	 *                创建 服务
	 */
	public void create(Context context, String appKey) {
		// Passes a null host, which makes the three-argument create fetch the host list remotely.
		create(context.getApplicationContext(), appKey, null);
	}

	/**
	 * @param context 上下文
	 * @param appKey  服务商
	 * @param host    指定连接的服务, 不传递则远程获取服务列表
	 *                创建 服务
	 */
	public void create(Context context, String appKey, EngineHost host) {
		// A second create while a session exists is ignored; only destroy or reconnect clears the
		// flag.
		if (isExistSession) {
			AiSpeechLogUtil.e(TAG, "create: 当前已存在会话, 不重复创建");
			return;
		}
		isExistSession = true;

		// Single-wakeup mode is always off after create until setSingleWakeup turns it on.
		singleton = false;
		TmkSpeechClient.shareInstance().createUtility(context, appKey);
		TmkSpeechClient.shareInstance().setSpecificHost(host);
		// A given host is pinned on the client; without one the host list is fetched, from cache
		// when available, on a background thread.
		if (host == null) {
			fetchHosts();
		}
		// The config fetch is asynchronous, and its callback applies speech translation, Opus,
		// punctuation segmentation and the no-Opus code list whenever the response arrives,
		// independently of the reset call below, which clears the Disabled flags and Opus
		// transmission.
		fetchConfig();
		initContext(context.getApplicationContext());
		reset();
	}

	/**
	 * 销毁服务
	 */
	public void destroy() {
		/** 应用销毁之前, 销毁录音机和资源以及通道 */
		{
			//停止任务
			stopAllWorker();
			//停止录音
			RecordManager.shareInstance().stop2();
			//清空整个录音机
			RecordManager.shareInstance().clear();
			//清空播放
			SpeakManager.shareInstance().reset();
			//清空离线资源
			OfflineManager.getInstance().releaseModel();
			//清空音频通道
			removeAllChannel();
			//清空singleton
			resetSingletonChannel();
			//清空自定义翻译
			TranslateManager.shareInstance().disableCustomTranslate(null);
			//清空服务
			TmkSpeechClient.shareInstance().destoryUtility();
			//停止日志
			AiSpeechLogUtil.stopFileLogger();
		}

		// After the teardown above, the session flag, context, listener and delegate handler are
		// cleared so create can run again; stream TTS returns to true, custom translation and
		// punctuation segmentation turn off and the model type becomes empty. The single-wakeup
		// flag is left as it is until the next create resets it.
		isExistSession = false;
		context = null;
		listener = null;
		mDelegateHandler = null;

		RecordManager.shareInstance().setSqListener(null);

		streamTtsEnbled = true;
		enableCustomTranslation(false);
		enablePunctuationSegmentation(false);
		setUseAiModelType("");
	}


	/**
	 * @param listener 事件监听
	 */
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * @param handler 回调所在线程的 Handler, 为 null 时不替换
	 */
	public void setDelegateHandler(Handler handler) {
		// The swap itself runs on the current delegate thread, so callbacks already posted to the
		// old handler are queued ahead of it; a null handler leaves the current one in place.
		runOnDelegateThread(() -> {
			if (handler != null) {
				mDelegateHandler = handler;
			}
		});
	}

	/**
	 * @param key AudioChannel 名称
	 * @return AudioChannel 对象
	 */
	public AudioChannel getAudioChannel(String key) {
		return channelMap.get(key);
	}

	/**
	 * @return AudioChannel 对象集合
	 */
	public AudioChannel[] getAudioChannels() {
		// Returns a new array holding the channels present at the moment of the call.
		return channelMap.values().toArray(new AudioChannel[]{});
	}

	/**
	 * @return AudioChannel Name 集合
	 */
	public String[] getAudioChannelNames() {
		return channelMap.keySet().toArray(new String[]{});
	}

	public List<AudioChannel> getAudioChannels(String inRole) {
		ArrayList<AudioChannel> chs = new ArrayList<>();
		for (AudioChannel ac : channelMap.values()) {
			// Objects.equals lets a null role select the channels whose role is null.
			if (Objects.equals(ac.role, inRole)) {
				chs.add(ac);
			}
		}
		return chs;
	}

	/**
	 * @param key 所需管理的 AudioChannel 名
	 *            使能 AudioChannel
	 */
	public void enableAudioChannel(String key) {
		AudioChannel channel = channelMap.get(key);
		if (channel == null) {
			AiSpeechLogUtil.e(TAG, "enableAudioChannel !!! 找不到 channel: [" + key + "]");
			return;
		} else {
			AiSpeechLogUtil.e(TAG, "enableAudioChannel: " + key);
		}
		
		// In single-wakeup mode enabling one channel first disables every channel and clears
		// ownership, so the named channel ends up the only enabled candidate. Example: A, B and C
		// enabled, enableAudioChannel("B") leaves only B enabled.
		if (singleton) {
			disableAllAudioChannel();
			resetSingletonChannel();
		}
		if (channelMap.containsKey(key)) {
			channelMap.get(key).enable();
			// resume follows enable so the channel both accepts VAD participation and continues
			// processing.
			channelMap.get(key).resume();
		} else {
			AiSpeechLogUtil.e(TAG, "enableAudioChannel 当前通道不存在: " + key);
		}
	}

	/**
	 * 使得全部 AudioChannel 禁用
	 */
	public void disableAllAudioChannel() {
		for (AudioChannel c : channelMap.values()) {
			c.disable();
		}
	}

	/**
	 * 使得全部 AudioChannel 启用
	 */
	public void enableAllAudioChannel() {
		for (AudioChannel c : channelMap.values()) {
			c.enable();
		}
	}

	/**
	 * Resets VAD state unconditionally, unlike resetVadState, which requires a live worker for the
	 * session.
	 */
	private void forceResetVadState(String key) {
		AudioChannel channel = getAudioChannel(key);
		if (channel != null) {
			channel.forceResetVadState();
		} else {
			AiSpeechLogUtil.e(TAG, key + " 找不到对应通道");
		}
	}
	private void resetVadState(String key, long session) {
		// 识别或语音翻译任务仍存在时才重置 vad 状态
		if (RecognizeManager.shareInstance().findWorker(session) || SpeechTranslationManager.shareInstance().findWorker(session)) {
			AudioChannel channel = getAudioChannel(key);
			if (channel != null) {
				channel.resetVadState(session);
			} else {
				AiSpeechLogUtil.e(TAG, key + " 找不到对应通道, " + session);
			}
		} else {
			AiSpeechLogUtil.e(TAG, key + " 不强制 vad 结束 " + session);
		}
	}

	/**
	 * The three accessors are synchronized so VAD callbacks and API calls see one consistent
	 * owner.
	 */
	private synchronized void resetSingletonChannel() {
		AiSpeechLogUtil.d(TAG, "resetSingletonChannel: 重置当前工作通道");
		this.singletonChannel = null;
	}

	private synchronized void setSingletonChannel(AudioChannel channel) {
		this.singletonChannel = channel;
	}

	private synchronized AudioChannel getSingletonChannel() {
		return this.singletonChannel;
	}

	/**
	 * @param key 所需管理的 AudioChannel 名
	 *            使 AudioChannel 停止
	 */
	public void disableAudioChannel(String key) {
		AudioChannel channel = channelMap.get(key);
		if (channel == null) {
			AiSpeechLogUtil.e(TAG, "disableAudioChannel !!! 找不到 channel: [" + key + "]");
			return;
		} else {
			AiSpeechLogUtil.e(TAG, "disableAudioChannel: " + key);
		}

		// The channel's VAD state is forced back before disabling, so a detection in progress ends
		// rather than staying open on a disabled channel.
		forceResetVadState(key);
		if (channelMap.containsKey(key)) {
			channelMap.get(key).disable();
		} else {
			AiSpeechLogUtil.e(TAG, "disableAudioChannel 当前通道不存在: " + key);
		}
	}

	/**
	 * @param playTask          播放任务
	 * @param playStartCallback 播放开始回调
	 * @param playEndCallback   播放结束回调
	 */
	private void play(SpeechTask<byte[], Object> playTask, Function<SpeechTask<byte[], Object>, Object> playStartCallback, Function<SpeechTask<byte[], Object>, Object> playEndCallback) {
		// Wraps both callbacks so RecordManager is told that speaking started or ended before the
		// caller's own callback runs; either callback may be null.
		if (!isExistSession) {
			AiSpeechLogUtil.e(TAG, "isExistSession is false, 不进行播放");
			return;
		}
		SpeakManager.shareInstance().play(playTask, startTask -> {
			RecordManager.shareInstance().doSpeakStart();
			if (playStartCallback != null) {
				playStartCallback.apply(startTask);
			}
			return null;
		}, endTask -> {
			RecordManager.shareInstance().doSpeakEnd();
			if (playEndCallback != null) {
				playEndCallback.apply(endTask);
			}
			return null;
		});
	}


	/**
	 * @param data              音频数据
	 * @param playDevice        播放设备
	 * @param playStartCallback 播放结束回调
	 * @return 播放任务 session
	 */
	public long play(byte[] data, String playDevice, Function<Long, Object> playStartCallback) {
		// The channel name is "temp-" plus a random number from 0 to 9999 and the current time is
		// the task's timestamp. The supplied callback is invoked from the playback end with the
		// play task's session; without an existing session nothing plays and it never fires.
		String name = "temp-" + ((int) (Math.random() * 10000));
		long timestamp = System.currentTimeMillis();
		SpeechTask<byte[], Object> playTask = new SpeechTask<>(SpeechTask.TaskType.PLAY, name, timestamp);
		playTask.request.data = data;
		playTask.request.module = playDevice;
		playTask.request.extDevice = null;
		play(playTask, null, task -> {
			if (playStartCallback != null) {
				playStartCallback.apply(task.session);
			}
			return null;
		});
		return playTask.session;
	}


	/**
	 * @param data              音频数据
	 * @param playDevice        播放设备
	 * @param extDevice         额外播放设备
	 * @param playStartCallback 播放结束回调
	 * @return 播放任务 session
	 */
	public long play(byte[] data, String playDevice, String extDevice, Function<Long, Object> playStartCallback) {
		// Same as the overload above but forwards the extra device to the play request.
		String name = "temp-" + ((int) (Math.random() * 10000));
		long timestamp = System.currentTimeMillis();
		SpeechTask<byte[], Object> playTask = new SpeechTask<>(SpeechTask.TaskType.PLAY, name, timestamp);
		playTask.request.data = data;
		playTask.request.module = playDevice;
		playTask.request.extDevice = extDevice;
		play(playTask, null, task -> {
			if (playStartCallback != null) {
				playStartCallback.apply(task.session);
			}
			return null;
		});
		return playTask.session;
	}

	/**
	 * @param channel           通道
	 * @param timestamp         当前会话 id
	 * @param text              播放文本
	 * @param params            合成语言类型
	 * @param playStartCallback 播放结束回调
	 * @return 会话 id
	 */
	public long playText(AudioChannel channel, long timestamp, String text, String params, Function<Long, Object> playStartCallback) {
		// Uses the channel's speaker type, excluded play role and engine options, merged with the
		// same rule as doSynthesizeAndPlay. The callback fires at playback end, or right away for
		// an empty offline result while a session exists; the returned value is the timestamp
		// passed in, before synthesis finishes.
		String playDevice = channel.getSpeakerType();
		String extDevice = channel.getPlayExcludeRole();
		SpeechTask<String, byte[]> ttsTask = new SpeechTask<>(SpeechTask.TaskType.TTS, channel.getKey(), timestamp);
		ttsTask.request.code = params;
		ttsTask.request.data = text;
		//TTS引擎专属配置参数
		if (channel.optsForEngine != null && channel.optsForEngine.size() > 0) {
			if (ttsTask.request.opts != null) {
				Map<String, Object> map = new HashMap();
				map.putAll(ttsTask.request.opts);
				map.putAll(channel.optsForEngine);
				ttsTask.request.opts = map;
			} else {
				ttsTask.request.opts = channel.optsForEngine;
			}
		}
		synthesize(ttsTask, task -> {
			if (isEmptyOfflineSynthesis(task)) {
				if (isExistSession && playStartCallback != null) {
					playStartCallback.apply(timestamp);
				}
				return null;
			}
			SpeechTask<byte[], Object> playTask = new SpeechTask<>(SpeechTask.TaskType.PLAY, channel.getKey(), timestamp);
			playTask.request.module = playDevice;
			playTask.request.extDevice = extDevice;
			playTask.request.data = task.response.data;
			play(playTask, null, endTask -> {
				if (playStartCallback != null) {
					playStartCallback.apply(timestamp);
				}
				return null;
			});
			return null;
		});
		return timestamp;
	}


	/**
	 * @param text              播放文本
	 * @param code              TTS 语言类型
	 * @param playStartCallback 播放结束回调
	 * @return 会话 id
	 */
	public long playText(String text, String code, Function<Long, Object> playStartCallback) {
		// Defaults the playback device to the phone speaker and passes no extra device.
		return playText(text, code, ISpeechConstant.SPEAKER.PHONE.toString(), null, playStartCallback);
	}

	/**
	 * @param text              播放文本
	 * @param params            合成语言类型
	 * @param playDevice        播放设备
	 * @param extDevice         额外播放设备（未使用）
	 * @param playStartCallback 播放结束回调
	 * @return 会话 id
	 */
	public long playText(String text, String params, String playDevice, Object extDevice, Function<Long, Object> playStartCallback) {
		// The extDevice argument is not forwarded; null is passed instead, with the current time
		// as session.
		return playText(System.currentTimeMillis(), text, params, playDevice, null, playStartCallback);
	}

	/**
	 * @param session           指定会话 id
	 * @param text              播放文本
	 * @param params            合成语言类型
	 * @param playDevice        播放设备, 为空时使用手机
	 * @param extDevice         额外播放设备
	 * @param playStartCallback 播放结束回调
	 * @return 会话 id
	 */
	public long playText(long session, String text, String params, String playDevice, Object extDevice, Function<Long, Object> playStartCallback) {
		// Uses a random "temp-" channel name, so the synthesis is not tied to any registered
		// channel and gets no channel engine options.
		String name = "temp-" + ((int) (Math.random() * 10000));
		SpeechTask<String, byte[]> ttsTask = new SpeechTask<>(SpeechTask.TaskType.TTS, name, session);
		ttsTask.request.code = params;
		ttsTask.request.data = text;
		synthesize(ttsTask, task -> {
			if (isEmptyOfflineSynthesis(task)) {
				if (isExistSession && playStartCallback != null) {
					playStartCallback.apply(session);
				}
				return null;
			}
			SpeechTask<byte[], Object> playTask = new SpeechTask<>(SpeechTask.TaskType.PLAY, name, session);
			// A null playback device falls back to the phone speaker.
			playTask.request.module = playDevice == null ? ISpeechConstant.SPEAKER.PHONE.toString() : playDevice;
			playTask.request.extDevice = extDevice;
			playTask.request.data = task.response.data;
			play(playTask, null, endTask -> {
				if (playStartCallback != null) {
					playStartCallback.apply(session);
				}
				return null;
			});
			return null;
		});
		return session;
	}


	/**
	 * @param chkey  通道key
	 * @param text   播放文本
	 * @param params 合成语言类型
	 * @return 会话 id
	 */
	public long playText(String chkey, String text, String params, Function<Long, Object> playStartCallback) {
		// When the channel is unknown, this returns a fresh timestamp without synthesizing, and
		// the callback is never invoked.
		long time = System.currentTimeMillis();
		AudioChannel channel = getAudioChannel(chkey);
		if (channel != null) {
			return playText(channel, text, params, playStartCallback);
		} else {
			AiSpeechLogUtil.e(TAG, "play: 找不到通道 : " + chkey);
		}
		return time;
	}

	/**
	 * @param channel           通道
	 * @param text              合成文本
	 * @param params            合成语言类型
	 * @param playStartCallback 播放结束回调
	 * @return 会话 id
	 */
	public long playText(AudioChannel channel, String text, String params, Function<Long, Object> playStartCallback) {
		return playText(channel, System.currentTimeMillis(), text, params, playStartCallback);
	}

	/**
	 * Every method is invoked through runOnDelegateThread. The pipeLine argument of onFinished
	 * carries TaskType values, combined with a bitwise OR (ASR | MT) when a speech-translation
	 * session finishes.
	 */
	public interface Listener {
		public void onActivity(@NonNull AudioChannel channel, long session, float volume);

		public void onVadBegin(@NonNull AudioChannel channel, long session);

		public void onVadEnd(@NonNull AudioChannel channel, long session);

		public void onSpeakStart(String chkey, long session, String text, String device, Object extDevice);

		public void onSpeakEnd(String chkey, long session, String text, String device, Object extDevice);

		public void onRecognizeResult(String chkey, long session, String srcCode, String dstCode, boolean isFinal, String text, String engine, TmkCustomTranslationJni.TmkCustomTranslationResult ctResult);

		public void onSynthesizeCompleted(String chkey, long ttsSession, byte[] data, String engine);

		public void onTranslateResult(String chkey, long session, boolean isFinal, String text, String engine, String originalText, String correctedText, TmkCustomTranslationJni.TmkCustomTranslationResult ctResult);

		public void onError(String chkey, long session, int code, String text);

		public void onFinished(String chkey, long session, int pipeLine, String finishEngines);

		public void onSpeechTranslationResult(AudioChannel channel, SpeechSessionContext sc, SpeechResponse.ResponseMessage message);
	}

	/**
	 * @param chkey 当前音频通道
	 * @param bytes 当前音频数据
	 *              写入音频数据
	 */
	public void writeAudioToChannel(String chkey, byte[] bytes) {
		// The byte input is converted into a new short array, so no further copy is needed before
		// writing.
		writeAudioToChannelNoCopy(chkey, BytesTrans.getInstance().Bytes2Shorts(bytes));
	}

	/**
	 * @param chkey     当前音频通道
	 * @param shorts    当前音频数据
	 * @param isRecDraw 写入标志
	 *                  写入音频数据
	 */
	public void writeAudioToChannel(String chkey, short[] shorts, boolean isRecDraw) {
		// Copies the samples first, whereas the NoCopy variants hand the caller's array to the
		// channel.
		writeAudioToChannelNoCopy(chkey, Arrays.copyOf(shorts, shorts.length), isRecDraw);
	}

	/**
	 * @param chkey     当前音频通道
	 * @param bytes     当前音频数据
	 * @param isRecDraw 写入标志
	 *                  写入音频数据
	 */
	public void writeAudioToChannel(String chkey, byte[] bytes, boolean isRecDraw) {
		writeAudioToChannelNoCopy(chkey, BytesTrans.getInstance().Bytes2Shorts(bytes), isRecDraw);
	}

	/**
	 * @param chkey  当前音频通道
	 * @param shorts 当前音频数据
	 *               拷贝音频数据并写入
	 */
	public void writeAudioToChannel(String chkey, short[] shorts) {
		writeAudioToChannelNoCopy(chkey, Arrays.copyOf(shorts, shorts.length));
	}

	/**
	 * @param chkey  当前音频通道
	 * @param shorts 当前音频数据
	 *               非拷贝方式写入音频数据
	 */
	public void writeAudioToChannelNoCopy(String chkey, short[] shorts) {
		// Samples for an unknown channel key are dropped silently.
		if (channelMap.containsKey(chkey)) {
			channelMap.get(chkey).write(shorts);
		}
	}

	/**
	 * @param chkey     当前音频通道
	 * @param shorts    当前音频数据
	 * @param isRecDraw 写入标志
	 *                  非拷贝方式写入音频数据
	 */
	public void writeAudioToChannelNoCopy(String chkey, short[] shorts, boolean isRecDraw) {
		if (channelMap.containsKey(chkey)) {
			channelMap.get(chkey).write(shorts, isRecDraw);
		}
	}

	/**
	 * @param opts 音频通道的初始化配置
	 *             添加音频流通道
	 */
	public String addChannel(Map<String, Object> opts) {
		// Returns null for null options or a missing "key". The options are read with direct
		// casts, so "sampleRate" and "vadType" must be Integer values and "writeToFile" and
		// "shouldGenVadTag" Boolean values.
		if (opts == null) {
			AiSpeechLogUtil.e(TAG, "addChannel: options 为 null");
			return null;
		}

		AudioChannel channel = null;

		int vadType = AudioChannel.VadType_Default;
		String chKey;
		int sampleRate;
		boolean writeToFile;
		boolean shouldGenVadTag;

		if (opts.containsKey("key")) {
			chKey = (String) opts.get("key");
		} else {
			return null;
		}
		if (opts.containsKey("sampleRate")) {
			sampleRate = (int) opts.get("sampleRate");
		} else {
			sampleRate = defaultSampleRateInHz;
		}
		if (opts.containsKey("writeToFile")) {
			writeToFile = (boolean) opts.get("writeToFile");
		} else {
			writeToFile = false;
		}
		if (opts.containsKey("shouldGenVadTag")) {
			shouldGenVadTag = (boolean) opts.get("shouldGenVadTag");
		} else {
			shouldGenVadTag = false;
		}
		if (opts.containsKey("vadType")) {
			vadType = (int) opts.get("vadType");
		} else {
			vadType = AudioChannel.VadType_Default;
		}

		// Unset options default to 16000 Hz, no file output, no VAD tag and the default VAD type.
		channel = new AudioChannel(context, chKey, sampleRate, writeToFile, shouldGenVadTag, vadType);

		// A channel with the same key is replaced; the old object is not referenced here
		// afterwards.
		if (channelMap.containsKey(chKey)) {
			channelMap.remove(chKey);
		}
		channel.setListener(audioChannelListener);
		// VAD is opened with fixed arguments 0.9f and 0 for every channel added through either
		// addChannel overload.
		channel.openVad(0.9f, 0);

		AiSpeechLogUtil.d(TAG, "添加channel: " + channel.getKey() + " " + opts.toString());

		channelMap.put(channel.getKey(), channel);
		// The channel is already in the map, so updateChannel finds it by the same "key" entry and
		// applies the remaining options, including recorder registration.
		updateChannel(opts);
		return channel.getKey();
	}


	/**
	 * @param key  AudioChannel 名
	 * @param opts 音频通道的初始化配置
	 *             更新音频通道配置参数
	 */
	public void updateChannel(String key, Map<String, Object> opts) {
		// A null key is ignored; otherwise the lookup result is passed on unchecked.
		if (key == null) {
			return;
		}
		AudioChannel channel = channelMap.get(key);
		updateChannel(channel, opts);
	}


	/**
	 * @param opts 音频通道的初始化配置
	 *             更新音频通道配置参数
	 */
	public void updateChannel(Map<String, Object> opts) {
		// Options without a "key" entry, or for a key not in the map, are ignored.
		String chKey = (String) opts.get("key");
		if (chKey == null) {
			return;
		}
		if (channelMap.containsKey(chKey)) {
			updateChannel(channelMap.get(chKey), opts);
		}
	}

	/**
	 * @param channel AudioChannel 对象
	 * @param opts    音频通道的初始化配置
	 *                更新音频通道配置参数
	 */
	public void updateChannel(AudioChannel channel, Map<String, Object> opts) {
		// Options apply only when present. Most values are cast to a boxed type, so "GainToEngine"
		// must be a Float and "bytePerPacket" an Integer, whereas "minVadEnergy", "vadBegin",
		// "vadEnd" and "SPEAKER_TTS_GAIN" accept any Number.
		if (opts.containsKey("bytePerPacket")) {
			channel.nBytePerPacket = (Integer) opts.get("bytePerPacket");
		}
		if (opts.containsKey("shouldGenVadTag")) {
			channel.setShouldGenVadTag((Boolean) opts.get("shouldGenVadTag"));
		}
		if (opts.containsKey("VAD_DetectPattern")) {
			channel.setVadDetectPattern((Integer) opts.get("VAD_DetectPattern"));
		}
		if (opts.containsKey("GainToEngine")) {
			channel.setGain((Float) opts.get("GainToEngine"));
		}
		if (opts.containsKey("vadType")) {
			channel.setVadType((Integer) opts.get("vadType"));
		}
		if (opts.containsKey("srcCode")) {
			channel.setSrcCode((String) opts.get("srcCode"));
		}
		if (opts.containsKey("dstCode")) {
			channel.setDstCode((String) opts.get("dstCode"));
		}
		if (opts.containsKey("role")) {
			channel.setRole((String) opts.get("role"));
		}
		if (opts.containsKey("canHearEcho")) {
			channel.setCanHearEcho((Boolean) opts.get("canHearEcho"));
		}
		if (opts.containsKey("speakerType")) {
			// The speaker type is stored twice, once as the channel's speaker type and once as its
			// speaker.
			channel.setSpeakerType((String) opts.get("speakerType"));
			channel.setSpeaker((String) opts.get("speakerType"));
		}
		if (opts.containsKey("recorder")) {
			channel.setRecorder((String) opts.get("recorder"));
			// Registers the channel under this recorder with RecordManager, which is how samples
			// from that recorder reach the channel.
			RecordManager.shareInstance().addChannel2(channel.getRecorder(), channel.getKey());
		}
		if (opts.containsKey("isStreamMt")) {
			channel.isStreamMt = (Boolean) opts.get("isStreamMt");
		}
		if (opts.containsKey("streamMtSection")) {
			channel.streamMtSection = (Integer) opts.get("streamMtSection");
		}
		if (opts.containsKey("minVadEnergy")) {
			Number number = (Number) opts.get("minVadEnergy");
			channel.setMinVadEnergy(number.longValue());
		}
		if (opts.containsKey("vadBegin")) {
			Number number = (Number) opts.get("vadBegin");
			channel.setVadBegin(number.intValue());
		}
		if (opts.containsKey("vadEnd")) {
			Number number = (Number) opts.get("vadEnd");
			channel.setVadEnd(number.intValue());
		}
		if (opts.containsKey("SPEAKER_TTS_GAIN")) {
			Number number = (Number) opts.get("SPEAKER_TTS_GAIN");
			channel.setSpeakerGain(number.floatValue());
		}
		// Every update without a conversation id entry renews the channel's conversation id; for
		// example updateChannel with only key "A" and a new srcCode gives channel A a new id.
		if (!opts.containsKey(SpeechRequest.ConversationId)) {
			channel.updateConversationId();
		}

		// test for write params
		if (opts.containsKey("blevolume") && opts.containsKey("bleagc")) {
			int vol = ((Number) opts.get("blevolume")).intValue(); //音量
			int gain = ((Number) opts.get("bleagc")).intValue(); //增益
			channel.writeAsrTextToFileHandle("\n==========================\n");
			channel.writeAsrTextToFileHandle("参数添加: 音量 " + vol + ", 增益 " + gain + "\n");
			channel.writeAsrTextToFileHandle("==========================\n\n");
		}

		AiSpeechLogUtil.d(TAG, "更新channel: " + channel.getKey() + " " + opts.toString());
	}

	//region record
	/**
	 * 开启录音机
	 *
	 * @param recorder 录音机名称
	 * @param opts     录音机配置
	 */
	public void startRecorder(String recorder, Map<String, Object> opts) {
		startRecorder(recorder, opts, null);
	}
	/**
	 * 开启录音机
	 *
	 * @param recorder 录音机名称
	 * @param opts     录音机配置
	 * @param cb       录音回调
	 */
	public void startRecorder(String recorder, Map<String, Object> opts, AudioRecorderBase.Listener cb) {
		// Frames with a null recorder2 go to every channel whose recorder equals the started
		// recorder's name; otherwise recorder2 is used as the channel key and the caller's
		// callback also receives the frame. saveBefore true writes a plain copy, false writes with
		// the blemute flag.
		RecordManager.shareInstance().start2(recorder, opts, new AudioRecorderBase.Listener() {
			@Override
			public void onError(String nRet) {
				if (cb != null) cb.onError(nRet);
			}

			@Override
			public void onRecording(String recorder2, int sampleRate, short[] samples, boolean saveBefore, Boolean blemute) {
				boolean isRec = saveBefore;
				if (recorder2 == null) {
					for (AudioChannel ch : channelMap.values()) {
						if (ch.recorder != null && ch.recorder.equals(recorder)) {
							if (isRec) {
								writeAudioToChannel(ch.getKey(), samples);
							} else {
								writeAudioToChannel(ch.getKey(), samples, blemute);
							}
						}
					}
				} else {
					if (isRec) {
						writeAudioToChannel(recorder2, samples);
					} else {
						writeAudioToChannel(recorder2, samples, blemute);
					}
					if (cb != null) cb.onRecording(recorder2, sampleRate, samples, saveBefore, blemute);
				}
			}

			@Override
			public void onSuccess() {
				if (cb != null) cb.onSuccess();
			}
		});
	}

	/**
	 * 停止录音机，不销毁设备资源
	 *
	 * @param recorder 录音机名称
	 */
	public void stopRecorderWithoutClean(String recorder) {
		RecordManager.shareInstance().stop2(recorder);
	}

	/**
	 * 停止录音机
	 *
	 * @param recorder 录音机名称
	 */
	public void stopRecorder(String recorder) {
		RecordManager.shareInstance().stop(recorder);
	}

	/**
	 * 停止全部录音机
	 */
	public void stopAllRecorder() {
		RecordManager.shareInstance().stop();
	}

	/**
	 * 暂停录音机
	 *
	 * @param recorder 录音机名称
	 */
	public void pauseRecorder(String recorder) {
		RecordManager.shareInstance().pauseRecorder(recorder);
	}

	/**
	 * 恢复录音机
	 *
	 * @param recorder 录音机名称
	 */
	public void resumeRecorder(String recorder) {
		RecordManager.shareInstance().resumeRecorder(recorder);
	}

	/**
	 * 静音全部录音机
	 */
	public void muteAllRecorder() {
		RecordManager.shareInstance().muteAllRecorder();
	}

	/**
	 * 静音某一个录音机
	 *
	 * @param recorder 录音机名称
	 */
	public void muteRecorder(String recorder) {
		RecordManager.shareInstance().muteRecorder(recorder);
	}

	/**
	 * 关闭全部录音机静音
	 */
	public void unmuteAllRecorder() {
		RecordManager.shareInstance().unmuteAllRecorder();
	}

	/**
	 * 关闭某一录音机静音
	 *
	 * @param recorder 录音机名称
	 */
	public void unmuteRecorder(String recorder) {
		RecordManager.shareInstance().unmuteRecorder(recorder);
	}
	//endregion


	/**
	 * 单唤醒模式
	 *
	 * @param s true 启用单唤醒模式;  false 非单唤醒模式
	 */
	public void setSingleWakeup(boolean s) {
		// Changing the mode does not clear a current owner; enableAudioChannel and VAD end do
		// that.
		AiSpeechLogUtil.e(TAG, "设置 singleton: " + s);
		singleton = s;
	}


	/**
	 * 删除全部 AudioChannel
	 */
	public void removeAllChannel() {
		// Recorder registrations are cleared before the channel map, so no recorder keeps feeding
		// a removed channel key.
		RecordManager.shareInstance().clear();
		channelMap.clear();
	}


	/**
	 * @param duration 音量缓存大小
	 *                 设置全部通道的音量缓存大小
	 */
	public void setActivityVolumeDuration(int duration) {
		// Applies only to channels present now; channels added later keep their own settings.
		for (AudioChannel channel : channelMap.values()) {
			channel.setVolumeCacheSize(duration);
		}
	}

	/**
	 * @param energy 最小音量
	 *               设置最小音量阈值
	 */
	public void setMinVadEnergy(Integer energy) {
		for (AudioChannel channel : channelMap.values()) {
			channel.setMinVadEnergy(energy);
		}
	}

	/**
	 * @param vadBegin 时长, 按 16 换算后设置到通道
	 *                 设置开启识别的 vad 阈值
	 */
	public void setVadBegin(Integer vadBegin) {
		for (AudioChannel channel : channelMap.values()) {
			// The value is divided by 16 with integer division, so 320 becomes 20 and 330 also
			// becomes 20; only existing channels are updated.
			channel.setVadBegin(vadBegin / 16);
		}
	}

	/**
	 * @param vadEnd 时长, 按 16 换算后设置到通道
	 *               设置结束识别的 vad 阈值
	 */
	public void setVadEnd(Integer vadEnd) {
		for (AudioChannel channel : channelMap.values()) {
			// Same integer division as setVadBegin: 800 becomes 50.
			channel.setVadEnd(vadEnd / 16);
		}
	}

	/**
	 * @param useOpus 是否启用 opus 编码
	 *                使用 opus 编码进行编解码数据
	 */
	public void setUseOpus(boolean useOpus) {
		// Sets both the shared static flag and this instance's copy.
		ISpeechConstant.useOpus = useOpus;
		this.useOpus = useOpus;
	}

	private void enableOpusTransmission(boolean enable) {
		ISpeechConstant.useOpus = enable;
		this.useOpus = enable;
	}

	public void setSqListener(RecordManager.ServiceQualityListener listener) {
		RecordManager.shareInstance().setSqListener(listener);
	}

	/**
	 * @return 网络是否连接
	 */
	@Deprecated
	public boolean networkIsConnected() {
		return networkIsConnect;
	}

	/**
	 * @param connected 网络是否连接, 未连接时仅使用离线
	 */
	@Deprecated
	public void setNetworkIsConnected(boolean connected) {
		// A false value forces offline-only mode on the recognize, synthesize and translate
		// managers; the onlyOffline field itself is not changed.
		networkIsConnect = connected;
		RecognizeManager.shareInstance().setOnlyOffline(!connected);
		SynthesizeManager.shareInstance().setOnlyOffline(!connected);
		TranslateManager.shareInstance().setOnlyOffline(!connected);
	}

	/**
	 * 状态码转描述
	 *
	 * @param code 状态码
	 * @return 状态码描述
	 */
	public String getDescriptionByCode(int code) {
		return JsonResponse.Status.get(code).getDesc();
	}

	/**
	 * 重置除通道外内容
	 */
	public void reset() {
		// Clears ownership, the four Disabled flags and Opus transmission; channels and their
		// settings are kept.
		resetSingletonChannel();

		setRecognizeDisabled(false);
		setTranslateDisabled(false);
		setSynthesizeDisabled(false);
		setPlayDisabled(false);
		enableOpusTransmission(false);
	}

	/**
	 * 全部任务停止
	 */
	public void stopAllWorker() {
		// Stops recognize, translate and synthesize workers, then playback.
		RecognizeManager.shareInstance().stopAllWorker();
		TranslateManager.shareInstance().stopAllWorker();
		SynthesizeManager.shareInstance().stopAllWorker();
		//播放需要置空
		SpeakManager.shareInstance().stop();
	}

	/**
	 * @param session 会话 id
	 * @param chkey   通道名
	 *                停止该会话的任务
	 */
	public void stopWorker(long session, String chkey) {
		// Marks the channel's current session context invalid only when its timestamp equals this
		// session, which makes pending callbacks skip the later translation, synthesis and
		// playback steps that check context.invalid. Workers for the session are stopped even when
		// the channel key is unknown.
		AudioChannel channel = channelMap.get(chkey);
		if (channel != null) {
			SpeechSessionContext context = channel.curSpeechContext;
			if (context != null && context.timestamp == session) {
				context.invalid = true;
			}
			String device = channel.getSpeakerType();
			SpeakManager.shareInstance().stopWorker(device, session);
		}
		RecognizeManager.shareInstance().stopWorker(session);
		TranslateManager.shareInstance().stopWorker(session);
		SynthesizeManager.shareInstance().stopWorker(session);
		AiSpeechLogUtil.e(TAG, "stopWorker: " + chkey + session);
	}

	/**
	 * @param session 会话 id
	 *                停止该会话的任务
	 */
	public void stopWorker(long session) {
		// Unlike the overload above, no session context is invalidated, and playback is stopped by
		// session alone without a device.
		SpeakManager.shareInstance().stopWorker(session);
		RecognizeManager.shareInstance().stopWorker(session);
		TranslateManager.shareInstance().stopWorker(session);
		SynthesizeManager.shareInstance().stopWorker(session);
		AiSpeechLogUtil.d(TAG, "stopWorker: " + session);
	}

	public boolean isPlayDisabled() {
		return playDisabled;
	}

	public void setPlayDisabled(boolean playDisabled) {
		this.playDisabled = playDisabled;
	}

	public boolean isSynthesizeDisabled() {
		return synthesizeDisabled;
	}

	public void setSynthesizeDisabled(boolean synthesizeDisabled) {
		this.synthesizeDisabled = synthesizeDisabled;
	}

	public boolean isSpeechTranslationExclude(String code, String dstCode) {
		// True when either code is in the exclusion list; for example en-US to ur-PK returns true,
		// which makes speech translation use its two-step command.
		return SpeechTranslationExcludeLangCodes.contains(code) || SpeechTranslationExcludeLangCodes.contains(dstCode);
	}

	public boolean isOnlyOffline() {
		return onlyOffline;
	}

	public void setOnlyOffline(boolean v) {
		// The value is pushed into the recognize, synthesize and translate managers as well.
		onlyOffline = v;
		RecognizeManager.shareInstance().setOnlyOffline(onlyOffline);
		SynthesizeManager.shareInstance().setOnlyOffline(onlyOffline);
		TranslateManager.shareInstance().setOnlyOffline(onlyOffline);
	}

	public void setTranslateDisabled(boolean translateDisabled) {
		this.translateDisabled = translateDisabled;
	}

	public void setRecognizeDisabled(boolean recognizeDisabled) {
		this.recognizeDisabled = recognizeDisabled;
	}

	public void setSpecificHost(EngineHost host) {
		TmkSpeechClient.shareInstance().setSpecificHost(host);
	}

	/**
	 * The channel's own recorder is registered with RecordManager, and a channel with the same key
	 * is replaced.
	 */
	public String addChannel(AudioChannel channel) {
		if (channelMap.containsKey(channel.getKey())) {
			channelMap.remove(channel.getKey());
		}
		channelMap.put(channel.getKey(), channel);

		channel.setListener(audioChannelListener);
		channel.openVad(0.9f, 0);
		RecordManager.shareInstance().addChannel2(channel.getRecorder(), channel.getKey());
		AiSpeechLogUtil.d(TAG, "添加channel: " + channel);

		return channel.getKey();
	}

	public void startSession(AudioChannel channel, long timestamp) {
		// Starts a session directly, bypassing the single-wakeup energy contest.
		doRecognizeTranslateSynthesizeAndPlay(channel, timestamp);
	}

	public void stopSession(AudioChannel channel, long timestamp) {
		doStopRecognize(channel, timestamp);
	}

	public void writeSession(AudioChannel channel, long timestamp, short[] shorts) {
		doWriteRecognize(channel, timestamp, shorts);
	}

	/**
	 * Audio goes to RecognizeManager when there is no translation, the language pair is
	 * offline-enabled, or stream TTS and punctuation segmentation are both on; otherwise it goes
	 * to SpeechTranslationManager. Example: online en-US to zh-CN with segmentation off goes to
	 * speech translation, while a null destination goes to recognition. The same rule appears in
	 * doStopRecognize and the session start, and is re-evaluated on every call with the flags as
	 * they are then.
	 */
	public void doWriteRecognize(AudioChannel channel, long session, short[] samples) {
		String srcCode = channel.getSrcCode();
		String dstCode = channel.getDstCode();
		boolean isOffline = OfflineManager.getInstance().isEnable(srcCode, dstCode);
		boolean translate = channel.getDstCode() != null && !translateDisabled;
		boolean speechTranslation = enableSpeechTranslation && !isSpeechTranslationExclude(srcCode, dstCode);
		if (!translate || isOffline || (streamTtsEnbled && isPunctuationSegmentation())) {
			RecognizeManager.shareInstance().writeAudio(session,
					BytesTrans.getInstance().Shorts2Bytes(samples));
		} else {
			SpeechTranslationManager.shareInstance().writeAudio(session,
					BytesTrans.getInstance().Shorts2Bytes(samples));
		}
	}

	/**
	 * Uses the routing rule of doWriteRecognize so the stop reaches the manager that received the
	 * audio.
	 */
	public void doStopRecognize(AudioChannel channel, long session) {
		String srcCode = channel.getSrcCode();
		String dstCode = channel.getDstCode();
		boolean isOffline = OfflineManager.getInstance().isEnable(srcCode, dstCode);
		boolean translate = channel.getDstCode() != null && !translateDisabled;
		boolean speechTranslation = enableSpeechTranslation && !isSpeechTranslationExclude(srcCode, dstCode);
		if (!translate || isOffline || (streamTtsEnbled && isPunctuationSegmentation())) {
			RecognizeManager.shareInstance().stop(channel.getKey(), session);
		} else {
			SpeechTranslationManager.shareInstance().stop(channel.getKey(), session);
		}

	}

	/**
	 * Applies the same routing rule at session start. On the recognition route a disabled
	 * recognizer returns -1; otherwise a context with ASR, MT, TTS and PLAY tasks is stored on the
	 * channel so stopWorker can invalidate it, and recognition results go to the handler below.
	 */
	private long doRecognizeTranslateSynthesizeAndPlay(AudioChannel channel, long session) {
		String srcCode = channel.getSrcCode();
		String dstCode = channel.getDstCode();
		boolean isOffline = OfflineManager.getInstance().isEnable(srcCode, dstCode);
		boolean translate = channel.getDstCode() != null && !translateDisabled;
		boolean speechTranslation = enableSpeechTranslation && !isSpeechTranslationExclude(srcCode, dstCode);
		if (!translate || isOffline || (streamTtsEnbled && isPunctuationSegmentation())) {
			// 识别 翻译 合成 播放
			if (recognizeDisabled) {
				AiSpeechLogUtil.e(TAG, "doRecognizeTranslateSynthesizeAndPlay: 禁用了 asr");
				return -1L;
			}
			String chkey = channel.getKey();
			String speakerType = channel.getSpeakerType();
			String extDevice = channel.getPlayExcludeRole();

			boolean isStreamMt = channel.isStreamMt;
			SpeechSessionContext context = new SpeechSessionContext(session, chkey, srcCode, dstCode, null);
			context.setTaskType(new SpeechTask.TaskType[]{SpeechTask.TaskType.ASR, SpeechTask.TaskType.MT, SpeechTask.TaskType.TTS, SpeechTask.TaskType.PLAY});
			context.speakerType = speakerType;
			context.extDevice = extDevice;

			SpeechTask<Object, String> recognizeTask = context.getTaskInstance(SpeechTask.TaskType.ASR);
			context.setTask(SpeechTask.TaskType.ASR, recognizeTask);
			channel.curSpeechContext = context;

			recognize(recognizeTask, asrTask -> doRecognizeTranslateSynthesizeAndPlay(channel, chkey, session, srcCode, dstCode, context, isStreamMt, asrTask));
		}
		// 语音翻译模态开启
		else {
			//语音翻译（是否两步）
			doSpeechTranslationAndPlay(channel, session, !speechTranslation);
		}
		return session;
	}

	// 处理识别结果: 回调识别文本, 并按需进行翻译（自定义翻译、流式分段、标点断句）
	private Object doRecognizeTranslateSynthesizeAndPlay(AudioChannel channel, String chkey, long session, String srcCode, String dstCode, SpeechSessionContext context, boolean isStreamMt, SpeechTask<Object, String> asrTask) {
		// A recognition error resets VAD state, writes the error to the ASR text file and reports
		// it with an "asr_err:" prefix; nothing further runs for this result.
		if (asrTask.response.error != null) {
			AiSpeechLogUtil.e(TAG, "识别错误返回, chkey:" + asrTask.chkey + " session:" + asrTask.session + " 当前拾音:" + channel.getCurPickSession());
			resetVadState(chkey, session);

			channel.writeAsrTextToFileHandle("(" + asrTask.session + ") " + asrTask.response.engine + "(" + channel.getSrcCode() + "): " + asrTask.response.error.desc + "\n\n");
			doErrorCallback(asrTask.chkey, asrTask.session, asrTask.response.error.code, "asr_err:" + asrTask.response.error.desc);
			return null;
		}

		boolean isLast = asrTask.response.isLast;
		boolean isFinished = asrTask.response.isFinished;

		String rootText = asrTask.response.data;
		String engine = asrTask.response.engine;

		if (isLast) {
			channel.writeAsrTextToFileHandle("(" + asrTask.session + ") " + asrTask.response.engine + "(" + channel.getSrcCode() + "): " + asrTask.response.data + "\n\n");
		} else {
			channel.writeAsrTextToFileHandle("(" + asrTask.session + ") " + asrTask.response.data + "...\n");
		}

		// Custom translation is tried first for a final, unfinished result, but only when stream
		// TTS and punctuation segmentation are both off; a match means doCustomTranslate has
		// already reported the recognition and started the translation.
		if (!isFinished && isLast && isCustomTranslationEnable() && !streamTtsEnbled && !isPunctuationSegmentation()) {
			SpeechTask<String, String> task = new SpeechTask<>(SpeechTask.TaskType.MT, chkey, asrTask.session);
			task.request.code = srcCode;
			task.request.dstCode = dstCode;
			task.request.data = rootText;
			task.isLast = isLast;
			task.isFinished = isFinished;
			if (doCustomTranslate(channel, context, task, null, engine, true)) {
				return null;
			}
		}

		if (!isFinished) {
			// With segmentation, stream TTS and custom translation all on, the reported
			// recognition text is the custom-processed crText when a custom translation matched,
			// otherwise the raw text.
			if (isPunctuationSegmentation() && streamTtsEnbled && isCustomTranslationEnable()) {
				TmkCustomTranslationJni.TmkCustomTranslationResult ctResult = CustomTranslationManager.getInstance().process(rootText, srcCode, dstCode);
				String crText = ctResult != null ? ctResult.crText : null;
				String ctText = ctResult != null ? ctResult.ctText : null;
				if (ctText != null && !ctText.isEmpty()) {
					doRecognizeResultCallback(chkey, asrTask.session, srcCode, dstCode, isLast, crText, engine, ctResult);
				} else {
					doRecognizeResultCallback(asrTask.chkey, asrTask.session, srcCode, dstCode, isLast, rootText, engine, null);
				}
			} else {
				doRecognizeResultCallback(asrTask.chkey, asrTask.session, srcCode, dstCode, isLast, rootText, engine, null);
			}
		} else {
			// A finished session reports only the finish with the ASR task value, not another
			// recognition result.
			doFinishedCallback(asrTask.chkey, asrTask.session, SpeechTranslationTask.TaskType.ASR.value(), engine);
		}

		if (translateDisabled || dstCode == null) {
			return null;
		}

		// On finish with stream TTS on, nothing is left to do because each final translation was
		// already synthesized. With it off: no MT task means nothing to play; a last MT task still
		// waiting for data is marked finished so its own callback synthesizes the joined text;
		// otherwise the collected custom results or all final MT results are joined and played.
		if (isFinished) {
			if (!streamTtsEnbled) {
				SpeechTask lastTranslateTask = context.getLastTask(SpeechTask.TaskType.MT);
				if (lastTranslateTask == null) {
					return null;
				}
				if (lastTranslateTask.response.data == null) {
					lastTranslateTask.isFinished = true;
				} else if (context.finalMtResults != null) {
					StringBuilder sb = new StringBuilder();
					for (String text : context.finalMtResults) {
						sb.append(text);
					}
					doSynthesizeAndPlay(String.valueOf(sb), context);
				} else {
					doSynthesizeAndPlay(joinFinalTranslations(context), context);
				}
			}
			return null;
		}

		// 流式翻译: 新增文本超过分段阈值时, 不等最终结果就翻译
		boolean reachStreamSection = false;
		// A partial result is translated early once its growth since the last partial translation
		// exceeds streamMtSection bytes. Example: section 30, last partial request 24 bytes, new
		// text 60 bytes, 36 > 30, so translate now. Sizes use getBytes with the default charset,
		// UTF-8 on Android, so one CJK character counts as 3 bytes; after a final translation the
		// count restarts from 0.
		if (isStreamMt) {
			int last = 0;
			if (context.hasTask(SpeechTask.TaskType.MT)) {
				SpeechTask lastTask = context.getLastTask(SpeechTask.TaskType.MT);
				if (lastTask != null && lastTask.request.data != null && !lastTask.isLast) {
					last = ((String)lastTask.request.data).getBytes().length;
				}
			}
			reachStreamSection = rootText != null && (rootText.getBytes().length - last) > channel.streamMtSection;
		}
		if (!reachStreamSection && !isLast) {
			return null;
		}

		// An invalidated context stops translation here, after recognition has already been
		// reported.
		if (context.invalid) {
			AiSpeechLogUtil.d(TAG, "doRecognizeTranslateSynthesizeAndPlay: context 已无效, 不翻译");
			return session;
		}

		if (isPunctuationSegmentation() && streamTtsEnbled) {
			// The sentence parser calls back once per complete sentence; each sentence becomes its
			// own final MT task, trying custom translation first without repeating the recognition
			// callback, then plain translation through doTranslate.
			context.sentenceParser.hasNewSentence(asrTask, useAiModelType, (sentence) -> {
				SpeechTask<String, String> translateTask = context.getTaskInstance(SpeechTask.TaskType.MT);
				context.setTask(SpeechTask.TaskType.MT, translateTask);

				translateTask.request.data = sentence;
				translateTask.isLast = true;
				translateTask.isFinished = isFinished;

				if (isCustomTranslationEnable()) {
					translateTask.request.code = srcCode;
					translateTask.request.dstCode = dstCode;
					if (!doCustomTranslate(channel, context, translateTask, null, engine, false)) {
						doTranslate(translateTask, context, channel.getConversationId());
					}
				} else {
					doTranslate(translateTask, context, channel.getConversationId());
				}
			});
			return session;
		}

		// One MT task is created per trigger, so partial and final translations are chained in the
		// context and joinFinalTranslations can walk them later.
		SpeechTask<String, String> translateTask = context.getTaskInstance(SpeechTask.TaskType.MT);

		context.setTask(SpeechTask.TaskType.MT, translateTask);

		translateTask.request.data = rootText;
		translateTask.isLast = isLast;
		translateTask.isFinished = isFinished;

		translate(translateTask, mtTask -> {
			if (mtTask.response.error != null) {
				if (mtTask.isLast) {
					AiSpeechLogUtil.e(TAG, "last识别结果翻译失败, chkey:" + mtTask.chkey + " session:" + mtTask.session + " code:" + mtTask.response.error.code + " desc:" + mtTask.response.error.desc);
				}
				doErrorCallback(mtTask.chkey, mtTask.session, mtTask.response.error.code, mtTask.response.error.desc);
				return null;
			}
			// A missing translation without an error is reported as error -1 with empty text.
			if (mtTask.response.data == null) {
				doErrorCallback(mtTask.chkey, mtTask.session, -1, "");
				return null;
			}
			doTranslateResultCallback(mtTask.chkey, mtTask.session, mtTask.isLast, mtTask.response.data, mtTask.response.engine, mtTask.response.originalText, mtTask.response.correctedText, null);
			if (mtTask.isFinished) {
				doFinishedCallback(mtTask.chkey, mtTask.session, SpeechTranslationTask.TaskType.MT.value(), mtTask.response.engine);
			}
			if (context.invalid) {
				AiSpeechLogUtil.d(TAG, "doRecognizeTranslateSynthesizeAndPlay: context 已无效, 不合成和播放");
				return session;
			}
			// With stream TTS each final translation plays as it arrives; without it, only the
			// finished task plays, using the joined final translations.
			if (streamTtsEnbled) {
				if (mtTask.isLast) {
					doSynthesizeAndPlay(mtTask.response.data, context);
				}
			} else if (mtTask.isFinished) {
				doSynthesizeAndPlay(joinFinalTranslations(context), context);
			}
			return null;
		});
		return null;
	}

	private long doSpeechTranslationAndPlay(AudioChannel channel, long session, boolean translateTwoSteps) {
		AiSpeechLogUtil.e(TAG, "开启语音翻译, chkey:" + channel.getKey() + " session:" + session);
		String chkey = channel.getKey();
		String srcCode = channel.getSrcCode();
		String dstCode = channel.getDstCode();
		String speakerType = channel.getSpeakerType();
		String extDevice = channel.getPlayExcludeRole();

		SpeechSessionContext context = new SpeechSessionContext(session, chkey, srcCode, dstCode, null);
		context.setTaskType(new SpeechTask.TaskType[]{SpeechTask.TaskType.ASR, SpeechTask.TaskType.MT, SpeechTask.TaskType.TTS, SpeechTask.TaskType.PLAY});
		context.speakerType = speakerType;
		context.extDevice = extDevice;

		SpeechTranslationTask<Object, String> speechTranslationTask = new SpeechTranslationTask<>(SpeechTranslationTask.TaskType.ASR, session, chkey);
		speechTranslationTask.request.code = srcCode;
		speechTranslationTask.request.dstCode = dstCode;
		// Two-step mode selects the SPEECHTRANSLATION_TWOSTEP command name, otherwise the one-step
		// SPEECHTRANSLATION name is used.
		ISpeechConstant.SPEECHTRANSLATION cmd = translateTwoSteps ? ISpeechConstant.SPEECHTRANSLATION.SPEECHTRANSLATION_TWOSTEP : ISpeechConstant.SPEECHTRANSLATION.SPEECHTRANSLATION;
		speechTranslationTask.request.module = cmd.getName();

		speechtranslation(speechTranslationTask, task -> doSpeechTranslationAndPlay(channel, chkey, session, srcCode, dstCode, context, task));

		return session;
	}

	// 处理语音翻译结果: 回调识别/翻译文本, 并合成播放译文
	private Object doSpeechTranslationAndPlay(AudioChannel audioChannel, String chkey, long session, String srcCode, String dstCode, SpeechSessionContext context, SpeechTranslationTask<Object, String> asrTask) {

		// Speech-translation results carry the channel key in userData and the session in workId;
		// an error resets VAD state and is reported with an "asr_err:" prefix.
		if (asrTask.response.error != null) {
			AiSpeechLogUtil.e(TAG, "识别错误返回, chkey:" + asrTask.userData + " session:" + asrTask.workId + " 当前拾音:" + audioChannel.getCurPickSession());
			resetVadState(chkey, session);
			audioChannel.writeAsrTextToFileHandle("(" + asrTask.workId + ") " + asrTask.response.engine + "(" + audioChannel.getSrcCode() + "): " + asrTask.response.error.desc + "\n\n");
			doErrorCallback(asrTask.userData, asrTask.workId, asrTask.response.error.code, "asr_err:" + asrTask.response.error.desc);
			return null;
		}

		boolean isFinished = asrTask.response.isFinished;
		boolean isLast = asrTask.response.isLast;

		String rootText = (String) asrTask.response.data;
		String ttsText = (String) asrTask.response.tdata;
		String engine = asrTask.response.engine;

		if (isLast) {
			audioChannel.writeAsrTextToFileHandle("(" + asrTask.workId + ") " + engine + "(" + audioChannel.getSrcCode() + "): " + rootText + "\n\n");
		} else {
			audioChannel.writeAsrTextToFileHandle("(" + asrTask.workId + ") " + rootText + "...\n");
		}

		// The service's own translation is handed to custom translation, which reports it as
		// non-final before sending its custom result.
		if (!isFinished && isLast && isCustomTranslationEnable()) {
			SpeechTask<String, String> task = new SpeechTask<>(SpeechTask.TaskType.MT, chkey, asrTask.workId);
			task.request.code = srcCode;
			task.request.dstCode = dstCode;
			task.request.data = rootText;
			task.isLast = isLast;
			task.isFinished = isFinished;
			if (doCustomTranslate(audioChannel, context, task, ttsText, engine, true)) {
				return null;
			}
		}

		if (isFinished) {
			// Finish is reported with the ASR and MT values combined; other messages report both
			// recognition and translation text.
			doFinishedCallback(asrTask.userData, asrTask.workId, SpeechTranslationTask.TaskType.ASR.value() | SpeechTranslationTask.TaskType.MT.value(), engine);
		} else {
			doRecognizeResultCallback(asrTask.userData, asrTask.workId, srcCode, dstCode, isLast, rootText, engine, null);
			doTranslateResultCallback(asrTask.userData, asrTask.workId, isLast, ttsText, engine, asrTask.response.originalText, asrTask.response.correctedText, null);
		}

		// Final translations are collected on the context so the batch mode below can join them
		// when the session finishes.
		if (!isFinished && isLast) {
			if (context.finalMtResults == null) {
				context.finalMtResults = new ArrayList<>();
			}
			context.finalMtResults.add(ttsText);
		}

		// Stream mode plays each final translation as it arrives; batch mode plays the joined
		// collection once on finish, and plays nothing if no final arrived.
		if (streamTtsEnbled) {
			if (!isFinished && isLast) {
				doSynthesizeAndPlay(ttsText, context);
			}
		} else {
			if (isFinished && context.finalMtResults != null) {
				StringBuilder sb = new StringBuilder();
				for (String text : context.finalMtResults) {
					sb.append(text);
				}
				doSynthesizeAndPlay(String.valueOf(sb), context);
			}
		}
		return null;
	}

	public boolean isCustomTranslationEnable() {
		return enableCustomTranslation;
	}

	public boolean isEnableAudioChannel(String key) {
		AudioChannel channel = channelMap.get(key);
		return channel != null && channel.isEnabled();
	}

	/**
	 * 离线、在线翻译
	 *
	 * @param data     待翻译数据
	 * @param srcCode  源语言编码
	 * @param dstCode  目标语言编码
	 * @param callback 回调
	 * @return sessionId
	 */
	public long translate(String data, String srcCode, String dstCode, Function<String, Object> callback) {
		// Uses the channel key "temp"; the callback receives only the translated text.
		return translate("temp", data, srcCode, dstCode, false, -1, callback);
	}

	/**
	 * 离线、在线翻译
	 *
	 * @param chkey       通道名
	 * @param data        待翻译数据
	 * @param srcCode     源语言编码
	 * @param dstCode     目标语言编码
	 * @param isStreamMt  是否流式（未使用）
	 * @param streamMtSec 流式字阈值（未使用）
	 * @param callback    回调
	 * @return sessionId
	 */
	public long translate(String chkey, String data, String srcCode, String dstCode, boolean isStreamMt, int streamMtSec, Function<String, Object> callback) {
		// isStreamMt and streamMtSec are not read; the callback gets the response data and nothing
		// about errors.
		SpeechTask mtTask = new SpeechTask(SpeechTask.TaskType.MT, chkey, System.currentTimeMillis());
		mtTask.request.code = srcCode;
		mtTask.request.dstCode = dstCode;
		mtTask.request.data = data;
		translate(mtTask, task -> {
			if (callback != null) {
				callback.apply(task.response.data);
			}
			return null;
		});
		return mtTask.session;
	}

	/**
	 * 原始数据翻译，离线、在线翻译
	 *
	 * @param channel   通道
	 * @param data      待翻译数据
	 * @param srcCode   源语言编码
	 * @param dstCode   目标语言编码
	 * @param translate 回调
	 * @return sessionId
	 */
	public long translate(AudioChannel channel, String data, String srcCode, String dstCode, Function<String, Object> translate) {
		SpeechTask mtTask = new SpeechTask(SpeechTask.TaskType.MT, channel.getKey(), System.currentTimeMillis());
		mtTask.request.code = srcCode;
		mtTask.request.dstCode = dstCode;
		mtTask.request.data = data;
		translate(mtTask, task -> {
			if (translate != null) {
				translate.apply(task.response.data);
			}
			return null;
		});
		return mtTask.session;
	}

	/**
	 * 翻译文本，可指定 module
	 *
	 * @param name       通道名
	 * @param encoded    待翻译数据
	 * @param srcCode    源语言编码
	 * @param dstCode    目标语言编码
	 * @param playDevice 请求的 module
	 * @param translate  回调
	 * @return sessionId
	 */
	public long translate(String name, String encoded, String srcCode, String dstCode, String playDevice, Function<String, Object> translate) {
		SpeechTask mtTask = new SpeechTask(SpeechTask.TaskType.MT, name, System.currentTimeMillis());
		mtTask.request.code = srcCode;
		mtTask.request.dstCode = dstCode;
		mtTask.request.data = encoded;
		// The playDevice argument is placed in the request's module field, not used for playback.
		mtTask.request.module = playDevice;
		translate(mtTask, task -> {
			if (translate != null) {
				translate.apply(task.response.data);
			}
			return null;
		});
		return mtTask.session;
	}

	/**
	 * @param task      翻译任务
	 * @param translate 回调
	 *                  翻译文本
	 */
	private long translate(SpeechTask<String, String> task, Function<SpeechTask<String, String>, Object> translate) {
		// Returns 0 without starting anything when no session exists; otherwise returns
		// TranslateManager's id and calls back through a null-safe wrapper.
		if (!isExistSession) {
			AiSpeechLogUtil.e(TAG, "isExistSession is false, 不进行翻译");
			return 0L;
		}
		return TranslateManager.shareInstance().start(task, mtTask -> {
			if (translate != null) {
				translate.apply(mtTask);
			}
			return null;
		});
	}

	/**
	 * @param asrTask   识别任务
	 * @param recognize 回调
	 *                  执行音频识别
	 */
	private long recognize(SpeechTask<Object, String> asrTask, Function<SpeechTask<Object, String>, Object> recognize) {
		if (!isExistSession) {
			AiSpeechLogUtil.e(TAG, "isExistSession is false, 不进行识别");
			return 0l;
		}
		return RecognizeManager.shareInstance().start(asrTask, task -> {
			if (recognize != null) {
				recognize.apply(task);
			}
			return null;
		});
	}

	/**
	 * @param task      语音翻译任务
	 * @param translate 回调
	 *                  音频识别并翻译
	 */
	private long speechtranslation(SpeechTranslationTask<Object, String> task, Function<SpeechTranslationTask<Object, String>, Object> translate) {
		// Unlike the other three task starters, this one does not check isExistSession.
		return SpeechTranslationManager.shareInstance().start(task, stTask -> {
			if (translate != null) {
				translate.apply(stTask);
			}
			return null;
		});
	}

	/**
	 * @param task       合成任务
	 * @param synthesize 回调
	 *                   文本合成
	 */
	private long synthesize(SpeechTask<String, byte[]> task, Function<SpeechTask<String, byte[]>, Object> synthesize) {
		if (!isExistSession) {
			AiSpeechLogUtil.e(TAG, "isExistSession is false, 不进行合成");
			return 0l;
		}
		return SynthesizeManager.shareInstance().start(task, ttsTask -> {
			if (synthesize != null) {
				synthesize.apply(ttsTask);
			}
			return null;
		});
	}

	/**
	 * 测试合成, 合成结果写入文件
	 *
	 * @param context
	 * @param code    合成语言
	 * @param text    合成文本
	 * @param cb      回调（未使用）
	 * @return 会话 id
	 */
	public long synthesizeText(Context context, String code, String text, Function<Long, Object> cb) {
		long time = System.currentTimeMillis();
		SpeechTask<String, byte[]> ttsTask = new SpeechTask<>(SpeechTask.TaskType.TTS, "temp", time);
		ttsTask.request.code = code;
		ttsTask.request.data = text;
		// The synthesized audio is written to a TestRecorder under "TK_Record", named by the
		// language code and start time; cb is not called.
		synthesize(ttsTask, task -> {
			TestRecorder recorder = new TestRecorder(context, "TK_Record", code, "" + time, true);
			recorder.write((byte[]) task.response.data);
			recorder.close();
			return null;
		});
		return time;
	}

	/**
	 * 远程获取服务引擎参数
	 *
	 * @param urlPath 引擎参数远程获取 Url
	 */
	public void fetchConfig(String urlPath) {
		// Applies the fetched switches to the shared instance only when no error was reported; on
		// error every current setting is kept.
		fetchConfig(urlPath, (cfg, err) -> {
			if (err == null) {
				shareInstance().enableSpeechTranslation(cfg.enableSpeechTranslation);
				shareInstance().enableOpusTransmission(cfg.enableOpusTransmission);
				shareInstance().enablePunctuationSegmentation(cfg.enablePunctuationSegmentation);
				shareInstance().setNoOpusTTSCodeArray(cfg.noOpusTTSCodeArray);
				TmkSpeechClient.setShouldUploadKafkaLog(cfg.enableKafkaLog);
			}
			return null;
		});
	}

	/**
	 * 远程获取服务引擎参数, 使用默认地址
	 */
	public void fetchConfig() {
		// Builds the switch endpoint from HttpApiBaseUrl or the built-in base address with
		// deviceType=app.
		String url = (HttpApiBaseUrl == null ? "https://api-glb.example/apis" : HttpApiBaseUrl) + "/markov/user/mediate/switch?deviceType=app";
		fetchConfig(url, (cfg, err) -> {
			if (err == null) {
				shareInstance().enableSpeechTranslation(cfg.enableSpeechTranslation);
				shareInstance().enableOpusTransmission(cfg.enableOpusTransmission);
				shareInstance().enablePunctuationSegmentation(cfg.enablePunctuationSegmentation);
				shareInstance().setNoOpusTTSCodeArray(cfg.noOpusTTSCodeArray);
				TmkSpeechClient.setShouldUploadKafkaLog(cfg.enableKafkaLog);
			}
			return null;
		});
	}

	/**
	 * 远程获取服务引擎参数
	 *
	 * @param urlPath 引擎参数远程获取 Url
	 * @param cb      用户自定义数据处理回调
	 */
	public void fetchConfig(String urlPath, BiFunction<Config, SpeechError, Void> cb) {
		// Runs on a new thread and decodes the body with the default charset. Code 0 builds a
		// Config from "data" and caches it; any other code becomes a SpeechError with the server's
		// code and message, and an empty body or JSON failure becomes error -1. cb is called in
		// finally on that worker thread, so callers should check the error before using the
		// config.
		Thread t = new Thread(() -> {
			Config config = null;
			SpeechError error = null;
			try {
				byte[] bs = HttpsConnection.get(urlPath);
				if (bs != null && bs.length > 0) {
					String response = new String(bs);
					AiSpeechLogUtil.d(TAG, urlPath + " 响应结果: " + response);
					JSONObject object = new JSONObject(response);
					if (object.getInt("code") == 0) {
						JSONObject data = object.getJSONObject("data");
						config = new Config();
						if (data.has("speechTranslation")) {
							config.enableSpeechTranslation = data.getBoolean("speechTranslation");
						}
						if (data.has("onePackageOpus")) {
							config.enableOpusTransmission = data.getBoolean("onePackageOpus");
						}
						if (data.has("log")) {
							config.enableKafkaLog = data.getBoolean("log");
						}
						if (data.has("streamingTts")) {
							config.enablePunctuationSegmentation = data.getBoolean("streamingTts");
						}
						if (data.has("noOpusTTSCode")) {
							config.noOpusTTSCodeArray = data.getJSONArray("noOpusTTSCode");
						}
						cacheConfig = config;
					} else {
						error = new SpeechError(object.getInt("code"), object.getString("message"));
					}
				} else {
					AiSpeechLogUtil.e(TAG, urlPath + " 请求/响应异常");
					error = new SpeechError(-1, urlPath + " 请求/响应异常");
				}
			} catch (JSONException e) {
				AiSpeechLogUtil.e(TAG, urlPath + " 响应异常");
				error = new SpeechError(-1, e.getMessage());
				e.printStackTrace();
			} finally {
				if (cb != null) {
					cb.apply(config, error);
				}
			}
		});
		t.start();
	}

	/**
	 * 远程获取服务列表
	 *
	 * @param urlPath 服务列表远程获取 Url
	 */
	public void fetchHosts(String urlPath) {
		// The resulting list is always handed to the client, even when empty after a failure.
		fetchHosts(urlPath, (hosts, err) -> {
			TmkSpeechClient.shareInstance().setSpecificHosts(hosts);
			return null;
		});
	}

	public void fetchHostsWithCache(String urlPath, BiFunction<List<EngineHost>, SpeechError, Void> cb) {
		// A non-empty cache is answered synchronously on the caller's thread; otherwise the list
		// is fetched on a background thread.
		if (cacheHosts != null && cacheHosts.size() > 0) {
			if (cb != null) {
				cb.apply(cacheHosts, null);
			}
		} else {
			fetchHosts(urlPath, cb);
		}
	}

	/**
	 * 远程获取服务列表, 并按连接耗时排序
	 *
	 * @param urlPath 服务列表远程获取 Url
	 * @param cb      用户自定义数据处理回调
	 */
	public void fetchHosts(String urlPath, BiFunction<List<EngineHost>, SpeechError, Void> cb) {
		// Each entry of data.routes is mapped to EngineHost with Gson. In finally the list is
		// cached, its connection cost is measured, and it is sorted in ascending cost; because the
		// cache holds the same list, it ends up sorted too. Example: costs 120, 45, 300 sort to
		// 45, 120, 300.
		Thread t = new Thread(() -> {
			ArrayList<EngineHost> hosts = new ArrayList<>();
			SpeechError error = null;
			try {
				byte[] bs = HttpsConnection.get(urlPath);
				if (bs != null && bs.length > 0) {
					String response = new String(bs);
					AiSpeechLogUtil.d(TAG, urlPath + " 响应结果: " + response);
					JSONArray routes = new JSONObject(response).getJSONObject("data").getJSONArray("routes");
					Gson gson = new Gson();
					for (int i = 0; i < routes.length(); i++) {
						hosts.add(gson.fromJson(((JSONObject) routes.get(i)).toString(), EngineHost.class));
					}
				} else {
					AiSpeechLogUtil.e(TAG, urlPath + " 请求/响应异常");
					error = new SpeechError(-1, urlPath + " 请求/响应异常");
				}
			} catch (JSONException e) {
				AiSpeechLogUtil.e(TAG, urlPath + " 响应异常");
				error = new SpeechError(-1, e.getMessage());
				e.printStackTrace();
			} finally {
				cacheHosts = hosts;
				DNSUtil.testConnectCost(hosts);
				hosts.sort(Comparator.comparingLong(host -> host.connect_cost));
				if (cb != null) {
					cb.apply(hosts, error);
				}
			}
		});
		t.start();
	}

	/**
	 * 远程获取服务列表, 使用默认地址, 优先使用缓存
	 */
	public void fetchHosts() {
		// Builds the routes endpoint from HttpApiBaseUrl or the built-in base address and prefers
		// cached hosts.
		String url = (HttpApiBaseUrl == null ? "https://api-glb.example/apis" : HttpApiBaseUrl) + "/markov/user/mediate/routes";
		fetchHostsWithCache(url, (hosts, err) -> {
			TmkSpeechClient.shareInstance().setSpecificHosts(hosts);
			return null;
		});
	}

	public String replaceHyphensWithSingleHyphen(String input) {
		// 编译正则表达式
		Pattern pattern = Pattern.compile("\\s*-\\s*");

		// 获取匹配器
		Matcher matcher = pattern.matcher(input);

		// 替换所有匹配的部分
		String result = matcher.replaceAll("-");

		return result;
	}
	/**
	 * Adds the channel's conversation id only when none is set, and always overwrites the model
	 * type. Each successful result is synthesized immediately whatever streamTtsEnbled is, which
	 * fits the per-sentence tasks that call this method.
	 */
	private void doTranslate(SpeechTask<String, String> task, SpeechSessionContext context, String conversationId) {
		//设置默认 conversationId
		if (task.request.opts == null) {
			task.request.opts = new HashMap<String, Object>() {
				{
					put(SpeechRequest.ConversationId, conversationId);
				}
			};
		} else if (!task.request.opts.containsKey(SpeechRequest.ConversationId)) {
			task.request.opts.put(SpeechRequest.ConversationId, conversationId);
		}
		task.request.opts.put(SpeechRequest.UseAiModelType, useAiModelType);
		translate(task, mtTask -> {
			if (mtTask.response.error != null) {
				if (mtTask.isLast) {
					AiSpeechLogUtil.e(TAG, "last识别结果翻译失败, chkey:" + mtTask.chkey + " session:" + mtTask.session + " code:" + mtTask.response.error.code + " desc:" + mtTask.response.error.desc);
				}
				doErrorCallback(mtTask.chkey, mtTask.session, mtTask.response.error.code, mtTask.response.error.desc);
				return null;
			}
			String text = mtTask.response.data;
			if (text == null) {
				doErrorCallback(mtTask.chkey, mtTask.session, -1, "");
				return null;
			}
			doTranslateResultCallback(mtTask.chkey, mtTask.session, mtTask.isLast, text, mtTask.response.engine, mtTask.response.originalText, mtTask.response.correctedText, null);
			if (mtTask.isFinished) {
				doFinishedCallback(mtTask.chkey, mtTask.session, SpeechTranslationTask.TaskType.MT.value(), mtTask.response.engine);
			}
			if (context.invalid) {
				AiSpeechLogUtil.d(TAG, "doRecognizeTranslateSynthesizeAndPlay: context 已无效, 不合成和播放");
				return 0;
			}
			AiSpeechLogUtil.d(TAG, "语义断句 合成并播放: " + text);
			doSynthesizeAndPlay(text, context);
			return null;
		});
	}

	public void setUseAiModelType(String type) {
		if (type == null) {
			this.useAiModelType = "";
		} else {
			this.useAiModelType = type;
		}
	}

	public void doRecognizeResultCallback(String chkey, long session, String srcCode, String dstCode, boolean isLast, String text, String engine, TmkCustomTranslationJni.TmkCustomTranslationResult ctResult) {
		// Two callbacks follow: the specific recognition callback and a merged ResponseMessage
		// with type ASR and no translation text. Both are posted separately, and the channel
		// passed to the second is null for an unknown key.
		runOnDelegateThread(() -> {
			if (listener != null)
				listener.onRecognizeResult(chkey, session, srcCode, dstCode, isLast, text, engine, ctResult);
		});

		// 同时以合并的识别/翻译结果消息回调
		SpeechResponse.ResponseMessage rm = new SpeechResponse.ResponseMessage();
		rm.srcCode = srcCode;
		rm.dstCode = dstCode;
		rm.asrText = text;
		rm.mtText = null;
		rm.isCustomTranslation = (ctResult != null);
		rm.isLast = isLast;
		rm.engine = engine;
		rm.type = SpeechTask.TaskType.ASR.value();
		AudioChannel channel = getAudioChannel(chkey);
		doSpeechTranslationResultCallback(channel, null, rm);
	}

	public void doSpeakStartCallback(String chkey, long session, String text, String playDevice, Object extDevice) {
		runOnDelegateThread(() -> {
			if (listener != null)
				listener.onSpeakStart(chkey, session, text, playDevice, extDevice);
		});
	}

	public void doSpeakEndCallback(String chkey, long session, String text, String playDevice, Object extDevice) {
		runOnDelegateThread(() -> {
			if (listener != null)
				listener.onSpeakEnd(chkey, session, text, playDevice, extDevice);
		});
	}

	public void doErrorCallback(String chkey, long session, int code, String text) {
		runOnDelegateThread(() -> {
			if (listener != null)
				listener.onError(chkey, session, code, text);
		});
	}

	public void doFinishedCallback(String chkey, long session, int code, String text) {
		runOnDelegateThread(() -> {
			if (listener != null)
				listener.onFinished(chkey, session, code, text);
		});
	}

	public void doVadBeginCallback(@NonNull AudioChannel channel, long session) {
		runOnDelegateThread(() -> {
			if (listener != null)
				listener.onVadBegin(channel, session);
		});
	}

	public void doVadEndCallback(@NonNull AudioChannel channel, long session) {
		runOnDelegateThread(() -> {
			if (listener != null)
				listener.onVadEnd(channel, session);
		});
	}

	public void doSpeechTranslationResultCallback(AudioChannel channel, SpeechSessionContext sc, SpeechResponse.ResponseMessage rm) {
		runOnDelegateThread(() -> {
			if (listener != null)
				listener.onSpeechTranslationResult(channel, sc, rm);
		});
	}

	public void doTranslateResultCallback(String chkey, long session, boolean isLast, String text, String engine, String originalText, String correctedText, TmkCustomTranslationJni.TmkCustomTranslationResult ctResult) {
		runOnDelegateThread(() -> {
			if (listener != null)
				listener.onTranslateResult(chkey, session, isLast, text, engine, originalText, correctedText, ctResult);
		});
		// The merged message for a translation leaves recognition text null and does not set
		// source or destination codes.
		SpeechResponse.ResponseMessage rm = new SpeechResponse.ResponseMessage();
		rm.asrText = null;
		rm.mtText = text;
		rm.isCustomTranslation = (ctResult != null);
		rm.isLast = isLast;
		rm.engine = engine;
		rm.type = SpeechTask.TaskType.MT.value();
		rm.originalText = originalText;
		rm.correctedText = correctedText;
		AudioChannel channel = getAudioChannel(chkey);
		doSpeechTranslationResultCallback(channel, null, rm);
	}

	public void doSynthesizeCompletedCallback(String chkey, long session, byte[] data, String engine) {
		runOnDelegateThread(() -> {
			if (listener != null)
				listener.onSynthesizeCompleted(chkey, session, data, engine);
		});
	}

	public void doActivityCallback(@NonNull AudioChannel channel, long session, float volume) {
		runOnDelegateThread(() -> {
			if (listener != null)
				listener.onActivity(channel, session, volume);
		});
	}

	public void enableSpeechTranslation(boolean enable) {
		enableSpeechTranslation = enable;
	}

	public void setNoOpusTTSCodeArray(JSONArray noOpusTTSCodeArray) {
		// Stored on a static client field, so the list applies to every synthesis made through
		// TmkSpeechClient.
		TmkSpeechClient.noOpusTTSCodeArray = noOpusTTSCodeArray;
		AiSpeechLogUtil.d(TAG, "不使用opus解码语言列表：" + noOpusTTSCodeArray);
	}

	// 离线合成返回空音频时不需要播放
	private static boolean isEmptyOfflineSynthesis(SpeechTask<String, byte[]> synthesize) {
		// True only with no error, the SYNTHESIZER_TMK engine name and non-null zero-length audio;
		// null audio returns false.
		if (synthesize.response.error == null &&
				ISpeechConstant.SYNTHESIZER.SYNTHESIZER_TMK.name().equals(synthesize.response.engine) &&
				synthesize.response.data != null && synthesize.response.data.length == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Codes in this list push speech translation into its two-step mode through
	 * isSpeechTranslationExclude.
	 */
	List<String> SpeechTranslationExcludeLangCodes = Arrays.asList("ur-IN", "ur-PK", "ta-SG", "ta-LK", "ta-MY");

	private static String joinFinalTranslations(SpeechSessionContext context) {
		StringBuilder sb = new StringBuilder();
		// Walks the MT tasks from the first through next links and appends the data of final tasks
		// only, with no separator. Example: finals "Hello." and "How are you?" plus partial "How"
		// give "Hello.How are you?".
		for (SpeechTask speechTaskMT = context.getFirstTask(SpeechTask.TaskType.MT); speechTaskMT != null; speechTaskMT = speechTaskMT.next) {
			if (speechTaskMT.isLast) {
				sb.append(speechTaskMT.response.data);
			}
		}
		return String.valueOf(sb);
	}

	/**
	 * 自定义翻译: 先替换识别结果中的自定义词条, 再翻译并还原译文中的词条
	 *
	 * @param channel      通道
	 * @param context      会话上下文
	 * @param mtTaskSource 翻译任务
	 * @param mtText       已有的翻译文本, 不为空时先回调
	 * @param engine       引擎
	 * @param recognize    是否回调识别结果
	 * @return 是否命中自定义翻译
	 */
	public boolean doCustomTranslate(AudioChannel channel, SpeechSessionContext context, SpeechTask mtTaskSource, String mtText, String engine, boolean recognize) {
		String chkey = channel.getKey();
		String srcCode = channel.getSrcCode();
		String dstCode = channel.getDstCode();
		boolean isFinal = mtTaskSource.isLast;
		String text = (String) mtTaskSource.request.data;
		long session = mtTaskSource.session;

		// Runs the custom translation engine on the recognized text; no match returns false
		// without reporting anything.
		TmkCustomTranslationJni.TmkCustomTranslationResult ctResult = CustomTranslationManager.getInstance().process(text, srcCode, dstCode);

		String crText = ctResult != null ? ctResult.crText : null;
		String ctText = ctResult != null ? ctResult.ctText : null;

		if (ctText == null || ctText.isEmpty()) {
			AiSpeechLogUtil.e(TAG, "自定义翻译, 无匹配: [" + text + "] -> [" + ctText + "]");
			return false;
		}

		AiSpeechLogUtil.d(TAG, "自定义翻译1.替换识别结果: [" + text + "] -> [" + ctText + "]");

		// The recognition callback carries crText and the match result, so the listener sees the
		// custom-processed text.
		if (recognize) {
			doRecognizeResultCallback(chkey, session, srcCode, dstCode, isFinal, crText, engine, ctResult);
		}

		if (mtText != null) {
			doTranslateResultCallback(chkey, session, false, mtText, engine, mtTaskSource.response.originalText, mtTaskSource.response.correctedText, null);
		}

		// 词条中的空白替换为连字符, 译文中再还原
		Map<String, String> replacements = new HashMap<>();
		// Whitespace inside each custom word is replaced by hyphens so the translation treats it
		// as one token; Pattern.quote and Matcher.quoteReplacement keep regex characters in the
		// words literal. Example: "Golden Gate" becomes "Golden-Gate" in "visit Golden Gate".
		for (TmkCustomTranslationJni.TmkCustomTranslationMatchResult mr : ctResult.mrs) {
			String mrCTWord = mr.ctWord;
			String mtWord = mrCTWord.replaceAll("\\s+", "-");
			ctText = ctText.replaceAll(Pattern.quote(mrCTWord), Matcher.quoteReplacement(mtWord));
			replacements.put(mrCTWord, mtWord);
		}

		mtTaskSource.request.data = ctText;
		String replacedText = ctText;
		translate(mtTaskSource, tempTask -> {
			if (tempTask.response.error != null) {
				if (tempTask.isLast) {
					AiSpeechLogUtil.e(TAG, "last识别结果翻译失败, chkey:" + tempTask.chkey + " session:" + tempTask.session + " code:" + tempTask.response.error.code + " desc:" + tempTask.response.error.desc);
				}
				doErrorCallback(tempTask.chkey, tempTask.session, tempTask.response.error.code, tempTask.response.error.desc);
				return null;
			}

			String tdata = (String) tempTask.response.data;

			AiSpeechLogUtil.d(TAG, "自定义翻译2.替换识别结果后翻译: [" + text + "] -> [" + replacedText + "] -> [" + tdata + "]");

			// Spacing around hyphens is collapsed before each hyphenated word is restored;
			// example: "besuchen Golden - Gate" becomes "besuchen Golden-Gate", then "besuchen
			// Golden Gate".
			String result = replaceHyphensWithSingleHyphen(tdata);
			for (Map.Entry<String, String> es : replacements.entrySet()) {
				result = result.replace(es.getValue(), es.getKey());
			}

			AiSpeechLogUtil.d(TAG, "自定义翻译3.替换识别结果后翻译: [" + text + "] -> [" + replacedText + "] -> [" + result + "]");

			ctResult.ctText = result;

			// Each word's start is moved to its first occurrence in the final text; a word not
			// found keeps its previous start.
			for (TmkCustomTranslationJni.TmkCustomTranslationMatchResult mr : ctResult.mrs) {
				int index = ctResult.ctText.indexOf(mr.ctWord);
				if (index != -1) mr.ctStart = index;
			}

			doTranslateResultCallback(tempTask.chkey, tempTask.session, tempTask.isLast, result, tempTask.response.engine, tempTask.response.originalText, tempTask.response.correctedText, ctResult);

			// Final unfinished results are collected for batch playback; in stream mode each one
			// plays at once, through the context when present, otherwise through the channel.
			if (!tempTask.isFinished && tempTask.isLast) {
				if (context.finalMtResults == null) {
					context.finalMtResults = new ArrayList<>();
				}
				context.finalMtResults.add(result);
			}

			if (streamTtsEnbled) {
				if (!tempTask.isFinished && tempTask.isLast) {
					if (context != null) {
						doSynthesizeAndPlay(result, context);
					} else {
						doSynthesizeAndPlay(channel, session, result);
					}
				}
			} else {
				if (tempTask.isFinished && context.finalMtResults != null) {
					StringBuilder sb = new StringBuilder();
					for (String mtResult : context.finalMtResults) {
						sb.append(mtResult);
					}
					doSynthesizeAndPlay(sb.toString(), context);
				}
			}

			return null;
		});
		// Returns true as soon as translation has started, before its result arrives.
		return true;
	}

	public void setStreamTts(boolean b) {
		// Changes how final translations are played and how audio is routed; it takes effect from
		// the next routing decision or result.
		streamTtsEnbled = b;
	}
}
