/*
 * Enum mapping each study-log kind to the raw string it carries.
 */
package kr.bradelio.orzocsat.util.manager.adapters

enum class ClassStudyLogType(val rawValue: String) {
    ExamPaper("examPaper"),
    MockExam("mockExam"),
    Textbook("textbook"),
    Material("material")
}
