/*
 * Serializable pair of a code and a message, either of which may be null.
 */
package kr.bradelio.orzocsat.data.api.adapter

import kotlinx.serialization.Serializable

@Serializable
data class Response (val code: String?, val message: String?)
