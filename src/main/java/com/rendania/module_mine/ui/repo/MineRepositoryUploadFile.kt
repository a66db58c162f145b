/*
 * Wraps a file as a ZIP request body, uploads it through mApi.uploadFile to the target given by
 * it, and emits the Retrofit response to the collecting flow.
 */
package com.rendania.module_mine.ui.repo

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response
import java.io.File

internal suspend fun FlowCollector<Response<Unit>>.emitUploadFile(
    file: File,
    repository: MineRepository,
    it: String
) {
    val mediaType = "application/zip".toMediaTypeOrNull()
    // OkHttp reads the file only when the body is written, so the file must still exist at send
    // time.
    val requestBody = file.asRequestBody(mediaType)

    val response = repository.mApi.uploadFile(it, requestBody, "application/zip")
    emit(response)
}
