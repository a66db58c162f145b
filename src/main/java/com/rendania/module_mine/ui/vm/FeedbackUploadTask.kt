/*
 * Running it posts the stored file name as the view model's feedback upload success value.
 */
package com.rendania.module_mine.ui.vm

class FeedbackUploadTask(
    private val viewModel: MineViewModel, private val fileName: String
) {
    fun run() {
        viewModel.feedbackUploadSuccess.postValue(fileName)
    }
}
