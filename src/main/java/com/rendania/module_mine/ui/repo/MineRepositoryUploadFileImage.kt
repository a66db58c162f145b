/*
 * Uploads an image file as a PNG request body through mApi.uploadFile to the target in it, then
 * emits the Retrofit response to the collecting flow.
 */
package com.rendania.module_mine.ui.repo

import com.rendania.upup.base.utils.logD
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response
import java.io.File

internal suspend fun FlowCollector<Response<Unit>>.emitUploadFileImage(
    file: File,
    repository: MineRepository,
    it: String
) {
    val imageUrl = it
    // 使用 PNG 类型
    val requestBody = file.asRequestBody("image/png".toMediaTypeOrNull())
    // 调用上传接口
    val response = repository.mApi.uploadFile(imageUrl, requestBody, "image/png")
    // 上传失败时打印日志
    if (!response.raw().isSuccessful) {
        // Logged only on failure, with code, message, path and size; the response is emitted
        // either way so the collector decides how to react.
        logD(
            "头像PUT失败 code=${response.raw().code}, msg=${response.raw().message}, file=${file.absolutePath}, length=${file.length()}",
            "AvatarUpload"
        )
    }

    emit(response)
}
