/*
 * Writes an object to a DataOutputStream and exposes an Int byteSize.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import java.io.DataOutputStream
import java.io.IOException

interface ORZODrawingDataEncodable {
    @Throws(IOException::class)
    fun write(dos: DataOutputStream)
    val byteSize: Int
}
