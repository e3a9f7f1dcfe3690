/*
 * Exception whose message says the earlier explanation file is missing and asks to set it again.
 */
package kr.bradelio.orzocsat.usecase

class MyPDFExplanationNotExist : Exception("이전에 설정한 해설파일이 확인되지 않습니다.\n확인을 누르고, 파일을 다시 설정해주세요.")
