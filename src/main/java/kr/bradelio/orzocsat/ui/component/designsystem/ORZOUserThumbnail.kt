/*
 * Draws a circular user avatar at one of the fixed thumbnail sizes. When a URL or a bitmap is
 * given, it first loads the URL through Coil. If that load reaches the error state, it swaps in a
 * second request built from the bitmap. With neither input, it draws the bundled empty-profile
 * drawable. The chosen painter lives in remembered state so it survives recomposition.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size
import coil.transform.RoundedCornersTransformation
import kr.bradelio.orzocsat.R

@Composable
fun ORZOUserThumbnail(
    profileUrl: String? = null,
    profileImage: Bitmap? = null,
    size: ORZOUserThumbnailSize = ORZOUserThumbnailSize.S,
    context: Context = LocalContext.current,
) {
    // Holds the painter actually drawn; null means the empty-profile drawable is used.
    val placeholderPainter = remember { mutableStateOf<AsyncImagePainter?>(null) }
    // For example, size M (52dp) at density 2.0 gives 104 px.
    val pxIntSize = with(LocalDensity.current) { size.thumbnailSize.toPx().toInt() }
    if (!profileUrl.isNullOrEmpty() || profileImage != null) {
        val builder = remember {
            ImageRequest.Builder(context)
                .crossfade(true)
                .error(R.drawable.oz_empty_profile)
        }
        // With only a bitmap and a null URL, Coil fails this request, which routes drawing to the
        // bitmap fallback below.
        val painter = rememberAsyncImagePainter(model = builder.data(profileUrl).build())
        // The URL painter is set only once, so later recompositions do not overwrite a fallback
        // painter with it.
        if (placeholderPainter.value == null) {
            placeholderPainter.value = painter
        }
        // Fall back to the local bitmap when the URL fails to load
        if (painter.state is AsyncImagePainter.State.Error) {
            // The bitmap request keeps the shared crossfade and error drawable, caps the width at
            // pxIntSize with the height left undefined, and rounds the corners.
            val request = builder.build().newBuilder()
                .data(profileImage)
                .size(Size(pxIntSize, Dimension.Undefined))
                .transformations(RoundedCornersTransformation())
                .build()
            placeholderPainter.value = rememberAsyncImagePainter(
                model = request,
            )
        }
    } else {
        // Clears any earlier painter so the default drawable shows once both inputs are empty.
        placeholderPainter.value = null
    }

    // Crop plus the circle clip fills the square bounds whatever the image's aspect ratio.
    Image(
        painter = placeholderPainter.value ?: painterResource(id = R.drawable.oz_empty_profile),
        contentDescription = "user_thumbnail",
        modifier = Modifier
            .size(size.thumbnailSize)
            .clip(CircleShape),
        contentScale = ContentScale.Crop,
    )
}
