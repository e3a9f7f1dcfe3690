/*
 * Fills a lazy column with one SchoolItemContent row per searched school, giving each row the same
 * list, selection callback and dirty value.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.compose.foundation.lazy.LazyListScope
import kr.bradelio.orzocsat.domain.model.School

internal class SchoolListContent(
    private val searchedSchools: List<School>,
    private val selectSchool: (School) -> Unit,
    private val dirty: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Without keys, rows are tracked by position, and all rows share the single null content
        // type.
        lazyColumn.items(
            count = searchedSchools.size,
            key = null,
            contentType = ItemContentTypeLookup(NullContentType, searchedSchools),
            itemContent = { index ->
                SchoolItemContent(
                    searchedSchools,
                    selectSchool,
                    dirty,
                ).invoke(this, index)
            },
        )
    }
}
