/*
 * Pairs each button style with color resource ids for background, text and an optional border; a
 * null borderColor means the style has no border.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import kr.bradelio.orzocsat.R

enum class ORZOButtonAppearance(
    val backgroundColorRes: Int,
    val textColor: Int,
    val borderColor: Int?
) {
    Primary(
        backgroundColorRes = R.color.orzo_blue_60,
        textColor = R.color.gray_10,
        borderColor = null
    ),
    /**
     * Outlined styles share the gray_10 background and get their edge from a border color instead
     * of a filled background.
     */
    PrimaryOutlined(
        backgroundColorRes = R.color.gray_10,
        textColor = R.color.orzo_blue_70,
        borderColor = R.color.orzo_blue_60
    ),
    Secondary(
        backgroundColorRes = R.color.gray_30,
        textColor = R.color.gray_90,
        borderColor = null
    ),
    SecondaryOutlined(
        backgroundColorRes = R.color.gray_10,
        textColor = R.color.gray_80,
        borderColor = R.color.gray_40
    ),
    Disabled(
        backgroundColorRes = R.color.gray_20,
        textColor = R.color.gray_60,
        borderColor = null
    ),
    Danger(
        backgroundColorRes = R.color.sub_red,
        textColor = R.color.gray_10,
        borderColor = null
    ),
    /**
     * Text has the same colors as SecondaryOutlined, but with no border.
     */
    Text(
        backgroundColorRes = R.color.gray_10,
        textColor = R.color.gray_80,
        borderColor = null
    )
}
