/*
 * Proxy handler that wraps a native function pointer as a Function, using the call flags and the
 * "string-encoding" option. Three identity methods are answered locally: the string form, the hash
 * code and equality. Every other call goes to Function.P, together with the "invoking-method"
 * entry from the options map. Before that call, Function.g.h decides whether varargs arguments are
 * expanded with Function.O.
 */
package com.sun.jna;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

/** Invocation handler that forwards proxy calls to a native function pointer. */
public final class e_2 implements InvocationHandler {

    public final Function a;
    /**
     * The options map given at construction, kept as is and read again on each call for
     * "invoking-method".
     */
    public final HashMap b;

    public e_2(Pointer pointer, int callFlags, HashMap options) {
        this.b = options;
        this.a = new Function(pointer, callFlags, (String) options.get("string-encoding"));
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        // This branch calls getDeclaringClass on the "invoking-method" entry, so that entry must
        // be present for the string form to work.
        if (q.d_2.equals(method)) {
            return androidx.constraintlayout.core.parser.a_2.l(f.b(((Method) this.b.get("invoking-method")).getDeclaringClass()), MessageFormats.StringFormatter.concat("Proxy interface to " + this.a, " ("), ")");
        } else if (q.e.equals(method)) {
            // The handler's own hash code is returned, so every proxy sharing this handler reports
            // the same value.
            return Integer.valueOf(hashCode());
        } else {
            if (q.f.equals(method)) {
                boolean same = false;
                Object other = args[0];
                // Two proxies are equal only when they share this exact handler; a non-proxy
                // argument or null gives false.
                if (other != null && Proxy.isProxyClass(other.getClass())) {
                    if (Proxy.getInvocationHandler(other) == this) {
                        same = true;
                    }
                    Q_2 varArgsCheck = Function.g;
                    return Boolean.valueOf(same);
                }
                return Boolean.FALSE;
            }
            // Whether to call Function.O depends on the mode of Function.g; with mode 0 the array
            // goes through untouched.
            Object[] callArgs = Function.g.h(method) ? Function.O(args) : args;
            Class<?> returnType = method.getReturnType();
            Function function = this.a;
            HashMap options = this.b;
            Method invokingMethod = (Method) options.get("invoking-method");
            // When "invoking-method" is missing, null is passed for both the method and its
            // parameter types.
            return function.P(invokingMethod, invokingMethod != null ? invokingMethod.getParameterTypes() : null, returnType, callArgs, options);
        }
    }
}
