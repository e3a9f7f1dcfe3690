/*
 * Maps a ProblemAnswer to its description text, as a reusable function object.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import kr.bradelio.orzocsat.domain.model.ProblemAnswer

private object PLSPagePDFExtensionAnswerText : (ProblemAnswer) -> CharSequence {
    override fun invoke(it: ProblemAnswer) = it.description
}
