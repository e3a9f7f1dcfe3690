/*
 * Describes the calls that attach a PDF extension to a userPLSId and detach it. Unlike the other
 * call families, each variant overrides path and params itself rather than going through a shared
 * when. A new variant must therefore define both members or it won't compile.
 */
package kr.bradelio.orzocsat.data.functions

sealed interface PDFExtensionFunctions : ORZOFirebaseFunction {

    data class NewCreate(
        val userPLSId: String,
        val pdfExtensionId: String,
    ) : PDFExtensionFunctions {
        override val path: String
            get() = CREATE_USER_PDF_EXTENSION

        override val params: Map<String, Any?>?
            get() = mapOf(
                "userPLSId" to userPLSId,
                "pdfExtensionId" to pdfExtensionId,
            )
    }

    /**
     * Needs only the userPLSId, because no extension id is sent when disconnecting.
     */
    data class Disconnect(
        val userPLSId: String
    ) : PDFExtensionFunctions {
        override val path: String
            get() = DISCONNECT_USER_PDF_EXTENSION

        override val params: Map<String, Any?>?
            get() = mapOf("userPLSId" to userPLSId)
    }

    companion object {
        private const val CREATE_USER_PDF_EXTENSION = "textbook-createUserPDFExtension"
        private const val DISCONNECT_USER_PDF_EXTENSION = "textbook-deleteUserPDFExtension"
    }

}
