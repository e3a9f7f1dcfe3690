/*
 * Sealed contract that gives each call an endpoint path and an optional argument map.
 */
package kr.bradelio.orzocsat.data.functions

sealed interface ORZOFirebaseFunction {
    val path: String
    val params: Map<String, Any?>?
}
