/*
 * Describes a request to create a problem question and turns it into multipart form parts for
 * upload. The sealed base fixes a service name for each subtype and requires every subtype to
 * build its own parts. The Class subtype, made through its factory, sends a message, the problem
 * id with its drawing as a PNG, the organization and classroom ids, and optionally passage ids
 * with their drawings.
 */
package kr.bradelio.orzocsat.usecase.question

import android.content.Context
import android.graphics.Bitmap
import io.ktor.client.request.forms.formData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.content.PartData
import kr.bradelio.orzocsat.data.dto.ServiceName
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.util.extension.toPNGFile

sealed class CreateProblemQuestionRequestParam(val serviceName: ServiceName) {
    abstract fun toFormData(context: Context): List<PartData>

    data class Class(
        val message: String,
        val userProblemId: String,
        val userPassageIds: List<String>?,
        val userProblemDrawingImage: Bitmap,
        val userPassageDrawingImages: List<Bitmap>?,
        val organizationClassroomId: OrganizationClassroomId,
    ) : CreateProblemQuestionRequestParam(ServiceName.CLASS) {
        override fun toFormData(context: Context): List<PartData> = formData {
            append("message", message)

            append("userProblemId", userProblemId)
            // Each image is written to a PNG file named after its id, read into bytes for the
            // part, and then deleted, so the file is gone once its bytes are in the form.
            val userProblemImageFile = userProblemDrawingImage
                .toPNGFile(context, "${userProblemId}.png")
            append(
                "userProblemDrawingImage",
                userProblemImageFile.readBytes(),
                Headers.build {
                    append(HttpHeaders.ContentType, "image/png")
                    append(HttpHeaders.ContentDisposition, "filename=\"${userProblemId}.png\"")
                }
            )
            userProblemImageFile.delete()

            append("serviceName", serviceName.rawValue)
            append("organizationId", organizationClassroomId.organizationId)
            append("classroomId", organizationClassroomId.classroomId)

            // Passage images are only sent when passage ids exist, so a null id list drops any
            // images.
            if (userPassageIds != null) {
                // Each id is appended under the same key, giving one repeated field per passage.
                userPassageIds.forEach { id ->
                    append("userPassageIds", id)
                }

                // Images pair with ids by position. With ids [a, b] and two images, the parts are
                // named a.png and b.png. With one image, only a.png is sent. A third image makes
                // userPassageIds[2] throw, which ends the form build.
                userPassageDrawingImages?.forEachIndexed { i, bitmap ->
                    val userPassageImageFile = bitmap
                        .toPNGFile(context, "${userPassageIds[i]}.png")
                    append(
                        "userPassageDrawingImages",
                        userPassageImageFile.readBytes(),
                        Headers.build {
                            append(HttpHeaders.ContentType, "image/png")
                            append(
                                HttpHeaders.ContentDisposition,
                                "filename=\"${userPassageIds[i]}.png\""
                            )
                        }
                    )
                    userPassageImageFile.delete()
                }
            }
        }

        companion object {
            /**
             * Only message has a default, an empty string, so callers may leave it out.
             */
            fun create(
                message: String = "",
                userProblemId: String,
                userPassageIds: List<String>?,
                userProblemDrawingImage: Bitmap,
                userPassageDrawingImages: List<Bitmap>?,
                organizationClassroomId: OrganizationClassroomId,
            ): Class = Class(
                message,
                userProblemId,
                userPassageIds,
                userProblemDrawingImage,
                userPassageDrawingImages,
                organizationClassroomId
            )
        }
    }
}
