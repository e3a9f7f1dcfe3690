/*
 * Builds Ktor multipart form data for the answer to a problem question, in either a text form or a
 * drawing form. Both forms send the question id, the user problem id and one part per passage id.
 * The drawing form also turns each Bitmap into PNG bytes through a temporary file, which it
 * deletes once the bytes are read. It needs an Android Context for that.
 */
package kr.bradelio.orzocsat.usecase.question

import android.content.Context
import android.graphics.Bitmap
import io.ktor.client.request.forms.formData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.content.PartData
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.util.extension.toPNGFile

/**
 * 오르조의 답변
 */
sealed interface CreateProblemQuestionAnswerRequestParam {
    val questionId: Question.Id
    val userProblemId: String
    val userPassageIds: List<String>

    /**
     * Text answer: a plain message field is sent next to the shared ids.
     */
    data class Text internal constructor(
        override val questionId: Question.Id,
        override val userProblemId: String,
        override val userPassageIds: List<String>,
        val message: String,
    ) : CreateProblemQuestionAnswerRequestParam {
        fun toFormData(): List<PartData> = formData {
            append("questionId", questionId.toString())
            append("userProblemId", userProblemId)
            append("message", message)
            // Each id becomes its own part under the same key, so ["a","b"] gives two
            // userPassageIds parts, and an empty list sends none.
            for (userPassageId in userPassageIds) {
                append("userPassageIds", userPassageId)
            }
        }
    }

    /**
     * Drawing answer: one problem image plus passage images that are matched to passage ids by
     * position.
     */
    data class Drawing internal constructor(
        override val questionId: Question.Id,
        override val userProblemId: String,
        override val userPassageIds: List<String>,
        val showQuestionDrawing: Boolean,
        val userProblemDrawingImage: Bitmap,
        val userPassageDrawingImages: List<Bitmap>,
    ) : CreateProblemQuestionAnswerRequestParam {
        fun toFormData(context: Context): List<PartData> = formData {
            append("questionId", questionId.toString())
            append("userProblemId", userProblemId)
            for (userPassageId in userPassageIds) {
                append("userPassageIds", userPassageId)
            }

            // Boolean.toString yields the literal "true" or "false".
            append("showQuestionDrawing", showQuestionDrawing.toString())
            // The PNG file and the filename sent to the server both take the name userProblemId
            // plus ".png", so "p1" becomes "p1.png".
            val userProblemDrawingImageAsPNGFile = userProblemDrawingImage.toPNGFile(context, "$userProblemId.png")
            val userProblemDrawingImageBytes = userProblemDrawingImageAsPNGFile.readBytes()
            append(
                key = "userProblemDrawingImage",
                value = userProblemDrawingImageBytes,
                headers = Headers.build {
                    append(HttpHeaders.ContentType, "image/png")
                    append(HttpHeaders.ContentDisposition, "filename=\"$userProblemId.png\"")
                },
            )
            // The file is removed only after its bytes are in memory, so the form part does not
            // depend on the file.
            userProblemDrawingImageAsPNGFile.delete()

            // Each passage drawing is named after the passage id at the same position
            for ((i, userPassageDrawingImage) in userPassageDrawingImages.withIndex()) {
                // Every drawing index must have an entry in userPassageIds, or this lookup throws.
                val userPassageDrawingImageAsPNGFile = userPassageDrawingImage.toPNGFile(context, "${userPassageIds[i]}.png")
                val userPassageDrawingImageBytes = userPassageDrawingImageAsPNGFile.readBytes()
                append(
                    key = "userPassageDrawingImages",
                    value = userPassageDrawingImageBytes,
                    headers = Headers.build {
                        append(HttpHeaders.ContentType, "image/png")
                        append(HttpHeaders.ContentDisposition, "filename=\"${userPassageIds[i]}.png\"")
                    },
                )
                userPassageDrawingImageAsPNGFile.delete()
            }
        }
    }
}
