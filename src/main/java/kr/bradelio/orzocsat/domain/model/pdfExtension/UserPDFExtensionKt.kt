@file:JvmName("UserPDFExtensionKt")

package kr.bradelio.orzocsat.domain.model.pdfExtension

// Both deltas fall back to 0 when there is no user extension.
fun UserPDFExtension?.getPDFPageDelta(): Int = this?.pdfPageDelta ?: 0

/**
 * Reads the member property explanationPageDelta; only the null fallback is added here.
 */
fun UserPDFExtension?.getExplanationPageDelta(): Int = this?.explanationPageDelta ?: 0
