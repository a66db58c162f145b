/*
 * Closes the leaving room via SpeechManager unless its name is empty.
 */
package co.rendania.agora

private suspend fun closeLeavingRoom(leavingRoomName: String) {
    if (leavingRoomName.isNotEmpty()) {
        SpeechManager.closeRoom(leavingRoomName)
    }
}
