/*
 * Lists the entries of the viewer top bar dropdown; each entry pairs a string resource for its
 * label with a color resource for its text.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import kr.bradelio.orzocsat.R

enum class PLSViewerTopBarDropDownItemType(
    val textRes: Int,
    val textColorRes: Int,
) {
    MODIFY(
        textRes = R.string.pls_viewer_option_pdf_extension_modify,
        textColorRes = R.color.gray_90,
    ),
    DELETE(
        textRes = R.string.pls_viewer_option_pdf_extension_disconnect,
        textColorRes = R.color.gray_90,
    ),
    PAGE_OFFSET(
        textRes = R.string.pls_viewer_option_pdf_extension_page_offset,
        textColorRes = R.color.gray_90,
    ),
    REQUEST_LINK(
        textRes = R.string.pls_viewer_option_pdf_extension_link,
        textColorRes = R.color.gray_90,
    ),
    /**
     * Uses the same disconnect label as DELETE, but gray_50 instead of gray_90, so only the text
     * color sets it apart.
     */
    DISABLE_DELETE(
        textRes = R.string.pls_viewer_option_pdf_extension_disconnect,
        textColorRes = R.color.gray_50,
    ),
    /**
     * Uses the same label as PAGE_OFFSET and differs from it only in the gray_50 text color.
     */
    DISABLE_PAGE_OFFSET(
        textRes = R.string.pls_viewer_option_pdf_extension_page_offset,
        textColorRes = R.color.gray_50,
    ),
}
