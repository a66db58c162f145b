package co.rendania.speech.utils;

/**
 * A language as the engines see it: the app's standard code (for example "zh-CN") and the code the
 * chosen engine uses for it, which the engine's platformCode(standardCode) gives.
 */
public class Language {
    public String standardCode;
    public String platformCode;

    public Language(String standardCode, String platformCode) {
        this.standardCode = standardCode;
        this.platformCode = platformCode;
    }

    @Override
    public String toString() {
        return standardCode + "(" + platformCode + ")";
    }
}
