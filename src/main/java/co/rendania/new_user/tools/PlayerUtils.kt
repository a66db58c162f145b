/*
 * Builds a muted, preconfigured ijkplayer instance and copies bundled asset files into the app's
 * internal files directory so they can be opened by path. getModelFilePath is the public entry for
 * the copy step. It calls copyFileIfNeed first and only then returns the absolute path, so the
 * path it returns points at a copied file. Any copy failure is rethrown, so no path is returned in
 * that case.
 */
package co.rendania.new_user.tools

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

object PlayerUtils {

    fun createPlayer(): IMediaPlayer {
        var player = IjkMediaPlayer()
        player.setOption(4, "opensles", 1)
        player.setOption(4, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32.toLong())
        player.setOption(4, "framedrop", 1)
        // With start-on-prepared set, playback begins once preparation finishes, without a
        // separate start call.
        player.setOption(4, "start-on-prepared", 1)
        player.setOption(4, "http-detect-range-support", 1)
        // 视频解码与旋转
        player.setOption(4, "mediacodec-auto-rotate", 0)
        player.setOption(4, "mediacodec-handle-resolution-change", 0)
        player.setOption(2, "skip_loop_filter", 48)
        player.setOption(2, "min-frames", 25)
        // Both channels are set to zero, so every player created here starts silent and callers
        // must raise the volume to hear sound.
        player.setVolume(0f, 0f)
        return player
    }

    private fun copyFileIfNeed(context: Context, modelName: String) {
        var inputStream: InputStream? = null
        var os: FileOutputStream? = null
        try {
            val file = File(context.filesDir, modelName)
            inputStream = context.assets.open(modelName)
            // Only the sizes are compared, so an existing file of the same length as the asset is
            // kept even if its content differs. A missing file reports length 0, so it is copied
            // unless the asset is empty.
            if (file.length() == inputStream.available().toLong()
            ) {
                try {
                    inputStream!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return
            }
            // Opening the stream truncates any older file of a different size before the new bytes
            // are written.
            os = FileOutputStream(file)
            val buffer = ByteArray(1024)
            var length = inputStream.read(buffer)
            // read returns -1 at end of stream, so the loop copies in chunks of up to 1024 bytes
            // until the asset is exhausted.
            while (length > 0) {
                os.write(buffer, 0, length)
                length = inputStream.read(buffer)
            }
            os.flush()
            try {
                os.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                inputStream!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // A non-null os means the target was already opened and possibly partly written.
            // Deleting it means the next call does not start from a truncated file, and the
            // rethrow lets the caller see the failure.
            if (os != null) {
                File(context.filesDir, modelName).delete()
            }
            throw e
        } catch (e: Throwable) {
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            throw e
        }
    }

    fun getModelFilePath(context: Context, modelName: String): String {
        copyFileIfNeed(context, modelName)
        return context.filesDir.absolutePath + File.separator + modelName
    }
}
