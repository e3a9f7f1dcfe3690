package kr.bradelio.orzocsat.data.api.adapter

/**
 * PDFExtension 계정 연결이 실패한 경우 발생하는 예외
 */
class FailConnectUserPDFExtension : Exception("PDF+ 연결이 실패하였습니다.")
