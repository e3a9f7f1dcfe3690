@file:JvmName("UserExamPaperServiceKt")

package kr.bradelio.orzocsat.usecase.services

// Pairs both values; fails with the first failure found.
fun <T, U> Result<T>.zip(other: Result<U>): Result<Pair<T, U>> =
    runCatching { this@zip.getOrThrow() to other.getOrThrow() }

// Keeps a failure as is, turns a success into Unit.
fun <T> Result<T>.ignoreValue(): Result<Unit> = map { }
