/*
 * Models a school exam as one of four sealed subtypes, each pairing an ExamType with an order
 * number. The companion factories build these from Algolia or Firestore records by matching the
 * record's type string against ExamType raw values, so both sources share one mapping and throw on
 * an unknown type.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.dto.AlgoliaSchoolExamType
import kr.bradelio.orzocsat.data.dto.FirestoreSchoolExamType

@Serializable
sealed class SchoolExamType {
    /**
     * Each subclass gives examType a default of its matching enum constant, so callers normally
     * pass only order.
     */
    abstract val examType: ExamType
    abstract val order: Int

    @Serializable
    data class FirstMidterm(
        override val examType: ExamType = ExamType.FIRST_MIDTERM,
        override val order: Int
    ) : SchoolExamType()

    @Serializable
    data class FirstFinal(
        override val examType: ExamType = ExamType.FIRST_FINAL,
        override val order: Int
    ) : SchoolExamType()

    @Serializable
    data class SecondMidterm(
        override val examType: ExamType = ExamType.SECOND_MIDTERM,
        override val order: Int
    ) : SchoolExamType()

    @Serializable
    data class SecondFinal(
        override val examType: ExamType = ExamType.SECOND_FINAL,
        override val order: Int
    ) : SchoolExamType()

    companion object {
        /**
         * Compares dto.type with each rawValue; for example "firstFinal" yields FirstFinal(order =
         * dto.order), while any other string, including other casing, throws.
         */
        fun create(dto: AlgoliaSchoolExamType): SchoolExamType {
            return when (dto.type) {
                ExamType.FIRST_MIDTERM.rawValue -> FirstMidterm(order = dto.order)
                ExamType.FIRST_FINAL.rawValue -> FirstFinal(order = dto.order)
                ExamType.SECOND_MIDTERM.rawValue -> SecondMidterm(order = dto.order)
                ExamType.SECOND_FINAL.rawValue -> SecondFinal(order = dto.order)
                else -> throw Exception("invalid exam type")
            }
        }

        @Throws(Exception::class)
        fun create(dto: FirestoreSchoolExamType): SchoolExamType {
            return when (dto.type) {
                ExamType.FIRST_MIDTERM.rawValue -> FirstMidterm(order = dto.order)
                ExamType.FIRST_FINAL.rawValue -> FirstFinal(order = dto.order)
                ExamType.SECOND_MIDTERM.rawValue -> SecondMidterm(order = dto.order)
                ExamType.SECOND_FINAL.rawValue -> SecondFinal(order = dto.order)
                else -> throw Exception("invalid exam type")
            }
        }
    }

    @Serializable
    enum class ExamType(val rawValue: String) {
        @SerialName("firstMidterm")
        FIRST_MIDTERM("firstMidterm"),
        @SerialName("firstFinal")
        FIRST_FINAL("firstFinal"),
        @SerialName("secondMidterm")
        SECOND_MIDTERM("secondMidterm"),
        @SerialName("secondFinal")
        SECOND_FINAL("secondFinal")
    }
}
