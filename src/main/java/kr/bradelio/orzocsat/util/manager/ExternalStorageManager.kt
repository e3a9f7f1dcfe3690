/*
 * Exposes one directory on external storage as a File property.
 */
package kr.bradelio.orzocsat.util.manager

import java.io.File

interface ExternalStorageManager {
    val externalStorageDirectory: File
}
