/*
 * OutOfMemoryError subtype whose Korean message asks the user to use a compressed PDF.
 */
package kr.bradelio.orzocsat.data.repository

class LargePdfFileSize : OutOfMemoryError(
    "파일의 용량이 너무 커서 오류가 발생하였습니다. 압축된 PDF 파일을 사용해 주세요."
)
