/*
 * Reads a T from a DataInputStream, possibly throwing IOException.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import java.io.DataInputStream
import java.io.IOException

interface ORZODrawingDataDecodable<out T> {
    @Throws(IOException::class)
    fun read(dis: DataInputStream): T
}
