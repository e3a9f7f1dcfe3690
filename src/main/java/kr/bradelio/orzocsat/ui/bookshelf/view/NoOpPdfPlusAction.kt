package kr.bradelio.orzocsat.ui.bookshelf.view

// PDF+ 프리미엄 알림에서 아무 동작도 하지 않는 콜백
internal object NoOpPdfPlusAction : () -> Unit {
    /**
     * Passed as onDismiss, so dismissing the premium alert runs no extra action.
     */
    override fun invoke() = Unit
}
