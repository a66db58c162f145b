/*
 * Groups the translation target types, chat scene types and message kinds as nested enums.
 */
package com.w.ez_chat

object Enums {
    enum class EnumTranslateType {
        Message,
        Example
    }

    enum class EnumScence {
        FREE_CHAT,
        BUY_COFFEE,
        SCHOOL_LIBRARY,
        INTERVIEW_NEW_EMPLOYEE,
        AIRPORT_BOARDING_GATE,
        DATE
    }

    enum class EnumMsgType {
        Q,
        A,
        QE,
        AE,
        Err
    }
}
