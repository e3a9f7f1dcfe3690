/*
 * Lists badge styles, each pairing a string resource for its label with colour resources for its
 * text, border and background.
 */
package kr.bradelio.orzocsat.domain.model

import kr.bradelio.orzocsat.R

enum class BadgeType(
    val text: Int,
    val textColor: Int,
    val borderColor: Int,
    val backgroundColor: Int,
) {
    PremiumBadge(
        text = R.string.material_explorer_label_premium,
        textColor = R.color.orzo_blue_70,
        borderColor = R.color.orzo_blue_40,
        backgroundColor = R.color.orzo_blue_20
    ),
    PremiumPassBadge(
        text = R.string.material_explorer_label_premium_pass,
        textColor = R.color.orzo_dark_blue_temp1,
        borderColor = R.color.orzo_blue_50,
        backgroundColor = R.color.orzo_dark_blue_temp2
    )
}
