/*
 * Exception for a failed PDF+ upload, carrying a fixed Korean message.
 */
package kr.bradelio.orzocsat.usecase.userPLS

class FailUploadPDFExtension: Exception("PDF+ 업로드가 실패하였습니다.")
