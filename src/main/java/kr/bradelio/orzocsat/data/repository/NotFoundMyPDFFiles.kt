/*
 * Exception that getMyPDFFiles returns for every failure to find the stored textbook PDF.
 */
package kr.bradelio.orzocsat.data.repository

class NotFoundMyPDFFiles : Exception("MyPDF 파일과 해설파일이 확인되지 않습니다.")
