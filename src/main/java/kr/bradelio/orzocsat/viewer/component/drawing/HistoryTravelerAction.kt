package kr.bradelio.orzocsat.viewer.component.drawing

/**
 * Undo 컴포넌트로부터 사용자가 어떤 액션을 수행했는지 전달하기 위한 Enum 클래스
 *
 * [UNDO]: Undo 버튼을 클릭해 마지막 히스토리 항목을 삭제하려 할 때
 * [REDO]: Redo 버튼을 클릭해 마지막 Undo 버튼 클릭 이전 상태로 돌리려고 할 때
 */
enum class HistoryTravelerAction {
    /**
     * Sent to updateDrawing with the entry that was just moved between stacks.
     */
    UNDO,
    REDO,
}
