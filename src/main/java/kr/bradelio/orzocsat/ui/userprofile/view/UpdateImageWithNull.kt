package kr.bradelio.orzocsat.ui.userprofile.view

import android.graphics.Bitmap

/** Clears the profile image by calling [updateImage] with null. */
internal class UpdateImageWithNull(
    private val updateImage: (Bitmap?) -> Unit,
) : () -> Unit {
    /**
     * Null means no image, so updateImage must accept it.
     */
    override fun invoke() = updateImage(null)
}
