/*
 * Recognition request extended with a public dstCode that, like srcCode, accepts any object.
 */
package co.rendania.tmkengine;

public class JsonSpeechTranslationRequest extends JsonRecognizeRequest {
    public Object dstCode;

    public void setDstCode(Object dstCode) {
        this.dstCode = dstCode;
    }
}
