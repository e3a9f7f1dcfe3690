package kr.bradelio.orzocsat.viewer.component.drawing

/**
 * 색상 선택 스위치의 타입
 *
 * [GRID]: 격자 무늬
 * [SPECTRUM]: 무지개 그라디언트
 */
enum class ColorSelectorSwitchType {
    GRID,
    SPECTRUM,
}
