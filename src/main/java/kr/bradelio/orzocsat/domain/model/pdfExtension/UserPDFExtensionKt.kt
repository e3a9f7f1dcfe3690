@file:JvmName("UserPDFExtensionKt")

package kr.bradelio.orzocsat.domain.model.pdfExtension

// Both deltas fall back to 0 when there is no user extension.
inline val UserPDFExtension?.PDFPageDelta get() = this?.pdfPageDelta ?: 0

/**
 * Inside, the member property wins over this extension, so no self-recursion occurs.
 */
inline val UserPDFExtension?.explanationPageDelta get() = this?.explanationPageDelta ?: 0
