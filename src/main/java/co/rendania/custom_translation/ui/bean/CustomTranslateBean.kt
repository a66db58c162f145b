/*
 * Parcelable translation record holding both texts and both language codes. Unless given, tag is a
 * random number from 0 to 99999, drawn once per construction.
 */
package co.rendania.custom_translation.ui.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlin.random.Random

@Parcelize
data class CustomTranslateBean(
    var id: Long = 0,
    var sourceText: String,
    var targetText: String,
    var sourceCode: String,
    var targetCode: String,
    var translationText: String?="",
    var customTranslationText:String?="",
    val tag:Long= Random.nextLong(100000)
):Parcelable
