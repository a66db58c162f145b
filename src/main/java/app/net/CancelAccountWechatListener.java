/*
 * A subclass that only passes fixed arguments and the given connection to the base builder's
 * constructor.
 */
package app.net;

import app.dialog.AlertDialogBuilder;

public final class CancelAccountWechatListener extends AlertDialogBuilder {
    public CancelAccountWechatListener(com.jieli.jl_bt_ota.impl.t_2 connection) {
        super(16, connection, new com.google.gson.internal.e_2(8), false);
    }
}
