package kr.bradelio.orzocsat.ui.component.designsystem

enum class ORZOButtonPaddingMode {
    FIXED, // 고정된 패딩 사용
    FLEXIBLE // 가변적인 패딩
}
