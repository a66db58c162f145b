/* Stand-in for the ft (Guance) analytics SDK's bound-user bean (not served on Maven Central), under
 * the name FTStatManager gives it: a the user name, b the user id, c the email, d the extra data.
 * (The tree's com.ft.sdk.garble.bean.UserData is another version of it, with a session id and no
 * email.) */
package com.ft.sdk.garble.bean;

import java.util.HashMap;

public final class j_2 {
    public String a;
    public String b;
    public String c;
    public HashMap<String, Object> d;
}
