/*
 * Holds Compose-observable UI state for a file attachment row: the chosen file name, a progress
 * flag and a width value. Getters derive the shown text, its color, and the button label and icon
 * from that state, so changing fileName or progressingMode recomposes whatever reads them.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import kr.bradelio.orzocsat.R

@Stable
data class UserPDFModifyViewState(
    val title: String,
    val holderMessage: String,
    val uploadButtonClick: () -> Unit = {},
    val removeButtonClick: () -> Unit = {},
    val buttonTextNames: Pair<Int?, Int>,
    val buttonIcons: Pair<Int?, Int>,
) {
    var fileName: String? by mutableStateOf(null)
    var explanationFileNameWidthSize: Float by mutableFloatStateOf(0f)
    var progressingMode: Boolean by mutableStateOf(false)

    // A null or blank name counts as no file, so displayFileName falls back to holderMessage; for
    // example, "  " shows the placeholder.
    val explanationFileDisplayMode: Boolean
        get() = !fileName.isNullOrBlank()

    val displayFileName: String
        get() = fileName.takeIf { explanationFileDisplayMode } ?: holderMessage

    @get:ColorRes
    val displayFileNameColorRes: Int
        get() = if (explanationFileDisplayMode)
            R.color.gray_90
        else
            R.color.gray_60

    // Progress takes priority over file state. With a file set, the first of each pair is used,
    // which may be null.
    @get:StringRes
    val buttonDisplayTextRes: Int?
        get() = when {
            progressingMode -> R.string.bookshelf_mypdf_connecting
            explanationFileDisplayMode -> buttonTextNames.first
            else -> buttonTextNames.second
        }

    @get:DrawableRes
    val buttonDisplayIconRes: Int?
        get() = when {
            progressingMode -> null
            explanationFileDisplayMode -> buttonIcons.first
            else -> buttonIcons.second
        }
}
