/*
 * Exception thrown when a user's PDF+ extension has no extension id, carrying a fixed Korean
 * message.
 */
package kr.bradelio.orzocsat.usecase.userPLS

class PDFExtensionFoundError: Exception("PDF+ ID 에러")
