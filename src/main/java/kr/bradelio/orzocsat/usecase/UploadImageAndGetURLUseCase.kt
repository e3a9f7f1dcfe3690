/*
 * Uploads a bitmap to the target path carried by its upload type and returns the upload API's
 * result unchanged.
 */
package kr.bradelio.orzocsat.usecase

import android.graphics.Bitmap
import javax.inject.Inject
import kr.bradelio.orzocsat.data.api.adapter.FirebaseFileUploadApi

class UploadImageAndGetURLUseCase @Inject constructor(
    private val fileUploadApi: FirebaseFileUploadApi,
) {
    operator fun invoke(
        type: ImageUploadType
    ) = fileUploadApi.uploadImageAndGetPath(type.targetPath, type.bitmapImage)

    sealed interface ImageUploadType {
        val userId: String
        val bitmapImage: Bitmap
        val targetPath: String

        data class PROFILE(
            override val userId: String,
            override val bitmapImage: Bitmap,
            override val targetPath: String = "users/$userId/profileImages"
        ) : ImageUploadType
    }
}
