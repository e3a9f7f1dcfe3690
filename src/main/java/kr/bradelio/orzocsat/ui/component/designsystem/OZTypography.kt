/*
 * Defines the app's text styles as fixed TextStyle values. Each one is built by pretendard from a
 * TypoAttribute entry's size and line height, plus a weight and the Pretendard font family.
 * Several styles share one entry, so changing an entry's numbers changes every style built from
 * it. The values are created once, in declaration order.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object OZTypography {

    /**
     * All headline styles are Bold; HEADLINE_100 alone also has a Medium variant.
     */
    val HEADLINE_400: TextStyle = pretendard(
        TypoAttribute.HEADLINE_400,
        fontWeight = FontWeight.Bold,
    )

    val HEADLINE_300: TextStyle = pretendard(
        TypoAttribute.HEADLINE_300,
        fontWeight = FontWeight.Bold,
    )

    /**
     * HEADLINE_200 uses the same 20sp/30sp entry as BODY_500, so it matches BODY_500_BOLD in every
     * attribute set here.
     */
    val HEADLINE_200: TextStyle = pretendard(
        TypoAttribute.HEADLINE_200,
        fontWeight = FontWeight.Bold,
    )

    val HEADLINE_100_BOLD: TextStyle = pretendard(
        TypoAttribute.HEADLINE_100,
        fontWeight = FontWeight.Bold,
    )

    val HEADLINE_100_MEDIUM: TextStyle = pretendard(
        TypoAttribute.HEADLINE_100,
        fontWeight = FontWeight.Medium,
    )

    /**
     * Body styles without a suffix use Normal weight; the _MEDIUM and _BOLD variants share the
     * same metrics, so all three BODY_500 styles are 20sp on 30sp.
     */
    val BODY_500: TextStyle = pretendard(
        TypoAttribute.BODY_500,
        fontWeight = FontWeight.Normal,
    )

    val BODY_500_MEDIUM: TextStyle = pretendard(
        TypoAttribute.BODY_500,
        fontWeight = FontWeight.Medium,
    )

    val BODY_500_BOLD: TextStyle = pretendard(
        TypoAttribute.BODY_500,
        fontWeight = FontWeight.Bold,
    )

    val BODY_400: TextStyle = pretendard(
        TypoAttribute.BODY_400,
        fontWeight = FontWeight.Normal,
    )

    val BODY_400_MEDIUM: TextStyle = pretendard(
        TypoAttribute.BODY_400,
        fontWeight = FontWeight.Medium,
    )

    val BODY_400_BOLD: TextStyle = pretendard(
        TypoAttribute.BODY_400,
        fontWeight = FontWeight.Bold,
    )

    val BODY_300: TextStyle = pretendard(
        TypoAttribute.BODY_300,
        fontWeight = FontWeight.Normal,
    )

    val BODY_300_MEDIUM: TextStyle = pretendard(
        TypoAttribute.BODY_300,
        fontWeight = FontWeight.Medium,
    )

    val BODY_300_BOLD: TextStyle = pretendard(
        TypoAttribute.BODY_300,
        fontWeight = FontWeight.Bold,
    )

    val BODY_200: TextStyle = pretendard(
        TypoAttribute.BODY_200,
        fontWeight = FontWeight.Normal,
    )

    val BODY_200_MEDIUM: TextStyle = pretendard(
        TypoAttribute.BODY_200,
        fontWeight = FontWeight.Medium,
    )

    val BODY_200_BOLD: TextStyle = pretendard(
        TypoAttribute.BODY_200,
        fontWeight = FontWeight.Bold,
    )

    val BODY_100: TextStyle = pretendard(
        TypoAttribute.BODY_100,
        fontWeight = FontWeight.Normal,
    )

    val BODY_100_MEDIUM: TextStyle = pretendard(
        TypoAttribute.BODY_100,
        fontWeight = FontWeight.Medium,
    )

    val BODY_100_BOLD: TextStyle = pretendard(
        TypoAttribute.BODY_100,
        fontWeight = FontWeight.Bold,
    )

    /**
     * Caption styles have no weight variants, and all of them use Medium.
     */
    val CAPTION_300: TextStyle = pretendard(
        TypoAttribute.CAPTION_300,
        fontWeight = FontWeight.Medium,
    )

    val CAPTION_200: TextStyle = pretendard(
        TypoAttribute.CAPTION_200,
        fontWeight = FontWeight.Medium,
    )

    val CAPTION_100: TextStyle = pretendard(
        TypoAttribute.CAPTION_100,
        fontWeight = FontWeight.Medium,
    )

    /**
     * Sets only size, weight, font family and line height; every other TextStyle attribute keeps
     * its default.
     */
    private fun pretendard(
        attribute: TypoAttribute,
        fontWeight: FontWeight = FontWeight.Normal
    ): TextStyle = TextStyle(
        fontSize = attribute.fontSize,
        fontWeight = fontWeight,
        fontFamily = Pretendard,
        lineHeight = attribute.lineHeight,
    )

    /**
     * Private table of font size and line height in sp, shared by every style that names the
     * entry.
     */
    private enum class TypoAttribute(
        val fontSize: TextUnit,
        val lineHeight: TextUnit,
    ) {
        // Line height is 1.5 times the size for most entries (18sp gives 27sp), 1.6 for the three
        // smallest body entries (14sp gives 22.4sp), 1.375 for HEADLINE_400, and about 1.2 to 1.3
        // for captions (10sp on 12sp).
        HEADLINE_400(32.sp, 44.sp),
        HEADLINE_300(24.sp, 36.sp),
        HEADLINE_200(20.sp, 30.sp),
        HEADLINE_100(16.sp, 24.sp),

        BODY_500(20.sp, 30.sp),
        BODY_400(18.sp, 27.sp),
        BODY_300(16.sp, 25.6.sp),
        BODY_200(14.sp, 22.4.sp),
        BODY_100(12.sp, 19.2.sp),

        CAPTION_300(14.sp, 18.sp),
        CAPTION_200(12.sp, 14.sp),
        CAPTION_100(10.sp, 12.sp),
    }
}
