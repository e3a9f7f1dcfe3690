/*
 * Declares a plain two-value enum, ORZO and CLASS, with no behaviour.
 */
package kr.bradelio.orzocsat.util.extension

enum class Mode { ORZO, CLASS }
