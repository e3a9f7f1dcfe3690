/*
 * Two header kinds, each mapped to its lowercase raw string value.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

enum class TagHeaderType(val rawValue: String) {

    CLASS("class"),
    TAG("tag")
}
