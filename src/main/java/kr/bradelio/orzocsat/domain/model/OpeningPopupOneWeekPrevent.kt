/*
 * Serializable map of string keys to Long values.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
data class OpeningPopupOneWeekPrevent(
  val blockList: Map<String, Long>,
) {
  companion object {
    /**
     * Parses the text into an org.json JSONObject; invalid JSON throws JSONException.
     */
    fun fromString(data: String) = JSONObject(data)
  }
}
