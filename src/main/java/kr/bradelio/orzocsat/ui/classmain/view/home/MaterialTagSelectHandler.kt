/*
 * Passes a selected MaterialTag to the view model's selectTag, so a composable can take that call
 * as a lambda.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.domain.model.MaterialTag
import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassV2MainViewModel

class MaterialTagSelectHandler(private val viewModel: ClassV2MainViewModel) : (MaterialTag) -> Unit {
    override fun invoke(tag: MaterialTag) = viewModel.selectTag(tag)
}
