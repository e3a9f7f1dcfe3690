/*
 * Converts a Profile into a string-keyed map of its fields for use as parameters. school is
 * serialized to JSON with kotlinx.serialization and parsed back into a nested map, which can throw
 * JSONException. referrer and didSkip are always written as null.
 */
@file:JvmName("UserDataKt")

package kr.bradelio.orzocsat.domain.model

import kr.bradelio.orzocsat.data.dto.FirestoreUserData
import kr.bradelio.orzocsat.util.extension.toMap
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun Profile.toMapParams() = mapOf(
    "nickname" to nickname,
    "school" to school?.let { Json.encodeToString(it).let(::JSONObject).toMap() },
    "studentGrade" to studentGrade?.rawValue,
    "highSchoolMajor" to highSchoolMajor?.rawValue,
    "profileImageURL" to profileImageURL,
    "referrer" to null,
    "didSkip" to null,
    "promotionCode" to promotionCode
)
