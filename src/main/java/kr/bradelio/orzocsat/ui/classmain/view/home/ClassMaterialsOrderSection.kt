/*
 * Draws a horizontally scrolling row with a sort drop-down button, a popup for picking an order, a
 * divider, and one button for each group filter. The chosen order and the chosen filter set come
 * in as parameters, and changes go back out through the callbacks. Only the popup's open or closed
 * flag is kept here, with remember. The 8dp and 12dp spacers are placed outside the Row, so they
 * go into whatever layout calls this.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.classmain.viewmodel.GroupFilter
import kr.bradelio.orzocsat.ui.classmain.viewmodel.OrderDropItem

// Horizontally scrolling row holding the sort drop-down, its popup and the group filter buttons.
@Composable
fun ClassMaterialsOrderSection(
    modifier: Modifier = Modifier,
    selectedOrderDropItem: OrderDropItem,
    selectOrderDropItem: (OrderDropItem) -> Unit,
    selectedGroupFilter: Set<GroupFilter>,
    selectGroupFilter: (GroupFilter) -> Unit,
) {
    // 정렬, 가로 스크롤 가능
    val state = rememberScrollState()
    // 간격
    Spacer(Modifier.height(8.dp))
    // The caller's modifier comes first and horizontalScroll follows, so a row wider than the
    // screen scrolls instead of being cut off. The remembered scroll state keeps its position
    // across recompositions.
    Row(
        modifier
            .horizontalScroll(state),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 정렬 드롭 다운 버튼
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // 표시 상태를 기억
            val isDropDownExpanded = remember { mutableStateOf(false) }
            // This flips the flag rather than setting it, so the button tap and both popup
            // callbacks can share it: false becomes true to open the popup, and true becomes false
            // to close it.
            val onDropDownChange: () -> Unit = { isDropDownExpanded.value = !isDropDownExpanded.value }
            // 정렬 드롭 다운 텍스트 버튼
            Modifier.width(112.dp)
                .height(36.dp)
                .background(colorResource(R.color.white), RoundedCornerShape(10.dp))
                .border(0.5.dp, colorResource(R.color.gray_40), RoundedCornerShape(10.dp))
                .clickable(interactionSource = remember { MutableInteractionSource() }, null, onClick = onDropDownChange)
                .padding(vertical = 6.dp, horizontal = 12.dp)
                .let { SortingDropDownTextButton(it, selectedOrderDropItem)}
            // 팝업
            if (isDropDownExpanded.value) {
                // The popup is composed only while the flag is true. It gets a selection lambda
                // that wraps the callback, plus the bare toggle as its second argument.
                SortingPopUp(
                    {
                        selectOrderDropItem(it)
                        // The selection is reported first, then the toggle runs while the flag is
                        // true. That sets the flag to false, so picking an order also closes the
                        // popup.
                        onDropDownChange()
                    },
                    onDropDownChange
                )
            }
        }
        // 간격
        Spacer(Modifier.width(12.dp))
        // 구분자
        Divider(modifier = Modifier.width(1.dp).height(26.dp))
        // 간격
        Spacer(Modifier.width(12.dp))
        // 그룹 필터 버튼
        for (filter in GroupFilter.entries) {
            // Keying by the enum name ties each button's composition to its filter rather than to
            // its position in the loop.
            key(filter.name) {
                // The selected state comes from membership in the set, and the callback is passed
                // unchanged, so the parent decides how a click changes the set.
                GroupFilterButton(filter, selectedGroupFilter.contains(filter), selectGroupFilter)
            }
            // 간격
            Spacer(Modifier.width(12.dp))
        }
    }
    // 간격
    Spacer(Modifier.height(12.dp))
}
