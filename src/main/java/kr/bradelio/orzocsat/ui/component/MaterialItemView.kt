/*
 * Renders one grid card for a study material: a 64dp thumbnail band, a subtype row with an
 * optional badge, a two-line title, a subtitle and a small outlined button pinned to the
 * bottom-right corner. The two outer MaterialItemView overloads turn either loose fields or an
 * ORZOMaterial into arguments for the main overload, and pass a MaterialGridItemImage call as the
 * thumbnail slot. The main overload reads the user's authority from MainViewModel state and
 * combines it with the material's ORZOAuthority and hasFreeTrial to choose the button's label and
 * click action. MaterialGridItemImage stacks a gray band, a square image loaded through Coil and a
 * faint gradient over the band's bottom edge.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.appBaseContext
import kr.bradelio.orzocsat.domain.model.CSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.ORZOAuthority
import kr.bradelio.orzocsat.domain.model.ORZOMaterial
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonSize
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel
import kr.bradelio.orzocsat.usecase.purchase.UserAuthority
import kr.bradelio.orzocsat.util.CropTopTransformation

/**
 * Overload for callers that hold only plain fields; the material type decides only how the
 * thumbnail is drawn, and the other values go unchanged to the main overload.
 */
@Composable
fun MaterialItemView(modifier: Modifier, type: ORZOMaterialType, imageURL: String, title: String, subType: String, subtitle: String, hasFreeTrial: Boolean, orzoAuthority: ORZOAuthority, addUserMaterial: () -> Unit, showMaterialDetail: () -> Unit) {
    MaterialItemView(
        modifier = modifier,
        title = title,
        subType = subType,
        subtitle = subtitle,
        hasFreeTrial = hasFreeTrial,
        orzoAuthority = orzoAuthority,
        addUserMaterial = addUserMaterial,
        showMaterialDetail = showMaterialDetail
    ) {
        // A TEXTBOOK gets the 56dp bordered thumbnail; any other type gets the 64dp thumbnail with
        // no border.
        MaterialGridItemImage(imageURL, type == ORZOMaterialType.TEXTBOOK)
    }
}

/**
 * Adapts an ORZOMaterial to the main overload and wraps addUserMaterial in a no-argument lambda
 * that captures this material, so the button can call it without knowing the model.
 */
@Composable
fun MaterialItemView(modifier: Modifier, material: ORZOMaterial, addUserMaterial: (ORZOMaterial) -> Unit, showMaterialDetail: () -> Unit) {
    val grayColor = R.color.gray_10
    val isExamPaper = material is CSATExamPaperMaterial
    // Sizing is chosen by class here rather than by ORZOMaterialType: a CSATExamPaperMaterial gets
    // 64dp and no border, and every other material gets 56dp with a border.
    val imageWidth = if (isExamPaper) 64.dp else 56.dp

    MaterialItemView(
        modifier = modifier,
        title = material.shortTitle,
        subType = material.subTypeString,
        subtitle = material.publisherOrSupervisor,
        hasFreeTrial = material.contents.hasFreeTrial,
        orzoAuthority = material.authority,
        addUserMaterial = {
            addUserMaterial(material)
        },
        showMaterialDetail = showMaterialDetail,
    ) {
        MaterialGridItemImage(
            imageURL = material.thumbnailURL,
            backgroundColor = grayColor,
            imageWidth = imageWidth,
            needsBorder = !isExamPaper,
        )
    }
}

/**
 * Main card; thumbnailImage runs first inside the Column, so it must size itself, as
 * MaterialGridItemImage does with its fixed 64dp height.
 */
