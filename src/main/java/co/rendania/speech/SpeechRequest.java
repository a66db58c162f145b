/*
 * Carries one speech request: the target module, a payload of type T, codes, an extra device
 * object and an options map. SpeakManager.play reads module, data and extDevice. The static
 * strings are option key names.
 */
package co.rendania.speech;

import java.util.Map;

public class SpeechRequest<T> {
    public String module;
    public T data;
    public String code;
    public String dstCode;
    public Object extDevice;
    public Map<String, Object> opts;


    public static String TTSGainValue = "TTSGainValue";//TTS增益值
    public static String ConversationId = "ConversationId";
    public static String OptsKeyTtsVoiceName = "OptsTtsVoiceName";
    public static String UseAiModelType = "UseAiModelType";
}
