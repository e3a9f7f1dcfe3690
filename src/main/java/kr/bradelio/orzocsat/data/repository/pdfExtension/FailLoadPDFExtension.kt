/*
 * Exception with a fixed message for a failed PDF+ read; it takes no arguments.
 */
package kr.bradelio.orzocsat.data.repository.pdfExtension

class FailLoadPDFExtension  : Exception("PDF+ 읽기 실패")
