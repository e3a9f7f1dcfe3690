/*
 * Records measured image heights per problem and per passage in Compose state maps, so reading
 * them through getImageInfo lets composables recompose when a height changes.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.runtime.mutableStateMapOf

class ALSContentPageImageState {

    private var problemImageHeightMap = mutableStateMapOf<String,Int>()

    private var passageImageHeightMap = mutableStateMapOf<String,Int>()

    /**
     * A repeated id overwrites the earlier height.
     */
    fun addProblemImageHeight(problemId: String, height: Int){
        problemImageHeightMap[problemId] = height
    }

    fun addPassageImageHeight(passageId: String, height: Int){
        passageImageHeightMap[passageId] = height
    }

    /**
     * An unmeasured problem reports height 0, and every passage height is included, not only those
     * tied to this problem.
     */
    fun getImageInfo(problemId: String) = ImageInfo(problemId,problemImageHeightMap[problemId]?:0, passageImageHeightMap)

    data class ImageInfo(
        val problemId: String,
        val problemHeight: Int,
        val passageImageHeightMap: Map<String,Int>,
    )

}
