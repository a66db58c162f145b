/*
 * Holds the result side of a speech task: an error, two completion flags, the engine name,
 * original and corrected text, and typed payloads. SpeakManager.play fills in error and engine.
 * ResponseMessage describes one streamed message with its request id, audio bytes, interim texts
 * and custom-translation regions. Each region is a word with an integer start and length.
 */
package co.rendania.speech;

import java.util.List;

public class SpeechResponse<T> {
    public SpeechError error;
    public boolean isFinished; //表示 current 所有数据全部返回
    public boolean isLast; //表示全部数据都返回
    public String engine;
    public String originalText; // 原始文本
    public String correctedText; // 修正文本
    public T data;
    public T tdata;


    public static class ResponseMessage{
        public int type; // 消息类型
        public long id;//请求ID
        public byte[] ttsData;
        public String asrText; //中间 asr
        public String mtText; //中间mt
        public boolean isFinished; //表示 current 所有数据全部返回
        public boolean isLast; //表示全部数据都返回
        public String engine;
        public String srcCode;
        public String dstCode;
        // #region 高级指定，高级翻译
        public boolean isCustomTranslation; //是否是高级翻译
        public String originalText; // 原始文本
        public String correctedText; // 修正文本
        public List<CustomTranslationRegion> asrRegionOfCustomTranslation; //自定义翻译ASR转义的数组
        public List<CustomTranslationRegion> mtRegionOfCustomTranslation; //自定义翻译MT转义的数组
        // #endregion
    }

    public static class CustomTranslationRegion {
        public String word;
        public int start;
        public int length;
    }
}
