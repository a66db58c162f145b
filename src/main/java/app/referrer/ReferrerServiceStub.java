/*
 * Abstract Binder base for the install-referrer service that declares only a transaction code
 * constant of 0.
 */
package app.referrer;

import android.os.Binder;
import android.os.IInterface;

/**
 * InstallReferrer Binder
 */
public abstract class ReferrerServiceStub extends Binder implements AttemptResultCallback, IInterface {

    public static final int transactionCode = 0;
}
