/*
 * Supplies the external storage root by calling Environment.getExternalStorageDirectory on each
 * access, without caching.
 */
package kr.bradelio.orzocsat.util.manager.adapters

import android.os.Environment
import java.io.File
import kr.bradelio.orzocsat.util.manager.ExternalStorageManager

class ExternalStorageDirectoryManager : ExternalStorageManager {
    override val externalStorageDirectory: File
        get() = Environment.getExternalStorageDirectory()
}
