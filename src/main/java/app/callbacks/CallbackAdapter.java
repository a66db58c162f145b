/*
 * Each method of one class answers a different library callback by forwarding its arguments to a
 * static handler, and the int `kind` fixed at construction is the only state they share. The
 * cursor mapping, the interpolator, the feature-check callback, the billing callback, the scan log
 * sink and the route handler all switch on `kind` to choose their target. The insets, speech log,
 * Graph request and referrer methods ignore `kind`. The cursor mapping either turns rows into a
 * list of TransportContext objects or only reports whether the cursor has rows.
 */
package app.callbacks;

import transport.TransportContext;
import transport.TransportContextBuilder;

import store.EventStore;

import codes.CodeMapping;

import android.database.Cursor;
import android.util.Base64;
import android.view.View;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.ble3.LogSink;

import co.rendania.btkit.sample.BleScanActivity;
import co.rendania.etuner_file.WebService;
import co.rendania.module_translate.tools.ModeUtil;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.tmkengine.utils.TmkLogger;
import co.rendania.w4.subscription.W4PlusSubsRecovery;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubsRecovery;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.x_2;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.InstallReferrerUtil;
import com.rendania.upup.base.mvvm.v.BaseFrameActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import webserver.RequestContext;
import webserver.ResponseWriter;
import webserver.RouteHandler;

/** Forwards assorted callbacks to static handlers selected by {@code kind}. */
public final class CallbackAdapter
    implements OnApplyWindowInsetsListener, // Window insets handling
        EventStore, // Cursor mapping function
        Interpolator, // Animation interpolator
        LogSink, // BLE scan log sink
        RouteHandler, // Web service route handler
        AiSpeechLogUtil.SpeechLogCallback, // AISpeech SDK logging callback
        TmkLogger.LogCallback, // TMK logger callback
        x_2, // Billing purchases callback
        FacebookSdk.GraphRequestCreator, // Facebook Graph API request
        FeatureManager.Callback, // Facebook feature check callback
        InstallReferrerUtil.Callback { // Facebook Install Referrer callback

  /**
   * Each switch treats values it doesn't list as its default branch, so one instance answers every
   * interface. For example, kind 17 routes billing to W4PlusSubsRecovery, but the same instance
   * sends interpolation to Transition.b.
   */
  public final int kind;

  public CallbackAdapter(int kind) {
    this.kind = kind;
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
    // Ignores kind, so every instance handles insets the same way.
    return BaseFrameActivity.handleWindowInsets(v, insets);
  }

  @Override
  public Object apply(Object obj) {
    // Only kind 1 builds a list; any other kind returns a Boolean. Callers must cast the result to
    // match the kind they built.
    return switch (kind) {
      case 1 -> {
        Cursor cursor = (Cursor) obj;
        var results = new ArrayList<>();
        // moveToNext starts from the cursor's current position, so rows already passed are
        // skipped. Column 0 is never read; columns 1, 2 and 3 fill the backend name, code and
        // bytes.
        while (cursor.moveToNext()) {
          TransportContextBuilder builder = TransportContext.builder();
          String col1 = cursor.getString(1);
          // One row with a null backend name aborts the whole mapping, and rows already collected
          // are lost with it.
          if (col1 == null) throw new NullPointerException("Null backendName");
          builder.backendName = col1;
          builder.code = CodeMapping.fromInt(cursor.getInt(2));
          String base64Bytes = cursor.getString(3);
          // A null column leaves bytes null instead of an empty array.
          builder.bytes = base64Bytes == null ? null : Base64.decode(base64Bytes, 0);
          results.add(builder.build());
        }
        yield results;
      }
      // For example, a cursor with three rows gives true and an empty one gives false; the
      // cursor's position is not moved.
      default -> ((Cursor) obj).getCount() > 0;
    };
  }

  @Override
  public float getInterpolation(float f) {
    // Kinds 3 through 8 each pick a different Transition function. For example, kind 5 uses
    // Transition.f, while kind 1 or 20 falls to Transition.b.
    return switch (kind) {
      case 3 -> Transition.a(f);
      case 4 -> Transition.h(f);
      case 5 -> Transition.f(f);
      case 6 -> Transition.e(f);
      case 7 -> Transition.c(f);
      case 8 -> Transition.g(f);
      default -> Transition.b(f);
    };
  }

  @Override
  public void invoke(int level, String tag, String msg) {
    // Both invoke overloads ignore kind and differ only by the Throwable argument, which picks the
    // target.
    AiSpeechLogUtil.dispatchLog(level, tag, msg);
  }

  @Override
  public void invoke(int level, String tag, String msg, Throwable throwable) {
    ModeUtil.logAiSpeech(level, tag, msg, throwable);
  }

  @Override
  public GraphRequest createPostRequest(
      AccessToken token, String path, JSONObject params, GraphRequest.Callback callback) {
    return FacebookSdk.b(token, path, params, callback);
  }

  @Override
  public void onReceiveReferrerUrl(String referrerUrl) {
    AppEventsLoggerImpl.a(referrerUrl);
  }

  @Override
  public void onCompleted(boolean z) {
    // Kind 25 is not listed, so it shares the default branch with every other unlisted kind.
    switch (kind) {
      case 20 -> FacebookSdk.g(z);
      case 21 -> FacebookSdk.f(z);
      case 22 -> FacebookSdk.a(z);
      case 23 -> FacebookSdk.c(z);
      case 24 -> FacebookSdk.h(z);
      case 26 -> AppEventsManager$start$1.j(z);
      case 27 -> AppEventsManager$start$1.n(z);
      case 28 -> AppEventsManager$start$1.l(z);
      default -> AppEventsManager$start$1.i(z);
    }
  }

  @Override
  public void f(BillingResult billingResult, List purchases) {
    // Only kind 17 routes to W4PlusSubsRecovery. All other kinds go to IxleFenSubsRecovery.
    switch (kind) {
      case 17 -> W4PlusSubsRecovery.handlePurchasesResult(billingResult, purchases);
      default -> IxleFenSubsRecovery.handlePurchasesResult(billingResult, purchases);
    }
  }

  @Override
  public void log(
      int level, String logGroup, String logContext, Exception exception) {
    switch (kind) {
      // Only kind 10 reaches logCreateLevel; all other kinds log through logResumeLevel.
      case 10 -> BleScanActivity.logCreateLevel(level, logGroup, logContext, exception);
      default -> BleScanActivity.logResumeLevel(level, logGroup, logContext, exception);
    }
  }

  @Override
  public void callWebService(RequestContext requestContext, ResponseWriter responseWriter) {
    // Kinds 12 and 13 get their own handlers; any other kind, including 0, uses
    // handleDefaultRequest.
    switch (kind) {
      case 12 -> WebService.handlePrimaryRequest(requestContext, responseWriter);
      case 13 -> WebService.handleSecondaryRequest(requestContext, responseWriter);
      default -> WebService.handleDefaultRequest(requestContext, responseWriter);
    }
  }
}
