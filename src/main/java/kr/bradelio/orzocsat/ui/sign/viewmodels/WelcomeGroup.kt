/*
 * Maps raw remote strings to welcome groups.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels

enum class WelcomeGroup(val rawValue: String) {
  NEW_GROUP("new"),
  OLD_GROUP("old"),
  DEFAULT("new");

  companion object {
    /**
     * Returns the first match, so "new" yields NEW_GROUP, never DEFAULT; unknown strings give
     * null.
     */
    fun from(findValue: String): WelcomeGroup? = WelcomeGroup.values().firstOrNull { it.rawValue == findValue }
  }
}
