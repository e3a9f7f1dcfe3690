/*
 * Stacks a question's content image with up to two drawing layers in one padded, rounded,
 * grey-backed box so that strokes paint over the content. Children of the top-start Box draw in
 * order: the content image first, then the optional previous drawing, then the current drawing on
 * top. The content is requested at 900 px wide with no fixed height. The drawings are requested at
 * their original size and scaled to the full width.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import kr.bradelio.orzocsat.R

@Composable
fun ImageWithDrawing(
    contentImageURL: String,
    drawingImageURL: String?,
    previousDrawingImageURL: String? = null,
    needsBorder: Boolean = true,
    paddingValues: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 8.dp)
) {
    // Padding comes before clip, so the rounded corners and background apply only inside the
    // padding. The optional border is added after the background, so it is drawn over it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
            .padding(paddingValues)
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(R.color.gray_10))
            .let { modifier ->
                if (needsBorder) modifier.border(
                    1.dp,
                    colorResource(R.color.gray_30)
                ) else modifier
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The image is decoded at a 900 px target width with an undefined height and Scale.FILL.
        // With no contentScale set, the Image uses the default Fit scaling inside the full width.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(contentImageURL)
                    .size(Size(900, Dimension.Undefined))
                    .scale(Scale.FILL)
                    .crossfade(true)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )

        // This layer is skipped by default, because previousDrawingImageURL defaults to null.
        if (previousDrawingImageURL != null) {
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(previousDrawingImageURL)
                        .size(Size.ORIGINAL)
                        .crossfade(true)
                        .build()
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentScale = ContentScale.FillWidth,
            )
        }

        // The current drawing is added last, so it covers both earlier layers. FillWidth stretches
        // it to the box width, so it lines up with the content when both have the same aspect
        // ratio.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(drawingImageURL)
                    .size(Size.ORIGINAL)
                    .crossfade(true)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentScale = ContentScale.FillWidth,
        )
    }
}
