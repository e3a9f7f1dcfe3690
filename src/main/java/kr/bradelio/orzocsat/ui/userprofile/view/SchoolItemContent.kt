/*
 * Draws one lazy-list row for the school at a given index. It reads that school from the shared
 * result list and attaches a remembered click that passes the school to the selection callback
 * through SelectSchoolClick.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.School
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * One row per school search result: the school's name above its full description. Clicking the row
 * selects the school.
 */
internal class SchoolItemContent(
    private val items: List<School>,
    private val selectSchool: (School) -> Unit,
    private val dirty: Int,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException when index falls outside items, so the caller's item
        // count must match this list's size.
        val school = items[index]
        // The click handler is remembered per selectSchool and school pair, so recomposing the
        // same row reuses it instead of building a new SelectSchoolClick.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.gray_30))
                .clickable(onClick = remember(selectSchool, school) { SelectSchoolClick(selectSchool, school) }),
        ) {
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                // A null name is shown as an empty line rather than as the text null.
                Text(
                    text = school.name ?: "",
                    color = colorResource(R.color.gray_100),
                    style = ORZOTypography.BODY_400,
                )
                Spacer(modifier = Modifier.height(5.dp))
                // The second line shows School.toString() exactly as returned.
                Text(
                    text = school.toString(),
                    color = colorResource(R.color.gray_100),
                    style = ORZOTypography.BODY_300,
                )
            }
        }
    }
}
