/*
 * Holds the brush, brush size and color used for a stroke, and writes them to a binary stream and
 * reads them back in one fixed order.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import java.io.DataInputStream
import java.io.DataOutputStream
import kotlinx.serialization.Serializable

@Serializable
data class ORZOInk(
    val brush: ORZOBrush = ORZOBrush.PENCIL,
    val brushSize: Float = 3f,
    val color: Int
) : ORZODrawingDataEncodable {
    override val byteSize: Int get() =
        brush.byteSize + Float.SIZE_BYTES + Int.SIZE_BYTES

    override fun write(dos: DataOutputStream) {
        brush.write(dos)
        dos.writeFloat(brushSize)
        dos.writeInt(color)
    }

    companion object: ORZODrawingDataDecodable<ORZOInk> {
        /**
         * Must read in exactly the order write emits, since any change on one side misreads every
         * later field.
         */
        override fun read(dis: DataInputStream): ORZOInk {
            val brush = ORZOBrush.read(dis)
            val brushSize = dis.readFloat()
            val color = dis.readInt()
            return ORZOInk(brush, brushSize, color)
        }
    }
}
