/*
 * Sets up a callback Method for use: for each parameter whose type is an IntegerType it stores a
 * z_2 converter at the same index, leaving null for all other types. For an IntegerType return
 * type it calls z_2.b on that class. It then makes the method accessible and turns a refusal into
 * an IllegalArgumentException.
 */
package com.sun.jna;

import java.lang.reflect.Method;

public final class d implements b_2 {
    public final FromNativeConverter[] c;
    public final Method b;

    public d(Method method) {
        this.b = method;
        Class<?>[] params = method.getParameterTypes();
        Class<?> rclass = method.getReturnType();
        // There is one slot per parameter, so index i here lines up with argument i.
        this.c = new FromNativeConverter[params.length];
        if (IntegerType.class.isAssignableFrom(rclass)) {
            z_2.b(rclass);
        }
        // integer-type parameters get a converter, the rest are left null
        for (int i = 0; i < this.c.length; i++) {
            Class<?> ptype = params[i];
            if (IntegerType.class.isAssignableFrom(ptype)) {
                this.c[i] = new z_2(ptype);
            }
        }
        // Without accessibility a later reflective call could fail, so the problem shows up here
        // at construction instead.
        if (!method.isAccessible()) {
            try {
                method.setAccessible(true);
            }
            catch(SecurityException e) {
                throw new IllegalArgumentException("Callback method is inaccessible, make sure the interface is public: " + method);
            }
        }
    }
}
