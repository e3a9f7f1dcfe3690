/*
 * Binds one material so that invoking it with no arguments passes that material to
 * showMaterialDetail.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import kr.bradelio.orzocsat.domain.model.ORZOMaterial

private class MaterialGridItemClick(
  private val showMaterialDetail: (ORZOMaterial) -> Unit,
  private val material: ORZOMaterial,
) : () -> Unit {
  override fun invoke() {
    showMaterialDetail(material)
  }
}
