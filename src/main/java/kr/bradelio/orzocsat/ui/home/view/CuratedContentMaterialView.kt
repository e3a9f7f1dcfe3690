/*
 * Draws one curated list as a titled, horizontally scrolling row over a top-to-bottom gray
 * gradient. For each material, the list's subtype picks the item layout. TYPE_1 uses the shared
 * MaterialItemView, which gets both the add and the detail callbacks. TYPE_2 uses the
 * large-thumbnail layout below, which only opens the detail. The caller supplies both callbacks,
 * and each item binds them to its own material, so nothing here holds state. Any other subtype
 * leaves that item slot empty.
 */
package kr.bradelio.orzocsat.ui.home.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.CuratedContentType
import kr.bradelio.orzocsat.domain.model.CuratedMaterialList
import kr.bradelio.orzocsat.domain.model.ORZOAuthority
import kr.bradelio.orzocsat.domain.model.ORZOMaterial
import kr.bradelio.orzocsat.ui.component.MaterialItemView
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * The callbacks take the tapped material, so the caller decides what showing details or adding a
 * material actually does.
 */
@Composable
fun CuratedContentMaterialView(
    curatedMaterialList: CuratedMaterialList,
    showMaterialDetail: (ORZOMaterial) -> Unit,
    addUserMaterial: (ORZOMaterial) -> Unit,
) {
    // Background is applied before padding, so the gradient from gray_20 to gray_10 also covers
    // the 32dp top and bottom padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                Brush.verticalGradient(
                    listOf(
                        colorResource(R.color.gray_20),
                        colorResource(R.color.gray_10)
                    )
                )
            )
            .padding(vertical = 32.dp)
    ) {

        // 제목
        Text(
            text = curatedMaterialList.title,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp),
            color = colorResource(id = R.color.gray_100),
            style = ORZOTypography.HEADLINE_500
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The 24dp content padding matches the title's horizontal padding, so the first item lines
        // up with the title while items can still scroll through the padded edges.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentPadding = PaddingValues(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            val materialList = curatedMaterialList.materials

            // Items are produced by count and looked up by index, so a list of 5 materials gives
            // indices 0 to 4 and an empty list draws only the title.
            items(materialList.size) { index ->
                val material = materialList[index]

                // The subtype belongs to the whole list, not to each material, so every item in
                // one row uses the same layout.
                when (curatedMaterialList.type.type) {
                    CuratedContentType.MaterialsSubType.TYPE_1 -> {
                        // The fixed 160dp width matches the large-thumbnail layout's width.
                        MaterialItemView(
                            modifier = Modifier.width(160.dp),
                            type = material.type,
                            imageURL = material.thumbnailURL,
                            title = material.shortTitle,
                            subType = material.subTypeString,
                            subtitle = material.publisherOrSupervisor,
                            hasFreeTrial = material.contents.hasFreeTrial,
                            orzoAuthority = material.authority,
                            addUserMaterial = { addUserMaterial(material) },
                            showMaterialDetail = { showMaterialDetail(material) }
                        )
                    }
                    CuratedContentType.MaterialsSubType.TYPE_2 -> {
                        // Only the detail callback is passed here, so this layout has no way to
                        // add the material.
                        MaterialItemViewWithLargeThumbnail(
                            imageURL = material.thumbnailURL,
                            title = material.shortTitle,
                            subType =  material.subTypeString,
                            subtitle = material.publisherOrSupervisor,
                            authority = material.authority,
                            materialId = material.materialId,
                            showMaterialDetail = { showMaterialDetail(material) }
                        )
                    }
                    else -> {
                    }
                }
            }
        }
    }
}

// 큰 썸네일을 사용하는 자료 아이템 뷰
@Composable
private fun MaterialItemViewWithLargeThumbnail(
    imageURL: String,
    title: String,
    subType: String,
    subtitle: String,
    authority: ORZOAuthority,
    materialId: String,
    showMaterialDetail: () -> Unit,
) {
    // The click is on the whole column, so a tap on the thumbnail, badge or any text line opens
    // the detail.
    Column(
        modifier = Modifier
            .width(160.dp)
            .wrapContentHeight()
            .clickable(
                onClick = showMaterialDetail
            )
    ) {
        // 썸네일 및 뱃지
        Box(
            modifier = Modifier
                .wrapContentSize()
        ) {
            // Coil loads the image asynchronously with a crossfade. Crop scales the image to fill
            // the 160 by 208dp area and cuts off whatever overflows, and the clip rounds the
            // corners by 4dp.
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageURL)
                        .crossfade(true)
                        .build()
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(width = 160.dp, height = 208.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop
            )

            // 권한 뱃지
            val badgeType = authority.badgeType
            // An authority with no badge type draws no badge, leaving only the thumbnail in the
            // box.
            if (badgeType != null) {
                // This box fills the thumbnail's width so that TopEnd alignment can put the badge
                // in the top-right corner, 8dp in from the top and right edges.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, end = 8.dp)
                ) {
                    // The background and border come before the padding in the modifier chain, so
                    // both surround the 6dp by 3dp inner padding. The text, colors and border all
                    // come from the badge type's resources.
                    Text(
                        text = stringResource(badgeType.text),
                        modifier = Modifier
                            .wrapContentSize()
                            .background(
                                color = colorResource(id = badgeType.backgroundColor),
                                shape = RoundedCornerShape(6.dp)
                            )
                            .border(
                                width = 1.dp,
                                color = colorResource(id = badgeType.borderColor),
                                shape = RoundedCornerShape(6.dp)
                            )
                            .padding(horizontal = 6.dp, vertical = 3.dp)
                            .align(Alignment.TopEnd),
                        color = colorResource(id = badgeType.textColor),
                        style = ORZOTypography.BODY_50
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = subType,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            color = colorResource(id = R.color.gray_70),
            style = ORZOTypography.BODY_300
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The title stops at two lines and ends with an ellipsis, but the subtype and subtitle
        // lines have no line limit.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth(),
            color = colorResource(id = R.color.gray_100),
            style = ORZOTypography.BODY_400,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = subtitle,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.gray_70),
            style = ORZOTypography.BODY_300
        )
    }
}
