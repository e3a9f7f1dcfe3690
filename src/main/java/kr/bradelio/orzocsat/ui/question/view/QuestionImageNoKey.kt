/*
 * Key function that returns null for every question image.
 */
package kr.bradelio.orzocsat.ui.question.view

import kr.bradelio.orzocsat.domain.model.QuestionImage

val QuestionImageNoKey = { _: QuestionImage -> null }
