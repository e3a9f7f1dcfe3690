package kr.bradelio.orzocsat.domain.model

/**
 * Null receiver or textbook gives false; an extension id alone never counts.
 */
fun UserTextbook?.hasPDFExtension(): Boolean = isMyPDF() && this?.userPDFExtensionId != null

fun UserTextbook?.isMyPDF(): Boolean = this?.textbook?.isMyPDF() ?: false
