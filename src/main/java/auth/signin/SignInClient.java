/*
 * Client contract adding connect and requestCallback, which takes a zact callback.
 */
package auth.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zact;

/** * SignInClient 操作 */
public interface SignInClient extends Api.Client {
    void requestCallback(zact callback);

    void connect();
}
