package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import kr.bradelio.orzocsat.R

/**
 * Noto Sans CJK in the six weights the app ships, all upright. ORZOTypography and the Material
 * theme use it.
 */
val notoSans = FontFamily(
    Font(R.font.notosanscjk_black, FontWeight.Black, FontStyle.Normal),
    Font(R.font.notosanscjk_bold, FontWeight.Bold, FontStyle.Normal),
    Font(R.font.notosanscjk_medium, FontWeight.Medium, FontStyle.Normal),
    Font(R.font.notosanscjk_regular, FontWeight.Normal, FontStyle.Normal),
    Font(R.font.notosanscjk_light, FontWeight.Light, FontStyle.Normal),
    Font(R.font.notosanscjk_thin, FontWeight.Thin, FontStyle.Normal)
)

/**
 * Material's default styles, all in notoSans; screens that need other sizes use ORZOTypography or
 * OZTypography directly.
 */
val typography = Typography(defaultFontFamily = notoSans)
