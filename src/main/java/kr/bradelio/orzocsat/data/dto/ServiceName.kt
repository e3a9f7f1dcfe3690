/*
 * Two service constants; Firestore reads and writes each under its PropertyName, which matches its
 * rawValue.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.PropertyName
import kotlinx.serialization.Serializable

@Serializable
enum class ServiceName(val rawValue: String) {
    @PropertyName("orzo") ORZO("orzo"),
    @PropertyName("class") CLASS("class")
}
