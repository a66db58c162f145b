/*
 * Constant string keys for the video kinds and the file suffixes for media files and resource
 * archives, all fixed at compile time.
 */
package co.rendania.new_user.constant

object VideoTypeConstants {

    const val TRANSLATOR_TALKING1 = "translator_talking1"
    const val TRANSLATOR_TALKING2 = "translator_talking2"
    const val TRANSLATOR_TALKING3 = "translator_talking3"
    const val INTRO_LOOPING   = "intro_looping"   // 简介循环视频
    const val FIRST_LOOPING   = "first_looping"
    const val SECOND_LOOPING = "second_looping"

    const val MEDIA_TYPE = ".mp4"
    const val RESOURCES_ZIP_TYPE = ".zip"
}
