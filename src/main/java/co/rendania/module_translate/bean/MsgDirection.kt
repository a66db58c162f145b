package co.rendania.module_translate.bean

/**
 * Which side of the conversation a message shows on; value is its item type in the message
 * lists.
 */
enum class MsgDirection(val value: Int) {
    Left(0),
    Right(1),
    Up(2),
    Down(3),
    freeTalkPhone(4)
}
