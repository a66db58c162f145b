/*
 * Describes one unit of work in the speech pipeline: its kind, its request and response holders,
 * completion flags, and a next link that chains further tasks of the same kind.
 */
package co.rendania.speech;

public class SpeechTask<Q, R> {

    public long session;
    public String chkey;
    public TaskType type;
    public SpeechRequest<Q> request;
    public SpeechResponse<R> response;
    public boolean isLast;
    public boolean isFinished;

    public SpeechTask<Q, R> next;

    public SpeechTask(TaskType type, String chkey, long session) {
        this.request = new SpeechRequest<>();
        this.response = new SpeechResponse<>();
        this.type = type;
        this.chkey = chkey;
        this.session = session;
    }

    /**
     * Each kind is a distinct bit, so kinds can be OR'ed into a mask; getValue returns a kind's
     * bit and falls back to PICK by default.
     */
    static public enum TaskType {
        PICK(0b10),
        ASR(0b100),
        MT(0b1000),
        TTS(0b10000),
        PLAY(0b100000);

        private int mState = 0;

        static public int getValue(TaskType type) {
            switch (type) {
                case ASR:
                    return ASR.value();
                case MT:
                    return MT.value();
                case TTS:
                    return TTS.value();
                case PLAY:
                    return PLAY.value();
                case PICK:
                default:
                    return PICK.value();
            }
        }
        TaskType(int state) {
            this.mState = state;
        }

        public int value() {
            return this.mState;
        }
    }

}
