package kr.bradelio.orzocsat.util

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Opens the system document picker. Each open… function registers its own launcher in the calling
 * composition and returns the lambda that starts the picker, so it is called from a composable and
 * the lambda is handed to a button or an alert.
 *
 * A picker that is cancelled delivers an empty list (multi) or nothing (single). A picker that
 * cannot be started reports the exception message through errorCallback.
 */
class FileExplorerHelper(
    private val multiFileUriList: (List<Uri>) -> Unit = { },
    private val uriCallback: (Uri, Any) -> Unit = { _, _ -> },
    private val errorCallback: (String) -> Unit = { },
) {
    @Composable
    fun openMultiFileChooser(fileFormat: FileFormat): () -> Unit {
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.OpenMultipleDocuments()
        ) { uriList ->
            multiFileUriList(uriList)
        }
        return {
            runCatching { launcher.launch(arrayOf(fileFormat.mimeType)) }
                .onFailure { errorCallback(it.message.orEmpty()) }
        }
    }

    /**
     * The returned lambda takes an extra value (for example the material the file belongs to),
     * which is handed back with the chosen file's Uri.
     */
    @Composable
    fun openSingleFileChooser(fileFormat: FileFormat): (Any) -> Unit {
        // The extra of the latest launch; the picker result arrives later through the callback.
        val pendingExtra = remember { arrayOf<Any>(Unit) }
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.OpenDocument()
        ) { uri ->
            if (uri != null) {
                uriCallback(uri, pendingExtra[0])
            }
        }
        return { extra ->
            pendingExtra[0] = extra
            runCatching { launcher.launch(arrayOf(fileFormat.mimeType)) }
                .onFailure { errorCallback(it.message.orEmpty()) }
        }
    }

    /**
     * Single file without an extra; uriCallback receives Unit as the extra.
     */
    @Composable
    fun openSimpleSingleFileChooser(fileFormat: FileFormat): () -> Unit {
        val open = openSingleFileChooser(fileFormat)
        return { open(Unit) }
    }
}
