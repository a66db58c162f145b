/*
 * Converts text to and from GZIP bytes, using UTF-8 in both directions. Each method stacks a
 * writer or reader over a GZIP stream, which sits over an in-memory byte stream, and `use` closes
 * them innermost first. I/O errors and malformed data surface as IOException.
 */
package co.rendania.agora.common.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object GzipUtil {
    @Throws(IOException::class)
    fun compressTextToGzip(data: String): ByteArray {
        return ByteArrayOutputStream().use { byteArrayOutputStream ->
            GZIPOutputStream(byteArrayOutputStream).use { gzipOut ->
                OutputStreamWriter(gzipOut, Charsets.UTF_8).use { writer ->
                    writer.write(data)
                }
            }
            // The bytes are read only after the GZIP stream has closed, because closing it writes
            // the remaining compressed data and the trailer.
            byteArrayOutputStream.toByteArray()
        }
    }

    @Throws(IOException::class)
    fun decompressGzipText(compressedData: ByteArray): String {
        return ByteArrayInputStream(compressedData).use { byteArrayInputStream ->
            GZIPInputStream(byteArrayInputStream).use { gzipIn ->
                InputStreamReader(gzipIn, Charsets.UTF_8).use { reader ->
                    val builder = StringBuilder()
                    val buffer = CharArray(1024)
                    while (true) {
                        val read = reader.read(buffer)
                        // `read` returns -1 at end of stream; any other count is appended as it
                        // is.
                        if (read == -1) break
                        builder.append(buffer, 0, read)
                    }
                    builder.toString()
                }
            }
        }
    }
}
