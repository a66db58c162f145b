/*
 * Reports whether the running device's model string exactly matches one of a fixed list of names,
 * exposed through one shared instance.
 */
package co.rendania.btkit.sample;

import android.os.Build;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class MyUtil {

    @NotNull
    public static final MyUtil INSTANCE = new MyUtil();

    private MyUtil() {
    }

    public final boolean isX1() {
        final String model = Build.MODEL;
        final List<String> x1ProductModel = CollectionsKt.mutableListOf("W3Pro", "w3Pro", "x1", "X1", "TimekettleX1", "Rendania_X1", "Rendania-X1", "Rendania X1");
        // The match is exact and case-sensitive, so each casing variant needs its own entry.
        return x1ProductModel.contains(model);
    }
}
