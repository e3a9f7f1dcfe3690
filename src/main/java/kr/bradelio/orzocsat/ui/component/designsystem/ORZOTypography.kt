/*
 * Defines the app's text styles as fixed constants. Every style is built by one of three weight
 * helpers (normal, bold, black), and all three delegate to notoSansFont. Styles therefore differ
 * only in weight, font size, line height and letter spacing, and all share the notoSans family.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object ORZOTypography {
    /**
     * The numeric suffix falls as the size shrinks: for example, HEADLINE_900 is 32sp text on 40sp
     * lines and HEADLINE_100 is 10sp on 12sp lines.
     */
    val HEADLINE_900 = bold(32.sp, 40.sp, (-0.5).sp)
    val HEADLINE_800 = bold(24.sp, 30.sp, (-0.5).sp)
    val HEADLINE_700 = bold(20.sp, 24.sp, (-0.5).sp)
    val HEADLINE_600 = bold(18.sp, 24.sp, (-0.2).sp)
    val HEADLINE_500 = bold(16.sp, 24.sp, (-0.2).sp)
    val HEADLINE_400 = bold(15.sp, 18.sp, (-0.5).sp)
    val HEADLINE_300 = bold(12.sp, 14.sp, (-0.2).sp)
    val HEADLINE_200 = bold(11.sp, 14.sp, (-0.2).sp)
    /**
     * No letter spacing is passed, so it stays Unspecified and inherited spacing applies.
     */
    val HEADLINE_100 = bold(10.sp, 12.sp)

    // Bold label shown above a figure (the correct-count line of class grade results).
    val EYEBROW_800 = bold(12.sp, 14.sp, (-0.2).sp)

    val BODY_600 = normal(20.sp, 24.sp, (-0.5).sp)
    val BODY_500 = normal(16.sp, 24.sp, (-0.5).sp)
    val BODY_400 = normal(14.sp, 18.sp, (-0.5).sp)
    val BODY_300 = normal(12.sp, 14.sp, (-0.5).sp)
    val BODY_200 = normal(11.sp, 14.sp, (-0.5).sp)
    val BODY_100 = normal(10.sp, 12.sp, (-0.5).sp)
    val BODY_50 = normal(9.sp, 10.sp)

    /**
     * This is the only Black-weight style; its -5sp spacing tightens its 78sp glyphs.
     */
    val ACC_900 = black(78.sp, 80.sp, (-5).sp)

    private fun normal(
        fontSize: TextUnit,
        lineHeight: TextUnit? = null,
        letterSpacing: TextUnit? = null,
    ): TextStyle {
        return notoSansFont(FontWeight.Normal, fontSize, lineHeight, letterSpacing)
    }

    private fun bold(
        fontSize: TextUnit,
        lineHeight: TextUnit? = null,
        letterSpacing: TextUnit? = null,
    ): TextStyle {
        return notoSansFont(FontWeight.Bold, fontSize, lineHeight, letterSpacing)
    }

    private fun black(
        fontSize: TextUnit,
        lineHeight: TextUnit? = null,
        letterSpacing: TextUnit? = null,
    ): TextStyle {
        return notoSansFont(FontWeight.Black, fontSize, lineHeight, letterSpacing)
    }

    private fun notoSansFont(
        weight: FontWeight,
        fontSize: TextUnit,
        lineHeight: TextUnit?,
        letterSpacing: TextUnit?,
    ): TextStyle {
        // A null line height or letter spacing becomes TextUnit.Unspecified, which lets Compose
        // fall back to inherited values instead of forcing a fixed one.
        return TextStyle(
            fontSize = fontSize,
            fontWeight = weight,
            fontFamily = notoSans,
            letterSpacing = letterSpacing ?: TextUnit.Unspecified,
            lineHeight = lineHeight ?: TextUnit.Unspecified,
        )
    }
}
