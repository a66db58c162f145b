/*
 * Recognition request that adds an opus flag, false by default, to the common request fields.
 */
package co.rendania.tmkengine;

public class JsonRecognizeRequest extends JsonRequest {
    /**
     * 是否使用opus编码
     */
    private boolean opus;

    public boolean isOpus() {
        return opus;
    }

    public void setOpus(boolean opus) {
        this.opus = opus;
    }
}
