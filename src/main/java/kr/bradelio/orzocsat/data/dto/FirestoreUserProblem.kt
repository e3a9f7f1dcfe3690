/*
 * Holds one user-problem document read from Firestore and turns it into the domain UserProblem.
 * Every property has a default, so Firestore can build the object without arguments. @DocumentId
 * fills id from the document's own ID. @JvmField keeps the isGraded and isVisible fields under
 * those exact names. toUserProblem receives the problem, both exam papers and the drawing from the
 * caller, parses the stored answer string with getProblemAnswer, and replaces nullable lists and
 * counts with empty or zero values.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.DocumentReference

import kr.bradelio.orzocsat.domain.model.MultipleChoiceAnswer
import kr.bradelio.orzocsat.domain.model.ORZOExamPaper
import kr.bradelio.orzocsat.domain.model.OXQuizAnswer
import kr.bradelio.orzocsat.domain.model.Problem
import kr.bradelio.orzocsat.domain.model.ProblemAnswer
import kr.bradelio.orzocsat.domain.model.StudentScore
import kr.bradelio.orzocsat.domain.model.TutorScore
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

data class FirestoreUserProblem(
    @DocumentId
    val id: String? = null,
    val problemRef: DocumentReference? = null,
    val problemId: String = "",
    var elapsedSeconds: Int = 0,
    var elapsedSecondsAfterGrade: Int? = 0,
    val userAnswer: String? = null,
    @JvmField
    val isGraded: Boolean = true,
    @JvmField
    val isVisible: Boolean = true,
    val reviewNoteTags: List<FirestoreReviewNoteProblemTag>? = null,
    val userReviewNoteIds: List<String>? = null,
    val updatedAt: Timestamp? = null,
    val userExamPaperId: String = "",
    val userPassageIds: List<String> = listOf(),
    val tutorGradeInfo: FirestoreTutorScore? = null,
    val studentScore: FirestoreStudentScore? = null,
) {
    /**
     * Returns null when no answer is stored, and also for NARRATIVE problems even when text is
     * stored. Multiple-choice and OX strings go through their from parsers, while short answers
     * keep the raw string.
     */
    private fun getProblemAnswer(type: Problem.ProblemType): ProblemAnswer? {
        return userAnswer?.let {
            when (type) {
                Problem.ProblemType.MULTIPLE_CHOICE -> ProblemAnswer.MultipleChoice(MultipleChoiceAnswer.from(userAnswer))
                Problem.ProblemType.SHORT_ANSWER -> ProblemAnswer.Short(userAnswer)
                Problem.ProblemType.OX_QUIZ -> ProblemAnswer.OXQuiz(OXQuizAnswer.from(userAnswer))
                Problem.ProblemType.NARRATIVE -> null
            }
        }
    }

    fun toUserProblem(
        problem: FirestoreProblem,
        examPaper: ORZOExamPaper,
        sourceExamPaper: ORZOExamPaper,
        drawing: ORZODrawing,
    ): UserProblem {
        // The same parsed answer fills both userAnswer and originalUserAnswer, just as
        // elapsedSeconds and isGraded fill their original counterparts, so a freshly loaded problem
        // starts equal to its saved state.
        val problemAnswer = getProblemAnswer(problem.type)

        // A missing tag list becomes an empty list, just as userReviewNoteIds and a null
        // elapsedSecondsAfterGrade (mapped to 0) do below.
        val reviewNoteProblemTags = reviewNoteTags?.map { it.toReviewNoteProblemTag() }.orEmpty()

        return UserProblem(
            id = id ?: throw Exception("invalid ID"),
            problem = Problem.create(problem, examPaper, sourceExamPaper),
            elapsedSeconds = elapsedSeconds,
            elapsedSecondsAfterGrade = elapsedSecondsAfterGrade ?: 0,
            isGraded = isGraded,
            isVisible = isVisible,
            originalElapsedSeconds = elapsedSeconds,
            userAnswer = problemAnswer,
            originalUserAnswer = problemAnswer,
            originalIsGraded = isGraded,
            drawing = drawing,
            reviewNoteTags = reviewNoteProblemTags,
            userReviewNoteIds = userReviewNoteIds.orEmpty(),
            updatedAt = updatedAt?.toDate(),
            userExamPaperId = userExamPaperId,
            userPassageIds = userPassageIds,
            tutorGradeInfo = TutorScore.create(tutorGradeInfo),
            studentScore = StudentScore.create(studentScore)
        )
    }
}
