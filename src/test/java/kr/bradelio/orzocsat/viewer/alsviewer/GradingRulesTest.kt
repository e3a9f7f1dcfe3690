/*
 * Builds UserProblem values directly, with no Firestore or view model, and checks how userScore
 * follows from the problem type, isGraded, the user's answer and the tutor and student scores, and
 * what calculateScore sums over a list. problem() makes a graded user problem worth 4 points with
 * answers of choice 3 and short answer "42". Each case changes only the type, the answer or the
 * score records, through the helper or copy.
 */
package kr.bradelio.orzocsat.viewer.alsviewer

import kr.bradelio.orzocsat.domain.model.MultipleChoiceAnswer
import kr.bradelio.orzocsat.domain.model.ORZOExamPaper
import kr.bradelio.orzocsat.domain.model.Problem
import kr.bradelio.orzocsat.domain.model.ProblemAnswer
import kr.bradelio.orzocsat.domain.model.StudentScore
import kr.bradelio.orzocsat.domain.model.TutorScore
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.domain.model.UserProblem.UserScore
import kr.bradelio.orzocsat.domain.model.calculateScore
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The grading rules the ALS viewer's grading rests on.
@RunWith(RobolectricTestRunner::class)
class GradingRulesTest {
    /**
     * Both a choice answer and a short answer are listed, so the one helper serves
     * multiple-choice, short-answer and narrative cases.
     */
    private fun problem(type: Problem.ProblemType, answer: ProblemAnswer?) = UserProblem(
        id = "u1",
        problem = Problem(
            id = "p1", metaData = Problem.MetaData(ORZOExamPaper(), null, Problem.Category(), null), problemNumber = 1,
            imageURL = "", audioURL = null, explanationImageURL = null, explanationVideoURL = null, explanations = null,
            passageIds = listOf(), type = type, answers = listOf(ProblemAnswer.MultipleChoice(MultipleChoiceAnswer.from("3")), ProblemAnswer.Short("42")),
            score = 4, questionCount = 1, category = null, difficulty = null,
        ),
        elapsedSeconds = 0, elapsedSecondsAfterGrade = 0, userAnswer = answer, isGraded = true, isVisible = true,
        originalUserAnswer = null, originalElapsedSeconds = 0, originalIsGraded = false, drawing = ORZODrawing(),
        reviewNoteTags = listOf(), userReviewNoteIds = listOf(), userExamPaperId = "ue1", userPassageIds = listOf(),
        tutorGradeInfo = TutorScore(), studentScore = StudentScore(),
    )

    private val choice3 = ProblemAnswer.MultipleChoice(MultipleChoiceAnswer.from("3"))

    @Test
    fun answersAreMarkedCorrectWrongOrPartial() {
        assertEquals(UserScore.Correct(4), problem(Problem.ProblemType.MULTIPLE_CHOICE, choice3).userScore)
        // A wrong choice and a missing answer both count as Wrong for a multiple-choice problem.
        assertEquals(UserScore.Wrong(), problem(Problem.ProblemType.MULTIPLE_CHOICE, ProblemAnswer.MultipleChoice(MultipleChoiceAnswer.from("1"))).userScore)
        assertEquals(UserScore.Wrong(), problem(Problem.ProblemType.MULTIPLE_CHOICE, null).userScore)
        // Nothing counts before grading.
        assertEquals(null, problem(Problem.ProblemType.MULTIPLE_CHOICE, choice3).copy(isGraded = false).userScore)
        // A narrative answer has no automatic score; a tutor's score below full marks is partial.
        val narrative = problem(Problem.ProblemType.NARRATIVE, null)
        assertEquals(null, narrative.userScore)
        // A tutor's 2 out of 4 counts as Partial(2).
        assertEquals(UserScore.Partial(2), narrative.copy(tutorGradeInfo = TutorScore(score = 2)).userScore)
    }

    @Test
    fun selfGradingOverridesTheAutomaticMarkUnlessATutorGraded() {
        val short = problem(Problem.ProblemType.SHORT_ANSWER, ProblemAnswer.Short("41"))
        assertEquals(UserScore.Wrong(), short.userScore)
        val selfGraded = short.copy(studentScore = StudentScore(score = 4))
        // A student's own score of 4, equal to full marks, turns the automatically wrong "41" into
        // Correct(4).
        assertEquals(UserScore.Correct(4), selfGraded.userScore)
        // The tutor's 0 outranks the student's 4, so the problem counts as Wrong again.
        assertEquals(UserScore.Wrong(), selfGraded.copy(tutorGradeInfo = TutorScore(score = 0)).userScore)
        assertEquals(UserScore.Partial(3), problem(Problem.ProblemType.NARRATIVE, null).copy(studentScore = StudentScore(score = 3)).userScore)
        // The self-graded copy counts 4 and the ungraded wrong one counts 0, for a total of 4.
        assertEquals(4, listOf(selfGraded, short).calculateScore())
    }
}
