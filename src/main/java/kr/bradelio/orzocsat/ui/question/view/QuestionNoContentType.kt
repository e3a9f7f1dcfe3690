/*
 * A question content-type function that ignores its argument and always returns null.
 */
package kr.bradelio.orzocsat.ui.question.view

private val QuestionNoContentType: (Any) -> Any? = {
    null
}
