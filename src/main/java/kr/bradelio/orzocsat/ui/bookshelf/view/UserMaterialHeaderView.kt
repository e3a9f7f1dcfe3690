/*
 * Draws the top header of a bookshelf material card: a 240dp blue panel that stacks a back arrow,
 * a round delete button and the material's thumbnail. The arrow calls onCloseClick and the delete
 * circle calls onDeleteClick through clickSafe. The thumbnail loads asynchronously with Coil from
 * the material's thumbnailURL. The composable keeps no state of its own, so the caller owns both
 * callbacks and the material.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.UserCSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.domain.model.UserSchoolExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserTextbookMaterial
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe

@Composable
fun UserMaterialHeaderView(
    userMaterial: UserORZOMaterial,
    onCloseClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    // One colour is read for every material type, so all headers share the same background.
    val headerColor = colorResource(R.color.orzo_blue_20)
    when (userMaterial) {
        is UserCSATExamPaperMaterial,
        is UserSchoolExamPaperMaterial,
        is UserTextbookMaterial,
        is UserMyPDFMaterial,
            -> Unit
    }

    // Only the top corners are rounded, by 4dp, and the bottom edge stays square. Each child picks
    // its own spot inside this Box through align.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(240.dp)
            .background(
                color = headerColor,
                shape = RoundedCornerShape(
                    topStart = 4.dp,
                    topEnd = 4.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
    ) {
        // 닫기 ( < )
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 8.dp, top = 8.dp),
        ) {
            Icon(
                painter = painterResource(R.drawable.oz_arrow_left),
                contentDescription = null,
            )
        }

        // 삭제
        Box(
            modifier = Modifier
                .padding(
                    top = 16.dp,
                    end = 16.dp
                )
                .size(32.dp)
                .background(
                    color = colorResource(R.color.gray_10),
                    shape = CircleShape,
                )
                .clickSafe(onDeleteClick)
                .padding(2.dp)
                .align(Alignment.TopEnd)
        ) {
            // The modifier order sets the button's shape. The outer 16dp padding keeps it off the
            // top and right edges. Then size, background and clickSafe all apply to the 32dp
            // circle, so only the circle reacts to taps. The inner 2dp padding leaves 28dp, and
            // the 16dp icon is centred in it.
            Icon(
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.Center),
                painter = painterResource(R.drawable.oz_delete),
                tint = colorResource(R.color.gray_60),
                contentDescription = null,
            )
        }

        // 이미지
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center),
        ) {
            // The image slot is 136 by 188dp, centred in the 240dp panel, which leaves 26dp above
            // and below. FillWidth scales the picture to 136dp wide and keeps its aspect ratio. A
            // tall thumbnail is cropped at the slot's bounds, and a short one leaves space around
            // it. Crossfade fades the picture in once it has loaded.
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(userMaterial.thumbnailURL)
                        .crossfade(true)
                        .build(),
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        width = 136.dp,
                        height = 188.dp,
                    ),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
