/*
 * Maps a ProblemAnswer to its description, as a reusable function object.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import kr.bradelio.orzocsat.domain.model.ProblemAnswer

private object PLSPageInfoProblemDescription : (ProblemAnswer) -> CharSequence {
    override fun invoke(it: ProblemAnswer) = it.description
}
