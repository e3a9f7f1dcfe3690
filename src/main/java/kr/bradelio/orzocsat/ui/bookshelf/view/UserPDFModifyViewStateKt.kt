/*
 * Creates and remembers a UserPDFModifyViewState for a composable, with exchange and upload labels
 * by default and the same attach icon for both states.
 */
@file:JvmName("UserPDFModifyViewStateKt")

package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import kr.bradelio.orzocsat.R

@Composable
fun rememberUserPDFModifyViewState(
    title: String,
    holderMessage: String,
    buttonTextNames: Pair<Int?, Int> = R.string.explanation_file_exchange to R.string.explanation_file_upload,
    buttonIcons: Pair<Int?, Int> = R.drawable.ic_attach_16 to R.drawable.ic_attach_16,
    uploadButtonClick: () -> Unit = {},
    removeButtonClick: () -> Unit = {},
): UserPDFModifyViewState {
    // No keys are given, so the arguments are read only on first composition; later values are not
    // applied to the kept instance.
    return remember {
        UserPDFModifyViewState(
            title,
            holderMessage,
            uploadButtonClick,
            removeButtonClick,
            buttonTextNames,
            buttonIcons
        )
    }
}
