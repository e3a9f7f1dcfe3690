@file:JvmName("FirestoreOpeningPopupKt")

package kr.bradelio.orzocsat.data.dto

import kotlin.reflect.KClass

// Builds an instance by passing map values to the first constructor's parameters, matched by name.
fun <T : Any> mapToObject(
    map: Map<String, Any?>,
    clazz: KClass<T>
): T {
    val constructor = clazz.constructors.first()
    // Absent keys pass null rather than the parameter's default value.
    val args = constructor.parameters.associateWith {
        map[it.name]
    }
    return constructor.callBy(args)
}
