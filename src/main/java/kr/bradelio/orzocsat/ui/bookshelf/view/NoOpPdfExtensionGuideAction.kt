package kr.bradelio.orzocsat.ui.bookshelf.view

// 아무 동작도 하지 않는 PDF 확장 가이드 패널 기본 콜백
private object NoOpPdfExtensionGuideAction : () -> Unit {
    /**
     * A single shared object, so using it as a default allocates nothing per call.
     */
    override fun invoke() = Unit
}
