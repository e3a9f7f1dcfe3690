/*
 * Opens the stored URL string in a Custom Tab with the given context, parsing it to a Uri each
 * time the action runs.
 */
package kr.bradelio.orzocsat.ui.graderesult.view

import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

internal class OpenGradeCutAction(
    private val customTabIntent: CustomTabsIntent,
    private val context: Context,
    private val gradeCutURL: String,
) : () -> Unit {
    override fun invoke() {
        customTabIntent.launchUrl(context, Uri.parse(gradeCutURL))
    }
}
