/*
 * Adapts a two-argument function into a Comparator. compare passes the stored function and both
 * operands to one of two static comparison helpers, picked by the selector: 0 goes to FileUtils,
 * and every other value goes to WebService.
 */
package co.rendania.etuner_file;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class DispatchComparator implements Comparator {
    // Chooses which comparison this instance forwards to.
    public final int selector;
    /**
     * compare casts this to DispatchFunction2, so a Function2 of any other class raises
     * ClassCastException when compare runs.
     */
    public final Function2 function;

    public DispatchComparator(Function2 function2, int selector) {
        this.selector = selector;
        this.function = function2;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.selector) {
            case 0:
                return FileUtils.compareWith((DispatchFunction2) this.function, first, second);
            default:
                return WebService.compareWith((DispatchFunction2) this.function, first, second);
        }
    }
}
