/*
 * Packs a drawing's strokes into Firestore Blobs that each stay under a byte limit, reads blobs
 * back into strokes, renders a drawing to a bitmap and applies undo or redo entries to a stroke
 * list. Each blob holds an Int stroke count followed by each stroke's write output, which is the
 * format toStrokes reads; chunkBlobs puts chunks back in save order before they are decoded.
 */
package kr.bradelio.orzocsat.util.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import com.google.firebase.firestore.Blob
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kr.bradelio.orzocsat.base.ORZOConstants
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory.Action
import kr.bradelio.orzocsat.viewer.component.drawing.HistoryTravelerAction
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOCanvasView
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOStroke
import kr.bradelio.orzocsat.viewer.component.drawing.draw

fun ORZODrawing.splitStrokesToBlobs(): List<Blob> {
    val blobs = mutableListOf<Blob>()
    // Starts at Int.SIZE_BYTES because every blob begins with the count written as an Int, so that
    // header is already counted against the limit.
    var runningStrokesSize = Int.SIZE_BYTES
    val runningStrokes = mutableListOf<ORZOStroke>()
    
    val outputStream = ByteArrayOutputStream()
    val bufferedWriter = DataOutputStream(outputStream)
    
    // Resets the stream first so that each blob holds only its own strokes, then writes the count
    // and the strokes, stores the blob and starts a new batch at newSize.
    fun addStrokesToBlob(newSize: Int) {
        outputStream.reset()
        
        bufferedWriter.writeInt(runningStrokes.count())
        runningStrokes.forEach { stroke ->
            stroke.write(bufferedWriter)
        }
        bufferedWriter.flush()
        
        val blob = Blob.fromBytes(outputStream.toByteArray())
        
        blobs.add(blob)
        
        
        runningStrokesSize = newSize
        runningStrokes.clear()
    }
    
    fun addStrokeToRunningStrokes(stroke: ORZOStroke) {
        runningStrokesSize += stroke.byteSize
        runningStrokes.add(stroke)
    }
    
    // Closes the current blob before a stroke would push it past the limit. For example, with a
    // limit of 100 and 40-byte strokes the running size goes 44, then 84; 84+40 would exceed 100,
    // so two strokes are written and the third starts a new blob at 44.
    strokes.forEach { stroke ->
        // 1 MiB per blob
        if (runningStrokesSize + stroke.byteSize > ORZOConstants.DOCUMENT_MAX_BYTE_SIZE) {
            addStrokesToBlob(Int.SIZE_BYTES)
        }
        addStrokeToRunningStrokes(stroke)
    }
    
    // Always runs, so an empty drawing still gives one blob that holds only a zero count.
    addStrokesToBlob(Int.SIZE_BYTES)
    
    return blobs
}

/**
 * Packs strokes the same way, but the first blob is returned separately. Its limit is
 * DOCUMENT_MAX_BYTE_SIZE minus documentMinSize, which keeps documentMinSize bytes free in its
 * document; later blobs use DRAW_DOCUMENT_MAX_BYTE_SIZE.
 */
fun ORZODrawing.splitStrokesToBlobs(documentMinSize: Int): Pair<Blob?, List<Blob>> {
    val documentMaxSize = ORZOConstants.DOCUMENT_MAX_BYTE_SIZE - documentMinSize
    var firstBlob: Blob? = null
    val blobs = mutableListOf<Blob>()
    var runningStrokesSize = Int.SIZE_BYTES
    val runningStrokes = mutableListOf<ORZOStroke>()
    
    val outputStream = ByteArrayOutputStream()
    val bufferedWriter = DataOutputStream(outputStream)
    
    var currentDocumentMaxSize = documentMaxSize
    
    fun addStrokesToBlobOrFirst(newSize: Int) {
        outputStream.reset()
        
        bufferedWriter.writeInt(runningStrokes.count())
        runningStrokes.forEach { stroke ->
            stroke.write(bufferedWriter)
        }
        bufferedWriter.flush()
        
        val blob = Blob.fromBytes(outputStream.toByteArray())
        
        if (firstBlob == null) {
            firstBlob = blob
            // limit for every blob after the first one
            currentDocumentMaxSize = ORZOConstants.DRAW_DOCUMENT_MAX_BYTE_SIZE
        } else {
            blobs.add(blob)
        }
        
        runningStrokesSize = newSize
        runningStrokes.clear()
    }
    
    fun addStrokeToRunningStrokesAndSize(stroke: ORZOStroke) {
        runningStrokesSize += stroke.byteSize
        runningStrokes.add(stroke)
    }
    
    strokes.forEach { stroke ->
        if (runningStrokesSize + stroke.byteSize > currentDocumentMaxSize) {
            addStrokesToBlobOrFirst(Int.SIZE_BYTES)
        }
        addStrokeToRunningStrokesAndSize(stroke)
    }
    
    // Because this call always runs, firstBlob is non-null on return, even when strokes is empty.
    addStrokesToBlobOrFirst(Int.SIZE_BYTES)
    
    return firstBlob to blobs
}

