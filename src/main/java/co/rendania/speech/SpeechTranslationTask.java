/*
 * Holds one unit of speech work: its kind, the workId linking it to a worker, the request to run,
 * the response filled in as results arrive, and a caller tag in userData.
 */
package co.rendania.speech;

public class SpeechTranslationTask<Q, R> {
    /**
     * Each kind has a distinct power-of-two value.
     */
    public enum TaskType {
        PICK(2),
        ASR(4),
        MT(8),
        TTS(16),
        PLAY(32),
        ;

        /**
         * Returns the same numbers as value(); a null type throws NullPointerException at the
         * switch.
         */
        public static int getValue(TaskType type) {
            switch (type) {
                case PLAY:
                    return 32;
                case TTS:
                    return 16;
                case MT:
                    return 8;
                case ASR:
                    return 4;
                case PICK:
                default:
                    return 2;
            }
        }

        private int mState;

        private TaskType(int index) {
            mState = index;
        }

        public int value() {
            return this.mState;
        }
    }

    public TaskType type;
    public long workId;
    public SpeechRequest<Q> request;
    public SpeechResponse<R> response;
    public String userData;
    public boolean isLast;


    public SpeechTranslationTask(){
    }

    /**
     * Only this constructor creates request and response; after the no-arg one both stay null.
     */
    public SpeechTranslationTask(TaskType type, long workId, String name) {
        request = new SpeechRequest<Q>();
        response = new SpeechResponse<R>();
        this.type = type;
        this.userData = name;
        this.workId = workId;
    }
}
