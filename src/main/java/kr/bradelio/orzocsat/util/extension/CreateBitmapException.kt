/*
 * Exception with a fixed user-facing message that takes no cause or arguments.
 */
package kr.bradelio.orzocsat.util.extension

class CreateBitmapException :
    Exception("알 수 없는 에러가 발생했습니다.\n[전체 메뉴 > 문의하기]를 통해 문의를 남겨주세요.")
