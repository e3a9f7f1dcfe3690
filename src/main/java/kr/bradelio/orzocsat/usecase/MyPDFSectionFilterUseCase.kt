/*
 * Loads and saves the list of visible PDF sections as a JSON array string in SharedPreferences.
 * Both calls wrap any error in a new Exception and throw it, so callers never receive a failed
 * Result.
 */
package kr.bradelio.orzocsat.usecase

import android.content.SharedPreferences
import javax.inject.Inject
import org.json.JSONArray
import kr.bradelio.orzocsat.base.ORZOConstants

class MyPDFSectionFilterUseCase @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) {
    suspend operator fun invoke(): Result<List<String>> {
        return kotlin.runCatching {
            val sectionFilterList = mutableListOf<String>()
            // If nothing is saved, the default "[]" gives an empty list.
            val savedList = sharedPreferences.getString(ORZOConstants.MYPDF_SECTION_VISIBLE_FILTER_LIST, "[]")
            val jsonArray = JSONArray(savedList)

            repeat(jsonArray.length()) { idx ->
                sectionFilterList.add(jsonArray.getString(idx))
            }

            return@runCatching sectionFilterList
        }.onFailure { throwable ->
            throw Exception("Section Filter Load error : ${throwable.message}")
        }
    }

    /**
     * Overwrites the whole saved list, so an empty input stores "[]".
     */
    suspend operator fun invoke(myPDFVisibleFilterList: List<String>): Result<Unit> {
        return kotlin.runCatching {
            val filterList = JSONArray()

            for (section in myPDFVisibleFilterList) {
                filterList.put(section)
            }

            // apply() updates memory at once and writes to disk in the background.
            sharedPreferences.edit().putString(ORZOConstants.MYPDF_SECTION_VISIBLE_FILTER_LIST, filterList.toString()).apply()
        }.onFailure { throwable ->
            throw Exception("Section Change error : ${throwable.message}")
        }
    }
}