/**
 * The blobs of a drawing's chunk documents in save order. Chunks are keyed by their index ("0",
 * "1", ...), which a query returns in string order ("10" before "2"). Documents whose "data" is
 * not a Blob are skipped.
 */
fun Iterable<DocumentSnapshot>.chunkBlobs(): List<Blob> =
    sortedBy { it.id.toIntOrNull() }.mapNotNull { it.get("data") as? Blob }

/**
 * The chunk documents from index [count] on, which a save of [count] chunks would otherwise leave
 * behind to be read back with the new ones.
 */
fun Iterable<DocumentSnapshot>.staleChunks(count: Int): List<DocumentReference> =
    filter { (it.id.toIntOrNull() ?: -1) >= count }.map { it.reference }

/**
 * Reads each blob as an Int count followed by that many strokes and joins the results in blob
 * order, so blobs must come in save order. An empty blob makes readInt throw EOFException.
 */
fun List<Blob>.toStrokes(): List<ORZOStroke> = fold(listOf()) { acc, blob ->
    val strokes = mutableListOf<ORZOStroke>()
    
    val inputStream = ByteArrayInputStream(blob.toBytes())
    val bufferedReader = DataInputStream(inputStream)
    
    val size = bufferedReader.readInt()
    
    repeat(size) {
        strokes.add(ORZOStroke.read(bufferedReader))
    }
    
    bufferedReader.close()
    
    acc + strokes
}

fun ORZODrawing.toBitmap(imageHeight: Int): Bitmap {
    if (imageHeight == 0) {
        throw CreateBitmapException()
    }
    // scale the 900-wide drawing down to a 500-wide bitmap
    val height = (500 * imageHeight) / ORZOCanvasView.DEFAULT_WIDTH
    val scale = 500.toFloat() / ORZOCanvasView.DEFAULT_WIDTH
    val matrix = Matrix().apply {
        setScale(scale, scale)
    }
    
    val bitmap = Bitmap.createBitmap(500, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Strokes stay in canvas-view coordinates, and the matrix scales them into the 500-wide
    // bitmap.
    canvas.setMatrix(matrix)
    
    strokes.forEach { stroke ->
        canvas.draw(stroke)
    }
    
    return bitmap
}

/**
 * Applies one history entry to a copy of the list: undo reverses the recorded action and redo
 * repeats it. Strokes that are added back go to the end, and removeAll drops every element equal
 * to one in history.strokes.
 */
fun List<ORZOStroke>.updateStrokes(
    action: HistoryTravelerAction,
    history: DrawingHistory
): List<ORZOStroke> {
    val newStrokes = this.toMutableList()
    when (action) {
        HistoryTravelerAction.UNDO -> {
            when (history.action) {
                Action.REMOVE -> newStrokes.addAll(history.strokes)
                Action.ADD -> newStrokes.removeAll(history.strokes)
            }
        }
        
        HistoryTravelerAction.REDO -> {
            when (history.action) {
                Action.REMOVE -> {
                    newStrokes.removeAll(history.strokes)
                }
                Action.ADD -> {
                    newStrokes.addAll(history.strokes)
                }
            }
        }
    }
    return newStrokes
}
