/*
 * Holds per-session settings for a speech pipeline and the tasks created for it, and splits a
 * growing recognition transcript into sentences. The task kinds a session wants are stored as
 * OR'ed bits by setTaskType and tested by checkTaskType. Each kind's tasks form a singly linked
 * chain, and setTask appends to the tail that getLastTask finds. The nested SentenceParser is fed
 * successive partial transcripts through hasNewSentence. It compares each one with the text
 * already emitted, uses edit-distance similarity to find where the new part starts, and passes
 * finished sentences to a callback.
 */
package co.rendania.speech;

import co.rendania.speech.utils.AiSpeechLogUtil;
import app.log.Logger2;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechSessionContext {

    private final static String TAG = "SpeechRealContext";
    /**
     * Session timestamp; getTaskInstance passes it to every new task as that task's session value.
     */
    public long timestamp;
    public String chkey;
    /**
     * Source language code, used by ASR and MT requests; dstCode is the target code, used by MT
     * and TTS requests.
     */
    public String code;
    public String dstCode;
    public HashMap options;
    public Object extDevice;

    public SpeechSessionContext(long timestamp, String chkey, String code, String dstCode, HashMap<?, ?> options) {
        this.timestamp = timestamp;
        this.chkey = chkey;
        this.code = code;
        this.dstCode = dstCode;
        this.options = options;
    }

    /**
     * Head task for each kind; later tasks of the same kind hang off the head through
     * SpeechTask.next, so this map holds only the first task of each chain.
     */
    public HashMap<SpeechTask.TaskType, SpeechTask<?, ?>> tasks = new HashMap<>();
    /**
     * Bit set of the task kinds this session runs, built by setTaskType from TaskType values.
     */
    private int type;
    public boolean invalid = false;
    public SentenceParser sentenceParser = new SentenceParser();
    /**
     * 判断是否包含某个任务
     */
    public boolean checkTaskType(SpeechTask.TaskType type) {
        // For example, after setTaskType({ASR, MT}) the mask is 0b1100, so MT gives 0b1000 and
        // true, while TTS gives 0 and false.
        return(this.type & SpeechTask.TaskType.getValue(type)) != 0;
    }
    /**
     * Returns the head of the chain, or null when no task of that kind was set.
     */
    public SpeechTask getFirstTask(SpeechTask.TaskType type) {
        return tasks.get(type);
    }
    /**
     * Follows next links from the head to the tail; returns null when the kind has no chain.
     */
    public SpeechTask getLastTask(SpeechTask.TaskType type) {
        SpeechTask task = tasks.get(type);
        if (task != null) {
            SpeechTask next = task.next;
            while (next != null) {
                task = next;
                next = task.next;
            }
        }
        return task;
    }


    public static void main(String[] args) {
        System.out.println(SpeechTask.TaskType.PICK);

    }

    /**
     * Builds a new task that is not yet stored, stamped with this session's chkey and timestamp,
     * and fills its language codes by kind: ASR takes the source code, MT takes both, and TTS
     * takes the target code; PICK and PLAY get none. The caller must pass the task to setTask to
     * register it.
     */
    public SpeechTask getTaskInstance(SpeechTask.TaskType type) {
        SpeechTask task = new SpeechTask(type, chkey, timestamp);
        switch (type) {
            case ASR:
                task.request.code = code;
                break;
            case MT:
                task.request.code = code;
                task.request.dstCode = dstCode;
                break;
            case TTS:
                task.request.code = dstCode;
                break;
            case PICK:
                break;
        }
        return task;
    }
    /**
     * Looks at stored tasks, not at the declared mask checked by checkTaskType.
     */
    public boolean hasTask(SpeechTask.TaskType type) {
        return tasks.get(type) != null;
    }
    /**
     * Starts the chain when the kind has none, otherwise links the task after the current tail.
     */
    public void setTask(SpeechTask.TaskType type, SpeechTask task) {
        SpeechTask lastTask = getLastTask(type);
        if (lastTask == null) {
            tasks.put(type, task);
        } else {
            lastTask.next = task;
        }
    }
    /**
     * Only adds bits and never clears them, so repeated calls accumulate kinds.
     */
    public void setTaskType(SpeechTask.TaskType[] types) {
        for(int i = 0; i < types.length; i++) {
            type |= SpeechTask.TaskType.getValue(types[i]);
        }
        AiSpeechLogUtil.d(TAG,"setTaskType: " + type);
    }

    /**
     * Stateful splitter: cacheText holds what has already been emitted for the current utterance,
     * and additionStep raises the byte threshold after a failed split; hasNewSentence3 resets both
     * when the final result arrives.
     */
    static public class SentenceParser {
        // 长时文本偏移(单位: 字节)
        int Step = 30;

        /**
         * A leading run of ASCII or full-width sentence punctuation, stripped so a new sentence
         * does not start with the previous sentence's mark.
         */
        private final static String PrefixPuncRegex = "^[,.!?;，。！？；]+";
        /**
         * Sentence-ending marks not followed by a digit, so the decimal point in "3.5" is not a
         * break; matcher.end() gives the index just after the mark.
         */
        private final static String BreakRegex = "(?!\\d+)[.!?;。！？；](?!\\d+)";
        /**
         * Same rule for ASCII and full-width commas, so "1,000" is not split.
         */
        private final static String CommaBreakRegex = "(?!\\d+)[,，](?!\\d+)";
        /**
         * Set by hasNewSentence; relaxes the comma rule in findMultilCommaPunctuation.
         */
        private boolean isUseAi = false;

        /**
         * 删除开头标点
         */
        public String deleteLeadingPunc(String input) {
            // Anchored at ^, so only the first run is removed: "，。hello" becomes "hello".
            Pattern pattern = Pattern.compile(PrefixPuncRegex);
            Matcher matcher = pattern.matcher(input);
            return matcher.replaceAll("");
        }

        /**
         * 寻找终止标点
         */
        public int findFirstPunctuation(String message) {
            Pattern pattern = Pattern.compile(BreakRegex);
            Matcher matcher = pattern.matcher(message);
            if(matcher.find())
                return matcher.end();
            return -1;
        }

        public int findLastPunctuation(String message) {
            // A match end is at least 1, so only -1 falls through to the comma search.
            int penIdx = findPeriodPunctuation(message); //寻找句号
            if (penIdx > 0) {
                return penIdx;
            } else {
                int commaIdx = findMultilCommaPunctuation(message);  //寻找逗号
                return commaIdx;
            }
        }

        public int findMultilCommaPunctuation(String message) {
            Pattern pattern = Pattern.compile(CommaBreakRegex);
            Matcher matcher = pattern.matcher(message);
            int matchCount = 0;
            int index = -1;
            while(matcher.find()) {
                matchCount++;
                index = matcher.end();
            }
            // Without AI, a split needs more than two commas and a prefix whose byte length halved
            // exceeds Step/2 = 15; with AI, one comma and a prefix of more than 15 bytes suffice.
            // Example without AI: three commas ending a 34-byte prefix give 34/2 = 17 > 15, so the
            // index is returned, while a 30-byte prefix gives 15 and -1.
            int startCommaCount = isUseAi ? 0 : 2;
            if(index < 0) {         // 没找到逗号
                return -1;
            }
            // 逗号数量足够且长度超过步长一半时才断句
            String cache = message.substring(0, index);
            int length = isUseAi ? cache.getBytes().length : cache.getBytes().length / startCommaCount;
            if (matchCount > startCommaCount && length > Step / 2) {
                return index;
            }
            return -1;
        }

        /**
         * Keeps the end of the last match, so everything up to the final sentence mark becomes one
         * sentence.
         */
        public int findPeriodPunctuation(String message) {
            Pattern pattern = Pattern.compile(BreakRegex);
            Matcher matcher = pattern.matcher(message);
            int matchCount = 0;
            int index = -1;
            while(matcher.find()) {
                matchCount++;
                index = matcher.end();
            }
            if(matchCount > 0){
                return index;
            }
            return -1;
        }

        /**
         * Lower-cased text already emitted for the current utterance; grows by each produced
         * sentence and is cleared when isLast is handled.
         */
        String cacheText = "";
        /**
         * Extra bytes required before the next split attempt; grows by Step each time no
         * punctuation is found.
         */
        int additionStep = 0;

        /**
         * 找出文本的新增部分
         */
        public String getRemainText(String text, String cache) {
            // Returns the part of text after the prefix that best matches cache, lower-cased and
            // without leading punctuation. An empty cache returns the whole text without
            // stripping, and identical text returns an empty string.
            long nowt = System.currentTimeMillis();
            String lowerText = text.toLowerCase();
            String lowerCache = cache.toLowerCase();
            if (cache.isEmpty()) {
                return lowerText;
            }
            if (text.equals(cache)) {
                return "";
            }
            /// 定位开始枚举匹配的位置 start
            int startMatchIndexLeft = 0, startMatchIndexRight;
            float startMatchValue = 0;
            // 每次枚举向右推进Step/6个字符
            if (cache.length() > Step) {
                startMatchIndexLeft = cache.length() - Step;
            }
            startMatchIndexRight = startMatchIndexLeft;
            // Coarse search: probes prefix lengths from the cache length minus Step in strides of
            // Step/6 = 5, for up to 11 probes, and stops at the first drop in similarity or at the
            // end of the text. Example: a 40-char cache starts at 10 and probes 15, 20, 25 and so
            // on; if 45 scores lower than 40, the right bound is 45.
            for (int i = 1; i < 12; i++) {
                int index = startMatchIndexLeft + Step / 6 * i;
                if (index > text.length()) {
                    startMatchIndexRight = text.length();
                    break;
                }
                float matchValue = getSimilarity(text.substring(0, index), lowerCache);
                if (startMatchValue > matchValue) {
                    startMatchIndexRight = index;
                    break;
                }
                startMatchValue = matchValue;
            }
            /// 定位开始枚举匹配的位置 end
            // 根据原文本和缓存文本 生成新文本

            float matchValue = 0;
            float lastValue = 0;
            float value;
            int remainIndex = 0;
            int count = 0;
            // Fine search: tries every prefix length in the two strides before the bound (35 to 44
            // in that example), keeps the best-scoring length as the cut point, and stops after
            // the score has fallen twice.
            for (int i = Math.max(startMatchIndexRight - Step / 6 * 2, 0); i < startMatchIndexRight; i++) {
                value = getSimilarity(text.substring(0, i), lowerCache);
                if (value > matchValue) {
                    remainIndex = i;
                    matchValue = value;
                } else if (lastValue > value) {
                    count++;
                }
                if (count == 2) {
                    break;
                }
                lastValue = value;
            }

            // remainIndex stays 0 when no prefix scored above 0, and then the whole text is
            // returned.
            String remain = lowerText.substring(remainIndex);
            Logger2.info(TAG, " 花费时间: " + (System.currentTimeMillis() - nowt) + " 剩余文本: " + remain);
            remain = deleteLeadingPunc(remain);
            return remain;
        }

        /**
         * Normalised similarity, 1 minus distance divided by the longer length: "abc" against
         * "abd" has distance 1 and scores 1 - 1/3 ≈ 0.67.
         */
        public float getSimilarity(String textB, String textA) {
            textB = textB.toLowerCase(Locale.getDefault());
            textA = textA.toLowerCase(Locale.getDefault());
            int n = textB.length();
            int m = textA.length();
            int editDistance = getEditDistance(textB, textA);
            float score = 1 - (float)editDistance / Math.max(n, m);
            return score;
        }
        /**
         * 字符串编辑距离
         */
        static private int getEditDistance(String a, String b) {
            int m = a.length();
            int n = b.length();

            // dp[i][j] is the cost of turning the first i chars of a into the first j chars of b
            // with unit insert, delete and substitute; time and memory are O(m·n).
            int[][] dp = new int[m + 1][n + 1];

            for (int i = 0; i <= m; i++) {
                dp[i][0] = i;
            }

            for (int j = 0; j <= n; j++) {
                dp[0][j] = j;
            }

            for (int i = 1; i <= m; i++) {
                for (int j = 1; j <= n; j++) {
                    if (a.charAt(i - 1) == b.charAt(j - 1)) {
                        dp[i][j] = dp[i - 1][j - 1];
                    } else {
                        dp[i][j] = Math.min(Math.min(dp[i - 1][j], dp[i][j - 1]), dp[i - 1][j - 1]) + 1;
                    }
                }
            }

            return dp[m][n];
        }


        /**
         * 产生新的句子的回调
         */
        public interface NewSentenceCallback {
            /**
             * produce
             * @param newSentence 新的句子
             */
            void produce(String newSentence);
        }

        /**
         * 查看是否有新的可以产生的句子
         */
        public void hasNewSentence(SpeechTask<Object, String> asrTask, String cacheText, NewSentenceCallback callback) {
            boolean isLast = asrTask.response.isLast;
            String text = asrTask.response.data;
            // The cacheText argument only decides isUseAi; hasNewSentence3 compares against the
            // parser's own cacheText field.
            isUseAi = cacheText != null && !cacheText.isEmpty();
            hasNewSentence3(text, isLast, callback);

        }

        public void hasNewSentence3(String text, boolean isLast, NewSentenceCallback callback) {
            // On the final result, whatever has not been emitted is produced as the last sentence,
            // and the state is reset for the next utterance even when nothing remains.
            if (isLast) {
                String remainText = getRemainText(text.toLowerCase(), cacheText);
                if (remainText.isEmpty()) {
                    cacheText = "";
                    additionStep = 0;
                    return;
                }
                cacheText += remainText;
                AiSpeechLogUtil.d(TAG, "语义断句 产生新句子: " + remainText + " 缓存句子: " + cacheText + " 当前句子(isLast=true): " + text);
                if (callback != null) {
                    callback.produce(remainText);
                }
                cacheText = ""; // 收敛后重置缓存句子
                additionStep = 0;
                return;
            }
            // Partial results are skipped until they exceed the emitted text by Step +
            // additionStep UTF-8 bytes: with 10 cached bytes and additionStep 0, a 39-byte text is
            // ignored and a 40-byte text is processed.
            int byteSize = text.getBytes(StandardCharsets.UTF_8).length;
            int cacheByteSize = cacheText.getBytes(StandardCharsets.UTF_8).length;
            // 达到 Step 以后
            if (byteSize - cacheByteSize < Step + additionStep){
                return;
            }
            AiSpeechLogUtil.d(TAG, "语义断句 将处理句子(" + (cacheByteSize) + "->" + byteSize + "), 缓存句子: " + cacheText + " 当前句子: " + text);
            String remainText = getRemainText(text.toLowerCase(), cacheText);
            int puncIndex = findLastPunctuation(remainText);
            // With no usable mark, the threshold rises by Step, so the next attempt waits for 30
            // more bytes.
            if(puncIndex <= 0){
                additionStep += Step;
                Logger2.info(TAG, "语义断句 未找到新标点的句子, 当前句子: " + text);
                return;
            }

            // Only the text up to the chosen mark is emitted; the rest is found again by
            // getRemainText on a later call.
            String newSentence = remainText.substring(0, puncIndex);
            AiSpeechLogUtil.d(TAG, "语义断句 产生新句子: " + newSentence + " 缓存句子: " + cacheText + " 当前句子: " + text);
            cacheText += newSentence;

            additionStep = 0;
            if (callback != null) {
                callback.produce(newSentence);
            }

        }

    }

    public List<String> finalMtResults;
    public String speakerType;
}
