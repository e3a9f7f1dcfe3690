/*
 * Models a problem's answer as one of three closed variants, each reduced to strings by exhaustive
 * when expressions.
 */
package kr.bradelio.orzocsat.domain.model

sealed class ProblemAnswer {

    data class MultipleChoice(val multipleChoiceAnswer: MultipleChoiceAnswer): ProblemAnswer()

    data class Short(val shortAnswer: String): ProblemAnswer()

    data class OXQuiz(val oxQuizAnswer: OXQuizAnswer): ProblemAnswer()

    /**
     * Short returns its text as is; the other variants delegate to their wrapped answer type.
     */
    val rawValue: String
        get() = when (this) {
            is MultipleChoice -> multipleChoiceAnswer.rawValue
            is Short -> shortAnswer
            is OXQuiz -> oxQuizAnswer.rawValue
        }

    val description: String
        get() = when (this) {
            is MultipleChoice -> multipleChoiceAnswer.description
            is Short -> shortAnswer
            is OXQuiz -> oxQuizAnswer.rawValue
        }
}
