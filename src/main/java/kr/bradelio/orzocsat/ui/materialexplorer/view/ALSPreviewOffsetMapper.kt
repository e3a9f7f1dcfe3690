package kr.bradelio.orzocsat.ui.materialexplorer.view

// Maps a size to a negative offset of one fifth of it.
private object ALSPreviewOffsetMapper : (Int) -> Int {
    /**
     * Truncates toward zero: 12 gives -2, and sizes below 5 give 0.
     */
    override fun invoke(size: Int) = -size / 5
}
