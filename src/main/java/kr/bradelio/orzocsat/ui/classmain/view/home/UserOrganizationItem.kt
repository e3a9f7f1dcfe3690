/*
 * Draws one row of an organization picker, with a radio button and the organization's name. The
 * row is checked when its organization id matches the selected one. A tap on the row or on the
 * button passes this item to onSelect. The row keeps no state of its own, so the caller must store
 * the new selection and pass it back before the row shows as checked.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.UserOrganization
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

// 조직 선택 목록의 한 행: 라디오 버튼과 조직 이름
@Composable
internal fun UserOrganizationItem(
    selectedUserOrganization: UserOrganization,
    item: UserOrganization,
    onSelect: (UserOrganization) -> Unit
) {
    // Rows are compared by organization id, so another UserOrganization object with the same id
    // also counts as selected.
    val isSelected = item.organization.id == selectedUserOrganization.organization.id

    // The padding comes after selectable, so the 12dp on top and bottom is part of the tap area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .selectable(
                selected = isSelected,
                onClick = { onSelect(item) }
            )
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically, // 라디오 버튼과 텍스트 세로 가운데 정렬
        horizontalArrangement = Arrangement.Start // 왼쪽부터 순서대로 정렬
    ) {
        // The button calls onSelect itself, so a tap on it gives the same result as a tap on the
        // row.
        RadioButton(
            selected = isSelected,
            onClick = { onSelect(item) },
            modifier = Modifier
                .size(18.dp)
        )

        // The 12dp start padding puts the space between the button and the name.
        Text(
            text = item.organization.name,
            modifier = Modifier
                .padding(start = 12.dp),
            color = colorResource(R.color.gray_100),
            style = ORZOTypography.BODY_500
        )
    }
}
