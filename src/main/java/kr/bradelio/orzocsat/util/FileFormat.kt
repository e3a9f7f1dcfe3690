package kr.bradelio.orzocsat.util

/**
 * metaFormat holds the MIME type, for example application/pdf for PDF.
 */
enum class FileFormat(val metaFormat: String) {
    PDF("application/pdf")
}
