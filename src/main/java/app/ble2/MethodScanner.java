/*
 * Finds the public, concrete, non-static instance methods declared along a class chain and indexes
 * them by a string key made from an alias or method name plus the parameter types.
 * findAnnotatedMethods walks from Ble$coreObserver$1 up through its superclasses while each one
 * stays assignable to l_2, drops repeated signatures, then keys each kept method with
 * buildMethodKey. Non-empty results go into the shared static cache, which each call checks first.
 */
package app.ble2;

import app.annotation.MethodAlias;

import cn.wandersnail.ble.l_2;

import co.rendania.ble.Ble$coreObserver$1;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MethodScanner {
    /**
     * Thread-safe map shared by every scanner. Empty results are never stored, so a chain without
     * qualifying methods is scanned again on each call.
     */
    public static final ConcurrentHashMap<Class<?>, Map<String, Method>> cache = new ConcurrentHashMap<>();

    /**
     * Uses the tag when it is non-empty and the name otherwise, then appends a comma and each
     * type's toString. Example: tag "", name "onRead" and types {String.class, int.class} give
     * "onRead,class java.lang.String,int". An alias replaces the method name in the key, so two
     * methods with the same alias and parameter types share one key.
     */
    public static String buildMethodKey(String tag, String name, Class<?>[] types) {
        StringBuilder sb = new StringBuilder();
        if (tag.isEmpty()) sb.append(name); else sb.append(tag);
        for (Class<?> t : types) sb.append(",").append(t);
        return sb.toString();
    }

    public final Map<String, Method> findAnnotatedMethods(Ble$coreObserver$1 observer) {
        Map<String, Method> cachedResult = cache.get(observer.getClass());
        if (cachedResult != null) {
            return cachedResult;
        }

        Map<String, Method> resultMap = new HashMap<>();
        List<Method> seen = new ArrayList<>();
        Class<?> current = Ble$coreObserver$1.class;
        // The walk stops at a null superclass, at an interface, or at the first class not
        // assignable to l_2, so ancestors above that point add nothing.
        while (current != null && !current.isInterface() && l_2.class.isAssignableFrom(current)) {
            Method[] declaredMethods;
            try {
                // If reflection fails for one class, that level is skipped and the walk goes on to
                // its superclass.
                declaredMethods = current.getDeclaredMethods();
            } catch (Throwable ignore) {
                declaredMethods = null;
            }

            if (declaredMethods != null) {
                for (Method m : declaredMethods) {
                    int modifiers = m.getModifiers();
                    if (!Modifier.isPublic(modifiers)) {
                        continue;
                    }
                    // Together with the public check, this leaves only concrete instance methods
                    // and drops compiler-generated ones.
                    if ((modifiers & (Modifier.ABSTRACT | Modifier.STATIC | 0x1000 /* Synthetic */ | 0x0040 /* Bridge */)) != 0) {
                        continue;
                    }

                    boolean add = true;
                    // if subclass override method return type is different, both will be added.
                    for (Method m2 : seen) {
                        // A method is dropped only when a kept one matches its name, its return
                        // type and every parameter class by identity. Subclasses are visited
                        // first, so the subclass override is the one kept.
                        if (m2.getName().equals(m.getName()) && m2.getReturnType().equals(m.getReturnType())) {
                            Class<?>[] params2 = m2.getParameterTypes();
                            Class<?>[] params3 = m.getParameterTypes();
                            if (params2.length == params3.length) {
                                boolean diff = false;
                                for (int i = 0; i < params2.length; i++) {
                                    if (params2[i] != params3[i]) {
                                        diff = true;
                                        break;
                                    }
                                }
                                if (!diff) {
                                    add = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (add) {
                        seen.add(m);
                    }
                }
            }

            current = current.getSuperclass();
        }

        for (Method m : seen) {
            AccentCallback ac = m.getAnnotation(AccentCallback.class);
            MethodAlias alias = m.getAnnotation(MethodAlias.class);
            // A method without MethodAlias passes an empty tag, so its key falls back to the
            // method name.
            String key = buildMethodKey(alias == null ? "" : alias.value(), m.getName(), m.getParameterTypes());
            // Colliding keys overwrite each other, so the method later in seen order wins.
            resultMap.put(key, m);
        }

        if (!resultMap.isEmpty()) {
            cache.put(Ble$coreObserver$1.class, resultMap);
        }
        return resultMap;
    }
}
