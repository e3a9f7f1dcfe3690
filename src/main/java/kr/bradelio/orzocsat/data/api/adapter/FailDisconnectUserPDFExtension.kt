package kr.bradelio.orzocsat.data.api.adapter

/**
 * PDFExtension 계정 연결 해제가 실패한 경우 발생하는 예외
 */
class FailDisconnectUserPDFExtension : Exception("PDF+ 연결해제가 실패하였습니다.")
