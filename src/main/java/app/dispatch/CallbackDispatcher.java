/*
 * Routes callbacks from many unrelated interfaces through one class: each instance holds a target
 * object and an integer kind, and each interface method casts the target to the type it expects
 * and forwards to a static handler, with kind choosing among handlers where one interface serves
 * several callers. Beyond plain forwarding, execute runs maintenance jobs on the SQLite event
 * store, each inside its own transaction, and send posts a gzip-compressed JSON batch over HTTP
 * and turns the outcome into a status code, an optional redirect URL and a wait time. The
 * age-based cleanup in execute hands a fresh instance to the cursor mapper, so the rows it is
 * about to delete are first tallied through apply.
 */
package app.dispatch;

import app.bluetooth.monitor.DataHandler;

import app.log.Logger2;

import json.JsonWriter;

import app.chat.ui.ChatRunnable;

import backend.BackendRequest;

import backend.BackendResponse;

import backend.BackendConfig;

import transport.TransportContext;

import listener.ItemClickListener;
import listener.ItemChildClickListener;

import app.result.TransportStore;
import app.result.TransportWorker;

import persistence.EventStore;
import persistence.EventStoreDao;

import sync.GuardedTask;

import app.callbacks.CallbackAdapter;

import app.ble3.LogSink;
import app.ble3.PeripheralRoleListener;

import report.LogRequest;
import report.LogResponseParser;

import metrics.DroppedEventsResult;

import mapping.CursorMapper;

import json.JsonWriterOptions;

import encoding.EncoderConfig;

import logging.TransportLog;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;

import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.btkit.sample.CmdListFragment;
import co.rendania.example.TmkEngineTestActivity;
import co.rendania.example.TranslateExampleActivity;
import co.rendania.module_translate.ui.adapter.LanguageAdapter;
import co.rendania.speech.RecordManager;
import co.rendania.speech.ServiceQualityResult;
import co.rendania.speech.recorder.BleDualUidSilenceMakeupHandler;
import co.rendania.speech.utils.BleLossStatistics;
import co.rendania.tmkengine.utils.TmkLogger;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.w;
import com.android.billingclient.api.x_2;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.google.firebase.encoders.EncodingException;
import com.rendania.upup.comm.helper.WeChatHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

/**
 * Shared implementation of many callback interfaces; {@code kind} picks the handler
 * each call is routed to and {@code target} is the object it is routed with.
 */
