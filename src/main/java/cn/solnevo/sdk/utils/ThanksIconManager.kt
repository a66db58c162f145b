/*
 * Downloads icon images over HTTP and keeps the decoded bitmaps in a shared in-memory map keyed by
 * their URL string. getImage only reads that map, so it returns a bitmap only after downIcon has
 * succeeded for the same path.
 */
package cn.solnevo.sdk.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import cn.solnevo.sdk.api.ConfigResponseModel

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

internal object ThanksIconManager {
    private var map = HashMap<String, Bitmap>()

    fun downIcon(path: String?) {
        if (path == null) return
        try {
            val url = URL(path)

            val conn = url.openConnection() as HttpURLConnection
            try {
                conn.setReadTimeout(20000)
                conn.setConnectTimeout(20000)

                val bis = conn
                    .getInputStream()

                bis.use {
                    // Only a 200 response is decoded and stored; any other code leaves the map as
                    // it was for this path.
                    val responseCode = conn.getResponseCode()

                    if (responseCode == 200) {
                        val bm = BitmapFactory.decodeStream(bis)
                        map[path] = bm
                    }
                }
            } finally {
                conn.disconnect()
            }
        } catch (e: IOException) {
            // the icon simply stays unavailable
        }

    }

    fun getImage(config: ConfigResponseModel.ConfigModel): Bitmap? {
        // Returns null when the flag is anything but 1 or no icon path is set; otherwise null
        // means that path was never stored.
        return if (config.is_show_thanks_icon() ==1 ) {
            config.thanks_icon ?:return null
            return map[config.thanks_icon!!]
        }else {
            null
        }

    }
}
