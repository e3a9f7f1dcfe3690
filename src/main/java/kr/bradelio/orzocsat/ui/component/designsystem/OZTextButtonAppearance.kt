package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.annotation.ColorRes
import kr.bradelio.orzocsat.R

/**
 *  버튼 내부 / action 을 할 수 있는 컴포넌트의 내용 / 배경 색상을 위한 enum
 *
 * @param backgroundColorRes 해당 컴포넌트의 배경 색상
 * @param contentColorRes 해당 컴포넌트의 안의 텍스트 / 아이콘 등의 색상
 * @param pressedBackgroundColor 해당 컴포넌트가 클릭 될 시 나타나는 색상
 * @param pressedContentColor 해당 컴포넌트가 클릭 될 시 바뀌는 컨텐츠의 색상
 * @param borderColor 바깥 테두리의 색상
 */
enum class OZTextButtonAppearance(
    @ColorRes val backgroundColorRes: Int,
    @ColorRes val contentColorRes: Int,
    @ColorRes val borderColor: Int? = null,
    @ColorRes val pressedBackgroundColor: Int,
    @ColorRes val pressedContentColor: Int
) {
    /**
     * borderColor defaults to null and sits before required parameters, so every entry uses named
     * arguments. Only the outlined entries set it.
     */
    Primary(
        backgroundColorRes = R.color.orzo_blue_60,
        contentColorRes = R.color.gray_10,
        pressedBackgroundColor = R.color.orzo_blue_70,
        pressedContentColor = R.color.gray_10
    ),
    PrimaryOutlined(
        backgroundColorRes = R.color.gray_10,
        contentColorRes = R.color.orzo_blue_70,
        borderColor = R.color.orzo_blue_60,
        pressedBackgroundColor = R.color.gray_20,
        pressedContentColor = R.color.orzo_blue_70
    ),
    /**
     * In every entry pressedContentColor equals contentColorRes, so a press only changes the
     * background.
     */
    SecondaryOutlined(
        backgroundColorRes = R.color.gray_10,
        contentColorRes = R.color.gray_90,
        borderColor = R.color.gray_40,
        pressedBackgroundColor = R.color.gray_20,
        pressedContentColor = R.color.gray_90
    ),
    /**
     * Same colours as SecondaryOutlined but without a borderColor.
     */
    Text(
        backgroundColorRes = R.color.gray_10,
        contentColorRes = R.color.gray_90,
        pressedBackgroundColor = R.color.gray_20,
        pressedContentColor = R.color.gray_90
    ),
}
