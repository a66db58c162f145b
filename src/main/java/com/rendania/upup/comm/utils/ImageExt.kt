package com.rendania.upup.comm.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.InputStream

/**
 * Images saved to the device's pictures.
 */
object ImageExt {

    /**
     * Copies the image into the album (Pictures, or relativePath below it) under fileName and
     * returns its content Uri, or null when the album did not take it.
     */
    fun saveToAlbum(input: InputStream, context: Context, fileName: String, relativePath: String?): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + (relativePath?.let { "/$it" } ?: "")
                )
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val saved = resolver.openOutputStream(uri)?.use { input.copyTo(it) } != null
        if (!saved) {
            resolver.delete(uri, null, null)
            return null
        }
        return uri
    }
}
