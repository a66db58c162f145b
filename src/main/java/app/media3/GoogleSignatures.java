/*
 * Lists the two signature entries, first then second, that signature checks match against.
 */
package app.media3;

public abstract class GoogleSignatures {
    public static final BaseActivityProvider[] signatures = {IntArgLambda.firstSignature, IntArgLambda.secondSignature};
}
