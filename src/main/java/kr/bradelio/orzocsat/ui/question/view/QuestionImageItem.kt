/*
 * Draws the thumbnail of the question image at a lazy list index as a bordered 100dp square,
 * loaded asynchronously through Coil with a crossfade; the class itself serves as the item content
 * lambda.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.QuestionImage
import kr.bradelio.orzocsat.util.CropTopTransformation

class QuestionImageItem(
    val items: List<QuestionImage>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Index must be below items.size, or the lookup throws.
        val item = items[index]
        // Coil is asked for a 200 px wide image with unbounded height, then CropTopTransformation
        // runs; on a density-2 screen the 100dp box is also 200 px wide, so one image pixel maps
        // to one screen pixel.
        Image(
            modifier = Modifier
                .size(100.dp)
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.gray_30)
                ),
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(item.thumbnailImageURL)
                    .size(Size(200, Dimension.Undefined))
                    .crossfade(true)
                    .transformations(
                        CropTopTransformation()
                    )
                    .build()
            ),
            contentDescription = null
        )
    }
}
