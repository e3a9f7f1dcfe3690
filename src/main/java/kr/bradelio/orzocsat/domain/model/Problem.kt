/*
 * Problem is the domain model for one exam problem, built from a FirestoreProblem DTO by the
 * companion's create. create resolves the problem number from the containing exam paper, wraps the
 * EBS metadata, and parses the pipe-separated answer string into typed ProblemAnswer values.
 * getSourceInfo formats a Korean source label from the source paper's supervisor, year and month.
 * It returns null when the current paper is one of the problem's own source papers.
 */
package kr.bradelio.orzocsat.domain.model

import com.google.firebase.firestore.PropertyName
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.dto.FirestoreProblem

data class Problem(
    val id: String,
    val metaData: MetaData,
    val problemNumber: Int,
    val imageURL: String,
    val audioURL: String?,
    val explanationImageURL: String?,
    val explanationVideoURL: String?,
    val explanations: List<ExplanationImage>?,
    val passageIds: List<String>,
    val type: ProblemType,
    val answers: List<ProblemAnswer> = arrayListOf(),
    val score: Int,
    val sourceExamPaperIds: List<String> = emptyList(),
    val questionCount: Int,
    val category: String?,
    val difficulty: String?,
) {
    enum class ProblemType {
        @PropertyName("multipleChoice")
        MULTIPLE_CHOICE,

        @PropertyName("shortAnswer")
        SHORT_ANSWER,

        @PropertyName("narrative")
        NARRATIVE,

        @PropertyName("oxQuiz")
        OX_QUIZ,

        ;

        fun isStudentGradingEnabled(): Boolean {
            // Only short-answer and narrative problems are graded by the student; multiple-choice
            // and OX problems return false.
            return this == SHORT_ANSWER || this == NARRATIVE
        }
    }

    @Serializable
    /**
     * EBS 카테고리 대, 중, 소를 표현하는 데이터 클래스입니다.
     */
    data class Category(
        val large: String? = null,
        val medium: String? = null,
        val small: String? = null,
    )

    data class ExplanationImage(
        val imageURL: String = "",
        val author: String = "",
    )

    @Serializable
    data class MetaData(
        val source: ORZOExamPaper,
        val ebsProblemId: String?,
        val category: Category,
        val wrongRate: Double?,
    )

    /**
     * True whenever any audio URL is present, even an empty one.
     */
    val isListeningProblem = audioURL != null

    /**
     * Descriptions are joined with "또는" and no spaces, so answers "3" and "5" give "3또는5"; an
     * empty answer list gives an empty string.
     */
    val answerDescription = answers.joinToString("또는") { it.description }

    fun getSourceInfo(currentExamPaperId: String): String? {
        val supervisor = metaData.source.supervisor
        // Null here whenever the current paper is listed in sourceExamPaperIds, which forces the
        // whole result to null.
        val year = metaData.source.executionYear.takeIf { !sourceExamPaperIds.contains(currentExamPaperId) }
        // KICE exams are labelled with the following academic year
        val translatedYear = year?.let {
            // Supervisors other than OOE and KICE yield null, so no label is produced for them.
            when (supervisor) {
                is CSATSupervisor.OOE -> {
                    year
                }

                is CSATSupervisor.KICE -> {
                    // For example, an executionYear of 2023 is shown as 2024학년도.
                    year + 1
                }

                else -> null
            }
        }
        val month = metaData.source.executionMonth.takeIf { !sourceExamPaperIds.contains(currentExamPaperId) }
        val translatedMonth = month?.let {
            when (supervisor) {
                is CSATSupervisor.OOE -> {
                    "${month.month}월 고${metaData.source.highSchoolYear} 학평"
                }

                is CSATSupervisor.KICE -> {
                    // A November KICE exam is labelled as the CSAT itself; any other month becomes
                    // "N월 모평".
                    if (month == CSATExecutionMonth.NOVEMBER) {
                        "수능"
                    } else {
                        "${month.month}월 모평"
                    }
                }

                else -> null
            }
        }
        // Problems shared by more than one source paper show the section name; otherwise the
        // subject name is used, or a blank if there is none.
        val category = if (sourceExamPaperIds.size > 1) {
            metaData.source.section?.name
        } else {
            metaData.source.subject?.name ?: ""
        }
        // The number is looked up in the source paper, unlike the problemNumber field, which comes
        // from the paper being viewed.
        val problemNumber = metaData.source.getProblemNumber(id)
        return if (translatedYear == null || translatedMonth == null) {
            null
        } else {
            "${translatedYear}학년도 $translatedMonth $category ${problemNumber}번"
        }
    }

    companion object {
        private const val separator = "|"

        fun create(
            dto: FirestoreProblem,
            examPaper: ORZOExamPaper,
            sourceExamPaper: ORZOExamPaper,
        ): Problem {
            // A DTO without an ID cannot become a Problem and aborts creation.
            val id = dto.id ?: throw Exception("invalid ID")

            val problemNumber = examPaper.getProblemNumber(id)

            val metaData = MetaData(
                source = sourceExamPaper,
                ebsProblemId = dto.ebsProblemId,
                category = Category(
                    large = dto.ebsCategory?.large,
                    medium = dto.ebsCategory?.medium,
                    small = dto.ebsCategory?.small,
                ),
                wrongRate = dto.ebsWrongRate,
            )

            return Problem(
                id = id,
                metaData = metaData,
                problemNumber = problemNumber ?: dto.sourceProblemNumber,
                imageURL = dto.imageURL,
                audioURL = dto.audioURL,
                explanationImageURL = dto.explanationImageURL,
                explanationVideoURL = dto.explanationVideoURL,
                explanations = dto.explanations,
                passageIds = dto.passageIds,
                type = dto.type,
                answers = getProblemAnswers(dto.answers, dto.type),
                score = dto.score,
                sourceExamPaperIds = dto.sourceExamPaperIds,
                questionCount = dto.questionCount ?: 0,
                difficulty = dto.difficulty,
                category = dto.category,
            )
        }

        /**
         * Narrative problems and missing answer strings get no answers.
         */
        private fun getProblemAnswers(answers: String?, type: ProblemType): List<ProblemAnswer> {
            if (answers == null || type == ProblemType.NARRATIVE) {
                return arrayListOf()
            }
            // The string is split on "|", so a multiple-choice value of "2|4" yields two
            // MultipleChoice answers.
            return answers.split(separator).map {
                if (it.isEmpty()) {
                    // This returns from getProblemAnswers itself, not just the lambda, so any
                    // empty segment (including an empty input string) discards every answer.
                    return arrayListOf()
                }
                when (type) {
                    ProblemType.MULTIPLE_CHOICE -> {
                        ProblemAnswer.MultipleChoice(MultipleChoiceAnswer.from(it))
                    }

                    ProblemType.SHORT_ANSWER -> {
                        ProblemAnswer.Short(it)
                    }

                    ProblemType.OX_QUIZ -> {
                        ProblemAnswer.OXQuiz(OXQuizAnswer.from(it))
                    }

                    else -> throw Exception("invalid type")
                }
            }
        }
    }
}
