/*
 * Compose helpers that create a FileExplorerHelper once and keep it across recompositions. One
 * overload handles multi-file selection, the other single uri callbacks.
 */
package kr.bradelio.orzocsat.util

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * remember has no keys, so the callbacks captured on first composition are kept, and newer lambdas
 * passed later are ignored.
 */
@Composable
fun rememberFileExplorerHelper(
    multiFileUriList: (List<Uri>) -> Unit,
    errorCallback: (String) -> Unit,
): FileExplorerHelper = remember {
    FileExplorerHelper(multiFileUriList = multiFileUriList, errorCallback = errorCallback)
}

@Composable
fun rememberFileExplorerHelper(
    uriCallback: (Uri, Any) -> Unit = { _, _ -> },
    errorCallback: (String) -> Unit = { },
): FileExplorerHelper = remember {
    FileExplorerHelper(uriCallback = uriCallback, errorCallback = errorCallback)
}
