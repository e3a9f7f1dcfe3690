/*
 * Describes an icon button's background color, its icon tint and whether it is raised, and each
 * subtype fixes the elevated flag.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.annotation.ColorRes
import kr.bradelio.orzocsat.R

sealed class ORZOIconButtonAppearance(val elevated: Boolean) {
    @get:ColorRes
    abstract val backgroundColorRes: Int

    @get:ColorRes
    abstract val iconTintColorRes: Int

    data class Filled(
        @ColorRes override val backgroundColorRes: Int,
        @ColorRes override val iconTintColorRes: Int,
    ) : ORZOIconButtonAppearance(false)

    data class Elevated(
        @ColorRes override val backgroundColorRes: Int,
        @ColorRes override val iconTintColorRes: Int,
    ) : ORZOIconButtonAppearance(true)

    /**
     * Unlike Filled and Elevated, its colors are fixed to a gray_20 background and a gray_60 tint,
     * and the caller cannot supply them.
     */
    data object Disabled : ORZOIconButtonAppearance(false) {
        override val backgroundColorRes: Int = R.color.gray_20
        override val iconTintColorRes: Int = R.color.gray_60
    }
}