@Composable
fun MaterialItemView(
    modifier: Modifier,
    title: String,
    subType: String,
    subtitle: String,
    hasFreeTrial: Boolean,
    mainViewModel: MainViewModel = hiltViewModel(appBaseContext.current),
    orzoAuthority: ORZOAuthority,
    addUserMaterial: () -> Unit,
    showMaterialDetail: () -> Unit,
    thumbnailImage: @Composable ColumnScope.() -> Unit
) {
    val userAuthority = mainViewModel.state.userAuthority
    // The choice is remembered and recomputed only when userAuthority or orzoAuthority changes;
    // hasFreeTrial and the two lambdas are read from the composition in which one of those keys
    // last changed.
    val addButton by remember(userAuthority, orzoAuthority) {
        derivedStateOf {
            val premiumPass = orzoAuthority.isPremiumPass
            val free = orzoAuthority.isFree
            // Example: a FREE user looking at a material that is not free but has a free trial
            // gets Experience, which still calls addUserMaterial; without a trial the user gets
            // ShowDetail, which opens the detail screen instead of adding.
            when(userAuthority) {
                UserAuthority.FREE -> {
                    if (free) AddButton.Add(addUserMaterial)
                    else if (hasFreeTrial) AddButton.Experience(addUserMaterial)
                    else AddButton.ShowDetail(showMaterialDetail)
                }
                // A monthly subscriber adds any material that is not premium-pass right away;
                // premium-pass materials follow the same trial-or-detail fallback that FREE users
                // get for paid items.
                UserAuthority.PREMIUM_MONTH -> {
                    if (premiumPass) {
                        if (hasFreeTrial) AddButton.Experience(addUserMaterial)
                        else AddButton.ShowDetail(showMaterialDetail)
                    }
                    else AddButton.Add(addUserMaterial)
                }
                // A pass holder can add every material, whatever its authority or trial flag.
                UserAuthority.PREMIUM_PASS -> {
                    AddButton.Add(addUserMaterial)
                }
            }
        }
    }

    // The aspect ratio is width over height, so a 144dp-wide cell comes out about 202dp tall. A
    // tap anywhere on the card opens the detail screen, and the button inside handles its own
    // clicks separately.
    Column(
        modifier
            .aspectRatio(0.7128713f)
            .background(Color.White)
            .border(0.5.dp, colorResource(R.color.gray_30), RoundedCornerShape(4.dp))
            .clickable(onClick = showMaterialDetail),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            thumbnailImage()

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 8.dp, end = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = {
                    Text(
                        text = subType,
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight(),
                        color = colorResource(R.color.gray_70),
                        style = ORZOTypography.BODY_300,
                    )

                    orzoAuthority.badgeType?.let { badgeType ->
                        val backgroundColor = colorResource(badgeType.backgroundColor)
                        // The badge appears only when the authority supplies a badgeType; because
                        // the subtype text is weighted 1f, it takes the remaining width and pushes
                        // the badge to the row's end.
                        Text(stringResource(badgeType.text),
                            Modifier
                                .wrapContentSize()
                                .background(backgroundColor, RoundedCornerShape(6.dp))
                                .border(1.dp, colorResource(badgeType.borderColor), RoundedCornerShape(6.dp))
                                .padding(start = 6.dp, end = 6.dp, top = 3.dp, bottom = 3.dp),
                            colorResource(badgeType.textColor),
                            style = ORZOTypography.BODY_50,
                        )
                    }
                }
            )
            Spacer(Modifier.height(8.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 16.dp),
                text = title,
                color = colorResource(R.color.gray_100),
                style = ORZOTypography.BODY_400,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 16.dp),
                text = subtitle,
                color = colorResource(R.color.gray_70),
                style = ORZOTypography.BODY_300,
            )

            Box(Modifier
                .fillMaxSize()
                .padding(end = 8.dp, bottom = 8.dp),
            contentAlignment = Alignment.TopStart) {
                // The Box fills whatever height is left in the Column, so BottomEnd places the
                // button in the card's corner whatever the title length is. Both the label and the
                // onClick come from the derived addButton, so the button changes when the
                // authorities change.
                OZTextButton(
                    Modifier.align(Alignment.BottomEnd),
                    stringResource(addButton.stringRes),
                    size = OZTextButtonSize.S,
                    appearance = OZTextButtonAppearance.SecondaryOutlined,
                    onClick = addButton.action,
                )
            }
        }
    )
}

/**
 * Convenience form: isThumbnail true gives a 56dp image with a border, and false gives a 64dp
 * image without one, both on a gray_10 background.
 */
@Composable
fun MaterialGridItemImage(imageURL: String, isThumbnail: Boolean) {
    MaterialGridItemImage(
        imageURL = imageURL,
        backgroundColor = R.color.gray_10,
        imageWidth = (if (isThumbnail) 56 else 64).dp,
        needsBorder = isThumbnail,
    )
}

/**
 * The children are drawn in order, with the band first, then the image aligned to the bottom
 * center, then the gradient strip, so the strip lies over the image's lower edge.
 */
@Composable
fun MaterialGridItemImage(imageURL: String, backgroundColor: Int, imageWidth: Dp, needsBorder: Boolean) {
    Box(Modifier
        .fillMaxWidth()
        .height(64.dp),
    contentAlignment = Alignment.TopStart,
    content = {
        Box(Modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(colorResource(backgroundColor), RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)))
        Image(
            painter = rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current).data(data = imageURL)
                .apply {
                    // Coil is asked for a 200px-wide image with an undefined height, so the height
                    // follows the source's proportions; crossfade fades the image in once it
                    // loads, and the result then passes through CropTopTransformation.
                    size(Size(200, Dimension.Undefined))
                    crossfade(true)
                    transformations(
                        CropTopTransformation(),
                    )
                }.build()
            ),
            contentDescription = null,
            modifier = Modifier
                .width(imageWidth)
                .aspectRatio(1f)
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .let {
                    // When requested, a 1dp rectangular outline in gray_60 at 10% alpha is drawn
                    // around the square image.
                    if (needsBorder) {
                        it.border(1.dp, colorResource(R.color.gray_60).copy(alpha = 0.1f), RectangleShape)
                    } else {
                        it
                    }
                }
        )
        Box(
            Modifier
                .fillMaxWidth()
                .height(16.dp)
                .alpha(0.05f)
                .background(Brush.verticalGradient(listOf(Color.Transparent, colorResource(R.color.black))))
                .align(Alignment.BottomCenter)
        )
    })
}
