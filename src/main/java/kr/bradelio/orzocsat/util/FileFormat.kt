package kr.bradelio.orzocsat.util

/**
 * mimeType holds the MIME type, for example application/pdf for PDF.
 */
enum class FileFormat(val mimeType: String) {
    PDF("application/pdf")
}
