/*
 * Holds one shared block size limit, which evaluates to 32.
 */
package speech.codec;

/**
 * 编解码常量。
 */
public abstract class CodecConstants {
    public static final int blockSizeLimit = Math.max(16, 32);
}
