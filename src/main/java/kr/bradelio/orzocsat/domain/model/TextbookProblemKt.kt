@file:JvmName("TextbookProblemKt")

package kr.bradelio.orzocsat.domain.model

import kotlin.text.Regex

/**
 * Sorts by the digits in the title, so "Q9" precedes "Q10"; titles without digits count as 0.
 */
val textbookProblemCompare = Comparator<TextbookProblem> { o1, o2 ->
    o1.title.extractInt() - o2.title.extractInt()
}

// Digits of the text read as a number; 0 when null or without digits
private fun String?.extractInt() : Int{
    return (this?.replace(Regex("\\D"),"") ?: return 0).ifEmpty { return 0 }.toInt()
}
