/*
 * Function object that passes its Int and ClassMaterial arguments, in that order, to the view
 * model's showCreateUserClassMaterialDialog. It serves as an (Int, ClassMaterial) -> Unit
 * callback.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import kr.bradelio.orzocsat.domain.model.ClassMaterial
import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMaterialDetailViewModel

internal class ShowCreateUserClassMaterialDialogFunction(
    private val viewModel: ClassMaterialDetailViewModel
) : Function2<Int, ClassMaterial, Unit> {
    override fun invoke(p0: Int, p1: ClassMaterial) {
        viewModel.showCreateUserClassMaterialDialog(p0, p1)
    }
}
