/*
 * Builds an array of the requested size in the IntFunction form that Stream.toArray accepts.
 * Selector 0 builds String arrays and any other value builds File arrays, both through
 * TmkEngineTestActivity.
 */
package co.rendania.example;

import java.util.function.IntFunction;

public final class TestActivityIntMapper implements IntFunction {
    // Chooses which array factory this instance forwards to.
    public final int selector;

    public TestActivityIntMapper(int selector) {
        this.selector = selector;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int size) {
        switch (this.selector) {
            case 0:
                return TmkEngineTestActivity.createStringArray(size);
            default:
                return TmkEngineTestActivity.createFileArray(size);
        }
    }
}
