/*
 * Kotlin Function1 that forwards a TmkBleError to one default error handler, fixed by the type
 * given at construction, and returns that handler's result. One class thus serves every handler,
 * with each instance bound to a single one.
 */
package app.protocol.bridge;

import co.rendania.blemanager.error.TmkBleError;
import co.rendania.blemanager.protocol.w_series.IProtocolW3;
import co.rendania.blemanager.protocol.w_series.IProtocolW4Pro;
import co.rendania.blemanager.protocol.w_series.IProtocolWSeries;

import kotlin.jvm.functions.Function1;

/**
 * 按序号把 TmkBleError 交给对应协议的默认错误处理
 */
public final class ProtocolErrorMapper implements Function1 {

    /**
     * Set once: 0–10 select IProtocolW3 handlers, 11–22 select IProtocolW4Pro handlers, and any
     * other value, negatives included, selects IProtocolWSeries.DefaultImpls.a.
     */
    public final int type;

    public ProtocolErrorMapper(final int type) {
        this.type = type;
    }

    /**
     * The argument must be a TmkBleError; any other object throws ClassCastException before a
     * handler runs, and null passes the cast unchanged. Example: type 12 calls
     * IProtocolW4Pro.DefaultImpls.f, while type 23 falls to the default.
     */
    @Override
    public final Object invoke(final Object argument) {
        TmkBleError error;

        switch (type) {
            // Renumbering a case silently rebinds every instance created with that number.
            case 0: {
                error = (TmkBleError) argument;
                return IProtocolW3.DefaultImpls.n(error);
            }
            case 1: {
                error = (TmkBleError) argument;
                return IProtocolW3.DefaultImpls.z(error);
            }
            case 2: {
                error = (TmkBleError) argument;
                return IProtocolW3.DefaultImpls.B(error);
            }
            case 3: {
                error = (TmkBleError) argument;
                return IProtocolW3.DefaultImpls.l(error);
            }
            case 4: {
                error = (TmkBleError) argument;
                return IProtocolW3.DefaultImpls.s(error);
            }
            case 5: {
                error = (TmkBleError) argument;
                return IProtocolW3.DefaultImpls.e(error);
            }
            case 6: {
                error = (TmkBleError) argument;
                return IProtocolW3.DefaultImpls.E(error);
            }
            case 7: {
                error = (TmkBleError) argument;
                return IProtocolW3.DefaultImpls.t(error);
            }
            case 8: {
                error = (TmkBleError) argument;
                return IProtocolW3.DefaultImpls.j(error);
            }
            case 9: {
                error = (TmkBleError) argument;
                return IProtocolW3.DefaultImpls.u(error);
            }
            case 10: {
                error = (TmkBleError) argument;
                return IProtocolW3.DefaultImpls.p(error);
            }
            // The numbering continues from the IProtocolW3 cases rather than restarting at 0.
            case 11: {
                error = (TmkBleError) argument;
                return IProtocolW4Pro.DefaultImpls.d(error);
            }
            case 12: {
                error = (TmkBleError) argument;
                return IProtocolW4Pro.DefaultImpls.f(error);
            }
            case 13: {
                error = (TmkBleError) argument;
                return IProtocolW4Pro.DefaultImpls.l(error);
            }
            case 14: {
                error = (TmkBleError) argument;
                return IProtocolW4Pro.DefaultImpls.p(error);
            }
            case 15: {
                error = (TmkBleError) argument;
                return IProtocolW4Pro.DefaultImpls.x(error);
            }
            case 16: {
                error = (TmkBleError) argument;
                return IProtocolW4Pro.DefaultImpls.n(error);
            }
            case 17: {
                error = (TmkBleError) argument;
                return IProtocolW4Pro.DefaultImpls.q(error);
            }
            case 18: {
                error = (TmkBleError) argument;
                return IProtocolW4Pro.DefaultImpls.u(error);
            }
            case 19: {
                error = (TmkBleError) argument;
                return IProtocolW4Pro.DefaultImpls.v(error);
            }
            case 20: {
                error = (TmkBleError) argument;
                return IProtocolW4Pro.DefaultImpls.t(error);
            }
            case 21: {
                error = (TmkBleError) argument;
                return IProtocolW4Pro.DefaultImpls.e(error);
            }
            case 22: {
                error = (TmkBleError) argument;
                return IProtocolW4Pro.DefaultImpls.h(error);
            }
        }

        // Reached for any type outside 0–22, since every listed case returns.
        error = (TmkBleError) argument;
        return IProtocolWSeries.DefaultImpls.a(error);
    }
}
