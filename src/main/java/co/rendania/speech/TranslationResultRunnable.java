/*
 * Runnable that carries a manager, name, id, four strings, a flag and a
 * TmkCustomTranslationResult, and on run hands them to one of two
 * AiSpeechManager.lambda$runTranslateResult methods. The target is fixed by which constructor
 * overload is used, not by a variant argument.
 */
package co.rendania.speech;

import co.rendania.speech.jni.TmkCustomTranslationJni;

public final class TranslationResultRunnable implements Runnable {
    public final int variant;
    public final AiSpeechManager manager;
    public final String name;
    public final long id;
    public final String first;
    public final String second;
    public final boolean flag;
    public final String third;
    public final String fourth;
    public final TmkCustomTranslationJni.TmkCustomTranslationResult result;

    /**
     * Selects lambda$runTranslateResult$94 (variant 1); here the flag follows the first two
     * strings.
     */
    public TranslationResultRunnable(AiSpeechManager manager, String name, long id, String first, String second, boolean flag, String third, String fourth, TmkCustomTranslationJni.TmkCustomTranslationResult result) {
        this.variant = 1;
        this.manager = manager;
        this.name = name;
        this.id = id;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.result = result;
    }

    /**
     * Selects lambda$runTranslateResult$100 (variant 0); the flag precedes the strings, so the
     * overload Java picks depends only on where the boolean sits. Example: (m, n, 7L, true, "a",
     * "b", ...) reaches $100, while (m, n, 7L, "a", "b", true, ...) reaches $94.
     */
    public TranslationResultRunnable(AiSpeechManager manager, String name, long id, boolean flag, String first, String second, String third, String fourth, TmkCustomTranslationJni.TmkCustomTranslationResult result) {
        this.variant = 0;
        this.manager = manager;
        this.name = name;
        this.id = id;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.result = result;
    }

    @Override
    public final void run() {
        // Both targets receive the fields in the same order, whatever order the constructor took
        // them in.
        switch (this.variant) {
            case 0:
                AiSpeechManager.lambda$runTranslateResult$100(this.manager, this.name, this.id, this.first, this.second, this.flag, this.third, this.fourth, this.result);
                return;
            default:
                AiSpeechManager.lambda$runTranslateResult$94(this.manager, this.name, this.id, this.first, this.second, this.flag, this.third, this.fourth, this.result);
                return;
        }
    }
}
