/*
 * Static setup builds a client key and a SignInApiBuilder as DEFAULT_OPTIONS, then the Api named
 * SignIn.API from them.
 */
package auth.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

/** * SignIn API 定义 */
public abstract class SignInApi {
    public static final SignInApiBuilder DEFAULT_OPTIONS;
    public static final Api API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        DEFAULT_OPTIONS = new SignInApiBuilder();
        // These scopes are created and not kept.
        new Scope("profile");
        new Scope("email");
        API = new Api("SignIn.API", DEFAULT_OPTIONS, clientKey);
    }
}
