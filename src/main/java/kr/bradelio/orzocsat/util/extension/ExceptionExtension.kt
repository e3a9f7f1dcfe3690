/*
 * Wraps the throwable as the cause of a new Exception that carries the given message.
 */
package kr.bradelio.orzocsat.util.extension

fun Throwable.wrapIn(message: String) =
    Exception(message, this)