public final class CallbackDispatcher
        implements EventListener.Factory,
        GuardedTask,
        EventStore,
        Interpolator,
        InputConnectionCompat.OnCommitContentListener,
        FragmentResultListener,
        ActivityResultCallback,
        PeripheralRoleListener,
        LogSink,
        com.blankj.utilcode.util.g_2,
        TmkLogger.LogCallback,
        RecordManager.ServiceQualityListener,
        ItemChildClickListener,
        LanguageAdapter.SubItemClickListener,
        ItemClickListener,
        BleDualUidSilenceMakeupHandler.EmitCallback,
        WeChatHelper.IWechatRespListener,
        x_2,
        w {
	/**
	 * Selects the branch in execute, b, onRoleChanged, onItemClick and onServiceQualityEvent;
	 * methods without a switch ignore it. The kind must match the type of target, because each
	 * branch casts target and a mismatch throws ClassCastException.
	 */
	public final int kind;
	/**
	 * Held untyped and cast on each call, so one class can serve every callback interface it
	 * implements.
	 */
	public final Object target;

	public CallbackDispatcher(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public Object execute() {
		// Only kinds 3, 4 and 5 have their own branch; any other kind runs the rescheduling job in
		// default.
		switch (kind) {
			default: {
				TransportWorker worker = (TransportWorker) target;
				EventStoreDao dao = (EventStoreDao) worker.store;

				SQLiteDatabase db = dao.getDatabase();
				db.beginTransaction();
				Iterable iterable;
				// The query result is mapped into a list while the transaction is still open, so
				// the loop below can run after endTransaction without touching the cursor.
				try {
					iterable = (List) EventStoreDao.mapCursor(
								db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM "
								+ "transport_contexts AS t, "
								+ "events AS e "
								+ "WHERE e.context_id = t._id", new String[0]),

								new CallbackAdapter(1));
					db.setTransactionSuccessful();
					} 
					finally {
						db.endTransaction();
                    }
				// Reschedule every transport context that still has stored events
				for (TransportContext context : (Iterable<TransportContext>) iterable) {
					// Scheduling happens outside the transaction, so a slow or failing scheduler
					// cannot hold the database lock or roll back the read.
					worker.scheduler.schedule(context, 1, false);
				}
				return null;
			}
			case 3: {
				EventStoreDao dao = (EventStoreDao) target;
				int defaultValue = DroppedEventsResult.DEFAULT_VALUE;
				// The handler starts with an empty metric list and an empty namespace; the cursor
				// mapper fills it from each log_event_dropped row, using the shared map while it
				// does so.
				DataHandler handler = new DataHandler();
				handler.window = null;
				handler.logSourceMetrics = new ArrayList<>();
				handler.globalMetrics = null;
				handler.appNamespace = "";
				HashMap map = new HashMap<>();
				SQLiteDatabase db = dao.getDatabase();
				db.beginTransaction();
				DroppedEventsResult result;
				try {
					result = (DroppedEventsResult) EventStoreDao.mapCursor(
						db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), 
						new CursorMapper(dao, map, 3, handler));
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
				return result;
			}
			case 4: {
				EventStoreDao dao = (EventStoreDao) target;

				// Events stamped before this instant are treated as expired. For example, with the
				// clock at 1,000,000 ms and a maximum age of 100,000 ms, the cutoff is 900,000,
				// and an event stamped 899,999 is counted and deleted.
				long cutoff = dao.clock.getTime() - dao.config.maxEventAge;
				SQLiteDatabase db = dao.getDatabase();
				db.beginTransaction();
				int deleted;
				try {
					String[] args = new String[] {
							String.valueOf(cutoff) 
						};
					// Tallies the expired events per transport before deleting them, because after
					// the delete the count would find nothing; the kind 7 instance receives the
					// cursor in apply and records each group as dropped.
					EventStoreDao.mapCursor(
						db.rawQuery("SELECT "
						+ "COUNT(*), "
						+ "transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), 

						new CallbackDispatcher(dao, 7));

					// Reuses the same cutoff argument so that exactly the rows counted above are
					// removed; the number of deleted rows is the job's result.
					deleted = db.delete(
						"events", 
						"timestamp_ms < ?", 
						args);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
				return deleted;
			}
			case 5: {
				EventStoreDao dao = (EventStoreDao) ((TransportStore) target).store;
				SQLiteDatabase db = dao.getDatabase();
				db.beginTransaction();
				try {
					// Clearing the dropped counts and stamping the upload time share one
					// transaction, so they either both take effect or neither does.
					db.compileStatement("DELETE FROM log_event_dropped").execute();
					db.compileStatement(
						"UPDATE "
						+ "global_log_event_state SET last_metrics_upload_ms="
						+ dao.clock.getTime()).execute();

					db.setTransactionSuccessful();

				} finally {
					db.endTransaction();
                }
				return null;
			}
		}
	}

	@Override
	public void a(BillingResult br, List list) {
		co.rendania.w4.subscription.W4PlusSubsRecovery.onQueryPurchasesResult(
			(com.android.billingclient.api.g_2) target, br, list);
	}

	@Override
	public Object apply(Object point) {
		EventStoreDao dao = (EventStoreDao) target;
		Cursor cursor = (Cursor) point;
		// Each row holds an expired-event count in column 0 and a transport name in column 1, as
		// produced by the grouped query in execute case 4; every row is recorded with the too-old
		// reason.
		while (cursor.moveToNext()) {
			dao.recordLogEventDropped(cursor.getInt(0), LogEventDropped$Reason.MESSAGE_TOO_OLD, cursor.getString(1));
		}
		return null;
	}


	@Override
	public void b(int position) {
		// Kind 14 forwards to the keyboard-height handler, kind 22 to the language dialog's search
		// handler, and every other kind to the scroll-position handler of the second dialog.
		switch (kind) {
			case 14:
				co.rendania.custom_translation.ui.fragment.CustomTransFragment.onKeyboardHeightChanged(
					(co.rendania.custom_translation.ui.fragment.CustomTransFragment) target, position);
				return;
			case 22:
				co.rendania.module_translate.ui.widget.LanguageChooseDialog.onSearchIdle(
					(co.rendania.module_translate.ui.widget.LanguageChooseDialog) target, position);
				return;
			default:
				co.rendania.module_translate.ui.widget.W4LanguageChooseDialog.onScrollPosition(
					(co.rendania.module_translate.ui.widget.W4LanguageChooseDialog) target, position);
				return;
		}
	}


	@Override
	public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
		// Passes the adapter, the clicked child view and its position through unchanged.
		co.rendania.module_translate.ui.widget.TwoSideWidget.onItemChildClick(
			(co.rendania.module_translate.ui.widget.TwoSideWidget) target, adapter, view, position);
	}


	@Override
	public EventListener create(Call call) {
		return Util.a((EventListener) target, call);
	}

	@Override
	public void onRoleChanged(RawBlePeripheral peripheral, RawBlePeripheral.Role role) {
		// Kind 12 goes to the scan screen, kind 18 to the manual-mode helper, and any other kind
		// to the speaker-mode helper.
		switch (kind) {
			case 12:
				co.rendania.btkit.sample.BleScanActivity.onRoleSelected(
					(co.rendania.btkit.sample.BleScanActivity) target, peripheral, role);
				return;
			case 18:
				co.rendania.module_translate.tools.WSeriesManualModeUtil.onPeripheralTouch(
					(co.rendania.module_translate.tools.WSeriesManualModeUtil) target, peripheral, role);
				return;
			default:
				co.rendania.module_translate.tools.WSeriesSpeakerModeUtil.notifyRole(
					(co.rendania.module_translate.tools.WSeriesSpeakerModeUtil) target, peripheral, role);
				return;
		}
	}

	@Override
	public void log(int priority, String tag, String message, Exception throwable) {
		CmdListFragment fragment = (CmdListFragment) target;
		// Priority 1 is logged as debug and 2 as error; any other priority skips both logs, but
		// the message is still posted.
		if (priority == 1) {
			Logger2.debug(tag, message);
		}
		if (priority == 2) {
			Logger2.error(tag, message);
		}
		// Posting through the fragment's handler moves the message display onto that handler's
		// thread, whatever thread the log call arrived on.
		fragment.handler.post(new ChatRunnable(fragment, message, 17));
	}


	@Override
	public void emit(String uid, int length, byte[] pcm, boolean bem) {
		// Passes the audio frame and its flags through unchanged; the recorder target owns the PCM
		// buffer from here on.
		co.rendania.speech.recorder.BleAudioRecorder.deliverAudioFrame(
			(co.rendania.speech.recorder.BleAudioRecorder) target, uid, length, pcm, bem);
	}

	@Override
	public void f(BillingResult br, List list) {
		// Forwards purchase updates to the billing helper, with target cast to it.
		co.rendania.w4.subscription.W4PlusSubsBillingHelper.onPurchasesUpdatedStatic(
			(co.rendania.w4.subscription.W4PlusSubsBillingHelper) target, br, list);
	}

	// Posts the gzip-compressed JSON request; connection and encoding failures map to 500 and 400.
	public BackendResponse send(Object input) throws IOException {
		// The request carries the URL, the optional API key and the body, while the target config
		// supplies the read timeout and the JSON encoders.
		BackendRequest request = (BackendRequest) input;
		BackendConfig config = (BackendConfig) target;
		URL url = request.url;
		if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 4)) {
			String.format("Making request to: %s", url);
		}
		HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(config.readTimeout);
		connection.setDoOutput(true);
		// Redirects are not followed automatically; a 301, 302 or 307 is handed back to the caller
		// with its Location URL.
		connection.setInstanceFollowRedirects(false);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
		connection.setRequestProperty("Content-Encoding", "gzip");
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setRequestProperty("Accept-Encoding", "gzip");
		String apiKey = request.apiKey;
		// The API key header is sent only when the request has a key.
		if (apiKey != null) {
			connection.setRequestProperty("X-Goog-Api-Key", apiKey);
		}
		// Both streams close when the block ends, which also finishes the gzip trailer before the
		// response is read.
		try (OutputStream outputStream = connection.getOutputStream();
				OutputStream stream = new GZIPOutputStream(outputStream)) {
			EncoderConfig encoderConfig = config.dataEncoder;
			LogRequest body = request.body;
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
			JsonWriterOptions options = (JsonWriterOptions) encoderConfig.options;
			JsonWriter jsonWriter = new JsonWriter(writer, options.objectEncoders, options.valueEncoders,
					options.fallbackEncoder, options.ignoreNullValues);
			jsonWriter.add(body);
			jsonWriter.finish();
			jsonWriter.writer.flush();
		} catch (ConnectException | UnknownHostException e) {
			Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 6);
			return new BackendResponse(500, null, 0L);
		} catch (EncodingException | IOException e) {
			Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 6);
			return new BackendResponse(400, null, 0L);
		}
		// Errors from here on, such as a failure while reading the status, are not caught and
		// leave the method as IOException.
		int responseCode = connection.getResponseCode();
		Integer code = responseCode;
		if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 4)) {
			String.format("Status Code: %d", code);
		}
		TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
		TransportLog.debug("CctTransportBackend", "Content-Encoding: %s",
				connection.getHeaderField("Content-Encoding"));
		// For example, 200 parses the body, 503 returns 503 with no wait time, and 302 falls
		// through to the Location lookup below.
		if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
			if (responseCode != 200) {
				return new BackendResponse(responseCode, null, 0L);
			}
			try (InputStream inputStream = connection.getInputStream();
					InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
							? new GZIPInputStream(inputStream)
							: inputStream) {
				// The parsed nextRequestMillis tells the caller how long to wait before the next
				// upload.
				long waitMillis = LogResponseParser.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestMillis;
				return new BackendResponse(responseCode, null, waitMillis);
			}
		}
		String location = connection.getHeaderField("Location");
		return new BackendResponse(responseCode, new URL(location), 0L);
	}

	@Override
	public float getInterpolation(float input) {
		// Delegates with target as the String argument.
		return Transition.d((String) target, input);
	}


	@Override
	public void onActivityResult(Object result) {
		// The result is cast to a Map before it is handed to the scan screen's permission handler.
		co.rendania.blemanager.sample.BleScanActivity.onPermissionResult(
			(co.rendania.blemanager.sample.BleScanActivity) target, (java.util.Map) result);
	}

	@Override
	public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
		View view = (View) target;
		// Returns the delegate's boolean unchanged, with target cast to the View it is given.
		return InputConnectionCompat.a(
			view, inputContentInfo, flags, opts);
	}

	// Kotlin SAM conversion: ((String, Bundle) -> Unit) -> FragmentResultListener
	@Override
	public void onFragmentResult(String s, Bundle bundle) {
		kotlin.jvm.functions.Function2 cb = (kotlin.jvm.functions.Function2) target;
		FragmentKt.a(cb, s, bundle);
	}

	@Override
	public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
		switch (kind) {
			case 20:
				co.rendania.module_translate.ui.dialog.BottomAccentDialog.onItemClick(
					(co.rendania.module_translate.ui.dialog.BottomAccentDialog) target, adapter, view, position);
				return;
			default:
				co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog.onLanItemClick(
					(co.rendania.module_translate.ui.dialog.BottomOfflineLanChooseDialog) target, adapter, view, position);
				return;
		}
	}

	@Override
	public void onServiceQualityEvent(ServiceQualityResult result) {
		switch (kind) {
			case 16:
				TranslateExampleActivity.logBleServiceEvent(
					(BleLossStatistics) target, result);
				return;
			default:
				co.rendania.module_translate.tools.BaseWSeriesModeUtil.onQualityResult(
					(co.rendania.module_translate.tools.BaseWSeriesModeUtil) target, result);
				return;
		}
	}

	@Override
	public void onSubItemClick(View view, co.rendania.module_translate.bean.Language language, String lang) {
		co.rendania.module_translate.ui.widget.LanguageChoosePop.handleSubItemClick(
			(co.rendania.module_translate.ui.widget.LanguageChoosePop) target, view, language, lang);
	}

	@Override
	public void onWechatResp(Integer errCode, String openId) {
		co.rendania.w4.subscription.W4PlusPaywallActivity.onWechatRespListener(
			(co.rendania.w4.subscription.W4PlusPaywallActivity) target, errCode, openId);
	}

	// Without an error in data[0], stores the second column of the first row in data[1].
	public void storeResult(Object[] data) {
		ArrayList book;
		String value;
		// All three checks must pass: no error in data[0], at least one row in data[1], and at
		// least two columns in that row. For example, {null, [["k", "v"]]} stores "v"; otherwise
		// the reference keeps its current value.
		if(!(data[0] != null) && (book = (ArrayList) data[1]).size() > 0 && ((ArrayList) book.get(0)).size() > 1) {
			value = (String) ((ArrayList) book.get(0)).get(1);
			((AtomicReference) target).set(value);
		}
	}

	@Override
	public void invoke(int priority, String tag, String msg) {
		// Forwards engine log lines to the test screen, with target cast to it.
		TmkEngineTestActivity.onLogMessage(
			(TmkEngineTestActivity) target, priority, tag, msg);
	}


}
