package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfType
import kr.bradelio.orzocsat.ui.component.ORZOSwitch
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.main.route.Screen

/**
 * Shows the "material created" snackbar and, when its action is tapped, opens the bookshelf that
 * matches materialType. dismissSnackbar runs whether the snackbar times out or its action is
 * tapped.
 */
@Composable
fun SnackbarAfterCreatingUserMaterial(
    scaffoldState: ScaffoldState,
    navController: NavController,
    materialType: ORZOMaterialType,
    dismissSnackbar: () -> Unit,
) {
    // Strings are read through the context because stringResource cannot be called inside the
    // coroutine.
    val context = LocalContext.current
    // The Unit key runs this effect once each time it enters composition, so recomposition does
    // not show the snackbar again.
    LaunchedEffect(Unit) {
        val result =
            scaffoldState.snackbarHostState.showSnackbar(
                message =
                    context.resources.getString(
                        R.string
                            .material_explorer_create_user_material_complete_message,
                    ),
                actionLabel = context.resources.getString(R.string.material_explorer_create_move_material),
                duration = SnackbarDuration.Short,
            )

        when (result) {
            SnackbarResult.Dismissed -> {
                dismissSnackbar()
            }

            SnackbarResult.ActionPerformed -> {
                dismissSnackbar()
                // Any other material type navigates nowhere, though the snackbar is still
                // dismissed.
                when (materialType) {
                    ORZOMaterialType.EXAM_PAPER -> {
                        navController.navigate(
                            Screen.Bookshelf.createRoute(BookshelfType.CSAT_EXAM_PAPER),
                        ) {
                            // Pops everything above the start destination (the start stays), so
                            // Back from the bookshelf returns to the start screen, not here.
                            popUpTo(navController.graph.startDestinationId)
                        }
                    }

                    // MYPDF opens the same shelf as TEXTBOOK.
                    ORZOMaterialType.TEXTBOOK, ORZOMaterialType.MYPDF -> {
                        navController.navigate(
                            Screen.Bookshelf.createRoute(BookshelfType.TEXTBOOK),
                        ) {
                            popUpTo(navController.graph.startDestinationId)
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

@Composable
private fun MaterialExplorerSchoolFilterView(
    isMySchoolSwitchChecked: Boolean,
    selectedSchoolFilter: String?,
    toggleMySchoolFilter: (Boolean) -> Unit,
    showSearchSchoolDialog: () -> Unit,
) {
    // 자신의 학교만 보기 토글
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                ),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title the leftover width, which pushes the label and switch to
            // the end of the row.
            Text(
                text = stringResource(R.string.material_explorer_school_filter_title),
                modifier =
                    Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                style = ORZOTypography.HEADLINE_400,
            )

            // 자신의 학교만 보기 활성화하기
            Text(
                text = stringResource(R.string.material_explorer_school_filter_only_my_school),
                modifier = Modifier.wrapContentSize(),
                style = ORZOTypography.BODY_400,
            )
            // The switch only shows isMySchoolSwitchChecked; it flips only when the caller changes
            // that value in toggleMySchoolFilter.
            ORZOSwitch(
                checked = isMySchoolSwitchChecked,
                onCheckedChange = toggleMySchoolFilter,
            )
        }

        // 선택된 학교 필터 버튼
        ORZOFilterButton(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            size = ORZOFilterButtonSize.L,
            appearance =
                if (selectedSchoolFilter == null) {
                    // A null filter means no school is chosen: the button is outlined and shows a
                    // placeholder label, not a school name.
                    ORZOFilterButtonAppearance.Outlined
                } else {
                    ORZOFilterButtonAppearance.Primary
                },
            filterText =
                selectedSchoolFilter
                    ?: stringResource(R.string.material_explorer_school_filter_button),
            paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
            onClickListener = showSearchSchoolDialog,
        )
    }
}
