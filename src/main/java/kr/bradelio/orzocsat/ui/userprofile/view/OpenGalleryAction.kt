/*
 * Checks the image-read permission before opening the gallery. If the permission is already
 * granted it calls openGallery directly. Otherwise it only launches the permission request, and
 * opening the gallery after a grant is not done here.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat

private class OpenGalleryAction(
  private val context: Context,
  private val openGallery: () -> Unit,
  private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) : () -> Unit {
  override fun invoke() {
    // Android 13+ uses the granular media permission instead of external storage
    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      Manifest.permission.READ_MEDIA_IMAGES
    } else {
      Manifest.permission.READ_EXTERNAL_STORAGE
    }
    // Evaluated on every invocation, so a permission granted or revoked since the last call is
    // seen.
    val isPermissionGranted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    if (isPermissionGranted) {
      openGallery()
    } else {
      permissionLauncher.launch(permission)
    }
  }
}
