/*
 * Manages offline license state kept in one file under the app's private files directory, with
 * decoding and checking done in native code. applyAuth passes an encrypted Base64 payload, the
 * user id and the package name to native code and logs the returned code, where 0 means success.
 * The model key is later read back through the same file path with the same user id and package
 * name. isAuthed and getStatusText both go through getModelKeyOrNull.
 */
package co.rendania.tmkoffline

import app.log.Logger2
import android.content.Context
import java.io.File

object TmkOfflineAuth {
    private const val TAG = "tmk-auth"
    private const val AUTH_FILENAME = "tmk_offline_auth.dat"

    init {
        System.loadLibrary("tmk_offline_jni")
    }

    @JvmStatic
    external fun nativeApplyAuth(
        encryptedBase64: String,
        expectedUserId: String,
        expectedPkgName: String,
        authFilePath: String
    ): Int

    @JvmStatic
    external fun nativeGetModelKey(
        expectedUserId: String,
        expectedPkgName: String,
        authFilePath: String
    ): String

    @JvmStatic
    external fun nativeClearAuth(authFilePath: String)

    fun defaultAuthFile(context: Context): File {
        // 放到 app 私有目录
        return File(File(context.filesDir, "tmk_offline"), AUTH_FILENAME)
    }

    /** 应用密文鉴权 */
    fun applyAuth(context: Context, userId: String, encryptedBase64: String): Int {
        val authFile = defaultAuthFile(context)
        // Creates the tmk_offline directory so the path given to native code has an existing
        // parent; a failed mkdirs is not reported.
        authFile.parentFile?.mkdirs()
        val ret = nativeApplyAuth(
            encryptedBase64 = encryptedBase64,
            expectedUserId = userId,
            expectedPkgName = context.packageName,
            authFilePath = authFile.absolutePath
        )
        if (ret != 0) {
            Logger2.error(TAG, "applyAuth failed: code=$ret")
        } else {
            Logger2.info(TAG, "applyAuth success")
        }
        return ret
    }

    /** 获取 modelKey，无则返回 null */
    fun getModelKeyOrNull(context: Context, userId: String): String? {
        val authFile = defaultAuthFile(context)
        // A missing file means no key, and native code is not called.
        if (!authFile.exists()) return null
        return nativeGetModelKey(
            expectedUserId = userId,
            expectedPkgName = context.packageName,
            authFilePath = authFile.absolutePath
        ).takeIf { it.isNotEmpty() }
    }

    /** 是否已鉴权（能取到 modelKey） */
    fun isAuthed(context: Context, userId: String): Boolean {
        return getModelKeyOrNull(context, userId) != null
    }

    /** 清除本地鉴权 */
    fun clearLocalAuth(context: Context) {
        nativeClearAuth(defaultAuthFile(context).absolutePath)
    }

    /** 构建 auth_key：userId + packageName + modelKey */
    fun buildAuthKey(context: Context, userId: String, modelKey: String): String {
        // Parts are joined with no separator: userId "u1", package "com.example.app" and key "k9"
        // give "u1com.example.appk9".
        return userId + context.packageName + modelKey
    }

    fun getStatusText(context: Context, userId: String): String {
        val modelKey = getModelKeyOrNull(context, userId)
        // Only the first six characters of the key are shown; a shorter key is shown whole.
        return if (modelKey != null) {
            "鉴权状态：已鉴权  userId=$userId  pkg=${context.packageName}  modelKey=${modelKey.take(6)}***"
        } else {
            "鉴权状态：未鉴权"
        }
    }
}
