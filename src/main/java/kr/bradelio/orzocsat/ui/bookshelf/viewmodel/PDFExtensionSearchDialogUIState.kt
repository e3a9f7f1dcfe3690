/*
 * States of the PDF extension search dialog: initial, nothing found, results listed, or a task
 * running.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel

sealed interface PDFExtensionSearchDialogUIState {
    data object Init : PDFExtensionSearchDialogUIState
    data object NotFoundItem : PDFExtensionSearchDialogUIState
    data object SearchedList : PDFExtensionSearchDialogUIState
    data object TaskWorking : PDFExtensionSearchDialogUIState
}
