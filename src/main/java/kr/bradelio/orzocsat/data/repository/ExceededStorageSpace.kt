/*
 * Exception with a fixed Korean message asking the user to free storage.
 */
package kr.bradelio.orzocsat.data.repository

internal class ExceededStorageSpace : Exception("기기에 남은 저장 공간이 없어요. 저장 공간을 확보한 후 다시 시도해 주세요.")
