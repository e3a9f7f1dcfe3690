/*
 * Exception with a fixed message that the repository passes to its callback when the snapshot
 * listener reports an error.
 */
package kr.bradelio.orzocsat.data.repository.pdfExtension

class FailPDFExtensionConnection : Exception("PDF+ 연결 실패")
