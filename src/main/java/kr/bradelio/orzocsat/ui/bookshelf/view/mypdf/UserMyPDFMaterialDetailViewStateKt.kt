/*
 * Builds the detail view state once and keeps it across recompositions.
 */
@file:JvmName("UserMyPDFMaterialDetailViewStateKt")

package kr.bradelio.orzocsat.ui.bookshelf.view.mypdf

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberUserMyPDFMaterialDetailViewState(
    title: String,
    onStartClick: () -> Unit,
    updateExplanation: () -> Unit,
    updatePdfPlus: () -> Unit,
) = remember {
    // Since remember has no keys, the first title and callbacks stay; later arguments are ignored.
    UserMyPDFMaterialDetailViewState(title, onStartClick, updateExplanation, updatePdfPlus)
}
