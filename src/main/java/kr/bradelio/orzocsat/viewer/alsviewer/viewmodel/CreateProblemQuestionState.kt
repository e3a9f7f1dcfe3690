/*
 * Holds either an idle state or a prepared problem-question request with its problem and passage
 * image URLs, and pairs each URL with the user's drawing bitmap for thumbnails.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import android.graphics.Bitmap
import kr.bradelio.orzocsat.usecase.question.CreateProblemQuestionRequestParam

sealed interface CreateProblemQuestionState {
    data object Idle : CreateProblemQuestionState

    data class Prepared(
        val requestParams: CreateProblemQuestionRequestParam.Class,
        val problemImageURL: String,
        val passageImageURLs: List<String>?,
    ) : CreateProblemQuestionState {
        /**
         * @return [From File URL, To Bitmap]
         */
        fun getThumbnails(): List<Pair<String, Bitmap?>> {
            val list = mutableListOf<Pair<String, Bitmap?>>()

            passageImageURLs?.forEachIndexed { i, value ->
                val strImg = value
                // Drawings are matched to passage URLs by position, so the i-th URL gets the i-th
                // drawing, or null when there is no drawing list.
                val drawableImg = requestParams.userPassageDrawingImages?.get(i)
                list.add(Pair(strImg, drawableImg))
            }

            // The problem image always comes last, so two passages give three pairs.
            list.add(Pair(problemImageURL, requestParams.userProblemDrawingImage))

            return list
        }
    }
}
