/*
 * Holds one page of class material items with its page number and the overall page and item
 * totals.
 */
package kr.bradelio.orzocsat.data.api.adapter

data class ClassMainViewMaterials(
    val items: List<ClassMainViewMaterial>,
    val page: Int,
    val totalPageCount: Int,
    val totalItemCount: Int,
)
