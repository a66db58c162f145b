/*
 * Text translation request that adds the text and a string dstCode to the shared request fields,
 * serialized by toJSONString.
 */
package co.rendania.tmkengine;

public class JsonTranslateRequest extends JsonRequest {
    private String dstCode;
    private String text;

    public String getText() {
        return text;
    }
    public void setDstCode(String dstCode) {
        this.dstCode = dstCode;
    }
    public void setText(String text) {
        this.text = text;
    }
}
