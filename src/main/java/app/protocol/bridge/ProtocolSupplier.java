/*
 * Kotlin Function0 whose invoke takes no input, so its result depends only on the stored type and
 * the handler that type selects.
 */
package app.protocol.bridge;

import co.rendania.blemanager.protocol.w_series.IProtocolW3;
import co.rendania.blemanager.protocol.w_series.IProtocolW4Pro;
import co.rendania.blemanager.protocol.w_series.IProtocolWSeries;

import kotlin.jvm.functions.Function0;

/**
 * 按序号调用对应协议的默认成功处理
 */
public final class ProtocolSupplier implements Function0 {

    /**
     * 0–4 select IProtocolW3 handlers, 5–16 select IProtocolW4Pro handlers, and any other value
     * selects IProtocolWSeries.DefaultImpls.b. The numbering is independent of
     * ProtocolErrorMapper's: type 5 here calls IProtocolW4Pro.DefaultImpls.o, but there it calls
     * IProtocolW3.DefaultImpls.e.
     */
    public final int type;

    public ProtocolSupplier(final int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                return IProtocolW3.DefaultImpls.c();
            }
            case 1: {
                return IProtocolW3.DefaultImpls.q();
            }
            case 2: {
                return IProtocolW3.DefaultImpls.F();
            }
            case 3: {
                return IProtocolW3.DefaultImpls.a();
            }
            case 4: {
                return IProtocolW3.DefaultImpls.C();
            }
            case 5: {
                return IProtocolW4Pro.DefaultImpls.o();
            }
            case 6: {
                return IProtocolW4Pro.DefaultImpls.c();
            }
            case 7: {
                return IProtocolW4Pro.DefaultImpls.i();
            }
            case 8: {
                return IProtocolW4Pro.DefaultImpls.g();
            }
            case 9: {
                return IProtocolW4Pro.DefaultImpls.j();
            }
            case 10: {
                return IProtocolW4Pro.DefaultImpls.s();
            }
            case 11: {
                return IProtocolW4Pro.DefaultImpls.a();
            }
            case 12: {
                return IProtocolW4Pro.DefaultImpls.k();
            }
            case 13: {
                return IProtocolW4Pro.DefaultImpls.m();
            }
            case 14: {
                return IProtocolW4Pro.DefaultImpls.w();
            }
            case 15: {
                return IProtocolW4Pro.DefaultImpls.b();
            }
            case 16: {
                return IProtocolW4Pro.DefaultImpls.r();
            }
        }

        // Reached for any type outside 0–16, since every listed case returns.
        return IProtocolWSeries.DefaultImpls.b();
    }

}
