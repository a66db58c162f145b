package com.jalrofen.other;

public enum ResultStatus {

    /**
     * Normal operation.
     */
    SUCCESS,
    /**
     * Error or problem.
     */
    FAIL,

    /**
     * A third state, so a result that is not SUCCESS need not be FAIL.
     */
    IN_PROGRESS;
}
