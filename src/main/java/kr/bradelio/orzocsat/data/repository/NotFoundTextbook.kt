/*
 * Exception whose Korean message says the textbook could not be found.
 */
package kr.bradelio.orzocsat.data.repository

class NotFoundTextbook : Exception("텍스트북을 찾지 못하였습니다.")
