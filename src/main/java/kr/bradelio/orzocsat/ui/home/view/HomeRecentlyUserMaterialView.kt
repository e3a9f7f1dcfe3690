/*
 * Shows a titled, horizontally scrolling row of the user's recently opened materials on the home
 * screen, and hides the whole section when the list is empty. One remembered LazyListState is
 * shared by the row and by an effect that scrolls back to the start whenever a new list arrives.
 * Each item is routed by its concrete material type to one of two bookshelf item views. Every
 * click hands the tapped material, unchanged, to the caller's onMaterialClicked.
 */
package kr.bradelio.orzocsat.ui.home.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.UserCSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.domain.model.UserSchoolExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserTextbookMaterial
import kr.bradelio.orzocsat.ui.bookshelf.view.BookshelfMyPDFItemView
import kr.bradelio.orzocsat.ui.bookshelf.view.BookshelfUserMaterialItemView
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

@Composable
fun RecentlyOpenedUserMaterialsView(
    materialList: List<UserORZOMaterial>,
    onMaterialClicked: (UserORZOMaterial) -> Unit
){
    // The state is remembered so the scroll position survives recomposition. The same instance is
    // passed to the LazyRow, which lets the effect below move that row.
    val state = rememberLazyListState()
    // This scope is tied to this composable's place in composition, not to the LaunchedEffect, so
    // a scroll launched here keeps running across effect restarts until the view leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()

    // Scroll back to the first item whenever the list changes
    LaunchedEffect(materialList){
        // The effect restarts when materialList is not equal to the previous list, so a refreshed
        // list with the same contents does not trigger a scroll.
        coroutineScope.launch {
            state.animateScrollToItem(0)
        }
    }

    // An empty list collapses the header as well as the row, with a shrink and fade, instead of
    // leaving an empty titled section.
    AnimatedVisibility(
        visible = materialList.isNotEmpty(),
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The title is inset 24dp while the row is inset only 16dp, so the title and the first
            // card's edge are not flush.
            Text(
                text = stringResource(id = R.string.home_recent_user_materials),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 24.dp),
                color = colorResource(id = R.color.gray_100),
                style = ORZOTypography.HEADLINE_500,
            )
            // contentPadding insets the first and last cards without clipping them while the row
            // scrolls.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                state = state,
                contentPadding = PaddingValues(horizontal = 16.dp)
            ){
                // Each material gets a fixed 380dp-wide cell whatever its type.
                items(materialList){ material ->
                    Box(
                        modifier = Modifier
                            .width(380.dp),
                        contentAlignment = Alignment.TopStart
                    ){
                        // Each branch smart-casts material to its own subtype, so each shared item
                        // view call gets a narrowed type. Any other subtype gets an empty box.
                        when(material){
                            is UserCSATExamPaperMaterial -> {
                                BookshelfUserMaterialItemView(
                                    userMaterial = material,
                                    onClick = { onMaterialClicked(material) }
                                )
                            }
                            is UserSchoolExamPaperMaterial -> {
                                BookshelfUserMaterialItemView(
                                    userMaterial = material,
                                    onClick = { onMaterialClicked(material) }
                                )
                            }
                            is UserTextbookMaterial -> {
                                BookshelfUserMaterialItemView(
                                    userMaterial = material,
                                    onClick = { onMaterialClicked(material) }
                                )
                            }
                            is UserMyPDFMaterial -> {
                                // My PDF materials use a separate view. Arguments are passed by
                                // position, with both flags set to false.
                                BookshelfMyPDFItemView(
                                    material,
                                    false,
                                    false,
                                    { onMaterialClicked(material) },
                                )
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }
}
