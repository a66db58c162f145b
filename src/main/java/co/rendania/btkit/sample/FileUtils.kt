/*
 * Builds time-stamped file paths under a TmkW4 folder in the app's external cache directory.
 * createFileWithTime creates a PCM recording file there and remembers it in currentFile. The read,
 * write and delete helpers catch exceptions, print them, and report failure as false or null. Also
 * holds shared mutable file-name fields.
 */
package co.rendania.btkit.sample

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object FileUtils {
    /**
     * Set only by createFileWithTime; holds the most recently created recording file.
     */
    var currentFile:File? =null


    /**
     * Only builds the name, creating no file or folder; 14:03:07.250 with suffix "pcm" gives a
     * name ending "14_03_07_250.pcm".
     */
    fun getTimstampFilePath(ctx: Context,suffix:String): String {
        val now = System.currentTimeMillis()
        val fmt = SimpleDateFormat("HH_mm_ss_SSS")
        val dateStr = fmt.format(Date(now))
        val path = ctx.externalCacheDir?.absolutePath + "/TmkW4/"
        val fileName = path+"/$dateStr.$suffix"
        return fileName
    }


    /**
     * Uses pattern yyyyMMdd-HHmmss, then "-tag.suffix", so names from the same second with the
     * same tag collide.
     */
    fun getTimstampFilePath(ctx: Context,tag:String,suffix:String): String {
        val now = System.currentTimeMillis()
        val fmt = SimpleDateFormat("yyyyMMdd-HHmmss")
        val dateStr = fmt.format(Date(now))
        val path = ctx.externalCacheDir?.absolutePath + "/TmkW4/"
        val fileName = path+"/$dateStr-$tag.$suffix"
        return fileName
    }

    /**
     * createNewFile does not throw when the file exists, so calling twice in one millisecond
     * reuses the file.
     */
    @Throws(IOException::class)
    fun createFileWithTime(ctx: Context): File {
        val now = System.currentTimeMillis()
        val fmt = SimpleDateFormat("HH_mm_ss_SSS")
        val dateStr = fmt.format(Date(now))
        val path = ctx.externalCacheDir?.absolutePath + "/TmkW4/"
        com.blankj.utilcode.util.d.b(path)
        val fileName = path+"/record_$dateStr"+".pcm"
        val file = File(fileName)
        file.createNewFile()
        currentFile = file
        return file
    }

    /**
     * Returns true whether or not the file existed; false only when an exception was caught.
     */
    fun delete(path: String): Boolean {
        try {
            val d = File(path)
            if (d.exists()) {
                d.delete()
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Null means either no such file or a failed read; callers cannot tell which.
     */
    fun read(path: String): ByteArray? {
        try {
            val d = File(path)
            if (d.exists()) {
                return d.readBytes()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * A missing file and an empty file both give 0.
     */
    fun readSize(path: String): Long {
        val d = File(path)
        if (!d.exists()) {
            return 0
        }
        return d.length()
    }

    /**
     * Creates missing parent folders on first write; later calls append to the end.
     */
    fun write(path: String, content: ByteArray): Boolean {
        try {
            val d = File(path)
            if (!d.exists()) {
                d.parentFile.mkdirs()
                d.createNewFile()
            }
            // The true flag opens in append mode, so existing contents are kept.
            val stream = FileOutputStream(d, true)
            stream.write(content)
            stream.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * JvmField exposes these as plain static fields to Java callers; all start null.
     */
    @kotlin.jvm.JvmField var RECORD_RAW_FILE_NAME: String? = null
    @kotlin.jvm.JvmField var RECORD_PCM_FILE_NAME: String? = null
    @kotlin.jvm.JvmField var RECORD_SEND_FILE_NAME: String? = null

}
