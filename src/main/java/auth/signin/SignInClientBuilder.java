/*
 * Client builder whose buildClient never returns a client: it hands options to
 * SignalHelpers.requireNull, then throw null raises a NullPointerException.
 */
package auth.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import co.rendania.w4.signal.SignalHelpers;

/** * SignInClient 构建 */
public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Any exception from requireNull comes first; otherwise the throw below ends every call.
        SignalHelpers.requireNull(options);
        throw null;
    }
}
