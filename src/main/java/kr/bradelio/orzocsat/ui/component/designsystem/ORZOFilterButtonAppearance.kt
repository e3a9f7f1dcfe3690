/*
 * Gives each filter button style a background, stroke and text color id; each Icon variant reuses
 * its base style's colors.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import kr.bradelio.orzocsat.R

enum class ORZOFilterButtonAppearance(
    val backgroundColorRes: Int,
    val strokeColorRes: Int,
    val textColorRes: Int,
) {
    Primary(
        backgroundColorRes = R.color.orzo_blue_20,
        strokeColorRes = R.color.orzo_blue_60,
        textColorRes = R.color.orzo_blue_70
    ),
    PrimaryIcon(
        backgroundColorRes = R.color.orzo_blue_20,
        strokeColorRes = R.color.orzo_blue_60,
        textColorRes = R.color.orzo_blue_70
    ),
    Outlined(
        backgroundColorRes = R.color.gray_10,
        strokeColorRes = R.color.gray_40,
        textColorRes = R.color.gray_70
    ),
    OutlinedIcon(
        backgroundColorRes = R.color.gray_10,
        strokeColorRes = R.color.gray_40,
        textColorRes = R.color.gray_70
    );

    companion object {
        /**
         * Groups the two Icon variants so that a style can be checked for membership, since their
         * colors alone do not tell them apart from Primary and Outlined.
         */
        val iconButton = arrayOf(
            PrimaryIcon,
            OutlinedIcon
        )
    }
}
