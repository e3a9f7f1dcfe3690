/*
 * Copies PDFs picked by the user from content URIs into app-private folders and reads page count
 * and a first-page JPEG thumbnail back from them. It also lists and deletes those files, and
 * returns every outcome as a FileControlResponse instead of throwing. Everything lives under the
 * mypdf private root, in a per-item folder with textbook, explanation and thumbnail subfolders, so
 * store, extract, list and remove calls must be given the same dirName to meet. A textbook is
 * saved as "<hash>.pdf", and that hash, returned as storeName, is the localPDFName that extraction
 * expects.
 */
package kr.bradelio.orzocsat.data.repository

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.StatFs
import android.provider.OpenableColumns
import kr.bradelio.orzocsat.domain.model.LearningSheetDepthMetadata
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.repository.FileControlRepository
import kr.bradelio.orzocsat.domain.repository.FileControlResponse
import kr.bradelio.orzocsat.util.extension.hashed
import kr.bradelio.orzocsat.util.extension.safeEncode
import kr.bradelio.orzocsat.util.manager.adapters.ExternalStorageDirectoryManager
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * Keeps no mutable state of its own; every method works straight on the file system, and the
 * suspend overrides do blocking I/O on whatever dispatcher their caller uses.
 */
class LocalFileControlRepository(
    private val context: Context,
    private val externalStorageDirectoryManager: ExternalStorageDirectoryManager,
) : FileControlRepository {
    /**
     * Stores into <dirName>/textbook under the mypdf root with the hash-based name, so storing the
     * same URI twice in the same folder returns Fail because the file already exists.
     */
    override suspend fun storeMyPDFLocalDirectory(
        dirName: String,
        fileContentUri: Uri
    ): FileControlResponse = storePDFtoLocalDirectory(
        "$dirName/${LocalFileType.TEXTBOOK.dirType}",
        fileContentUri,
        LocalFileType.MyPDF
    )

    /**
     * Replaces whatever is at the given full path with the URI's bytes, creating missing parent
     * folders first.
     */
    override suspend fun exchangeMyPDFLocalDirectory(
        path: String,
        fileContentUri: Uri
    ): FileControlResponse = exchangeLocalFile(
        path,
        fileContentUri
    )

    /**
     * Reads <localPDFName>.pdf from <dirName>/textbook and writes <localPDFName>.jpg into
     * <dirName>/thumbnail, so localPDFName must be the bare storeName, without the .pdf suffix.
     */
    override suspend fun extractMyPDFInformation(
        dirName: String,
        localPDFName: String,
    ): FileControlResponse = extractPDFInformation(
        "$dirName/${LocalFileType.TEXTBOOK.dirType}",
        "$dirName/${LocalFileType.THUMBNAIL.dirType}",
        localPDFName, LocalFileType.MyPDF
    )

    /**
     * The true flag names the file after the picked display name run through safeEncode, so
     * picking an explanation with the same name again overwrites the old file instead of failing.
     */
    override suspend fun storeExplanationPDFLocalDirectory(
        dirName: String,
        fileContentUri: Uri
    ): FileControlResponse = storePDFtoLocalDirectory(
        "$dirName/${LocalFileType.EXPLANATION.dirType}",
        fileContentUri,
        LocalFileType.MyPDF, true
    )

    /**
     * Behaves exactly like exchangeMyPDFLocalDirectory; only the interface entry point differs.
     */
    override suspend fun exchangeExplanationPDFLocalDirectory(
        path: String,
        fileContentUri: Uri
    ): FileControlResponse = exchangeLocalFile(
        path,
        fileContentUri
    )

    /**
     * Passing false recreates the explanation folder empty afterwards and leaves the textbook and
     * thumbnail folders alone.
     */
    override suspend fun deleteExplanationLocalDirFiles(dirName: String): FileControlResponse =
        removeMyPDFLocalFiles("$dirName/${LocalFileType.EXPLANATION.dirType}", false)

    /**
     * dirName is resolved against the mypdf root; with removeRootDirOption false the folder is
     * emptied and recreated, with true it stays gone.
     */
    override suspend fun removeMyPDFLocalFiles(
        dirName: String,
        removeRootDirOption: Boolean): FileControlResponse =
        deleteFileAll(
            File(context.getDir(LocalFileType.MyPDF.dirType, Context.MODE_PRIVATE), dirName).absolutePath,
            removeRootDirOption
        )

    /**
     * Unique 생성.
     */
    override fun createPDFUniqueKeyId(): String = UUID.randomUUID().toString()

    @SuppressLint("SuspiciousIndentation")
    private fun storePDFtoLocalDirectory(
        dirName: String = "",
        fileContentUri: Uri,
        fileType: LocalFileType,
        nameBase64Mode: Boolean = false,
    ): FileControlResponse {
        // The same URI string always hashes to the same name; a null hash stops here before
        // anything touches the disk.
        val plsId = fileContentUri.toString().hashed() ?: return FileControlResponse.Fail(
            Throwable("pdf stored error : plsId hashed failed")
        )
        // The display name is only reported back as originalFileName or used as the explanation
        // file name; when it can't be read, the hash is used instead.
        val fileName = getContentUriFileName(fileContentUri)
            .ifEmpty { plsId }

        val file = runCatching {
            // getDir creates the private root, which Android names app_mypdf in the app data
            // folder, when missing; a non-empty dirName adds nested folders below it.
            val directory = context.getDir(fileType.dirType, Context.MODE_PRIVATE).let {
                if (dirName.isNotEmpty()) {
                    File(it, dirName).also { file -> file.mkdirs() }
                } else {
                    it
                }
            }
            val fileRelPDFSrcPath = File(
                directory,
                if (nameBase64Mode) fileName.safeEncode() else "$plsId.pdf"
            ).apply {
                //base64로 인코딩하는 경우, 저장해야 하는 파일은 항상 수정될 여지가 있으므로, exists는 체크하지 않는다.
                if (!nameBase64Mode && exists()) {
                    return FileControlResponse.Fail(Throwable("file already exist in local. remove or fix or retry $plsId"))
                }
                // createNewFile leaves an existing file untouched and returns false, so in
                // name-encoding mode an old explanation keeps its content until the write below
                // truncates it.
                createNewFile()
            }
            fileRelPDFSrcPath
        }.getOrElse {
            // A failure making folders or the empty file returns Fail before any content is read.
            return FileControlResponse.Fail(it)
        }
        val filePath = file.absolutePath

        runCatching {
            // The whole PDF is read into memory before the space check, so a 40 MB PDF needs a 40
            // MB array on the heap.
            val data = BufferedInputStream(
                context.contentResolver.openInputStream(fileContentUri)
            ).use { inputStream ->
                inputStream.readBytes()
            }

            // When space is short, the file is removed only if it is still empty, which is the
            // case for the file just created above.
            if (!isStorageAvailable(data)) {
                if (file.length() == 0L) file.delete()
                return FileControlResponse.Fail(ExceededStorageSpace())
            }

            // FileOutputStream truncates before writing, so a file of the same name is fully
            // replaced, never appended to.
            BufferedOutputStream(FileOutputStream(file)).use { writeStream ->
                writeStream.write(data, 0, data.size)

                writeStream.flush()
            }
        }.getOrElse {
            // Deleting a still-empty target keeps a zero-byte file from making the next store with
            // the same hash hit the already-exists check.
            if (file.length() == 0L) file.delete()
            return FileControlResponse.Fail(it)
        }

        // storeName is the bare hash without .pdf, the key extractPDFInformation later turns back
        // into "<hash>.pdf".
        return FileControlResponse.SuccessFileStored(
            storeName = plsId,
            originalFileName = fileName,
            storedFilePath = filePath
        )
    }


    private fun exchangeLocalFile(
        fullPath: String = "",
        fileContentUri: Uri
    ): FileControlResponse = runCatching {
        //파일이름에 대한 부분을 체크할 필요가 없음. path를 통해서 어디에 넣어야 할지는 명확한 상태.
        val file = File(fullPath).apply {
            this.parentFile?.mkdirs() //기존에 파일이 없을 수도 있어서..
            // createNewFile is harmless when the file exists, because FileOutputStream below
            // truncates it before writing.
            this.createNewFile()
        }
        val data = BufferedInputStream(
            context.contentResolver.openInputStream(fileContentUri)
        ).use { inputStream -> inputStream.readBytes() }
        BufferedOutputStream(FileOutputStream(file)).use { writeStream ->
            writeStream.write(data, 0, data.size)

            writeStream.flush()
        }
        // Success carries no payload here.
        FileControlResponse.Success(null)
    }.getOrElse {
        return FileControlResponse.Fail(it)
    }

    private fun getContentUriFileName(contentFileUri: Uri): String {
        runCatching {
            // A null cursor, a missing DISPLAY_NAME column (index -1), an empty result or any
            // other exception all end in "".
            val cursor = context.contentResolver.query(contentFileUri, null, null, null, null)
                ?: return ""
            val name = cursor.use {
                cursor.moveToFirst()
                cursor.getString(
                    cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                )
            }
            return name
        }.getOrElse {
            return ""
        }
    }

    //local에서 PDF 정보(pageCount)와 썸네일을 가져온다.
    private fun extractPDFInformation(
        dirName: String = "",
        thumbDirName: String = "",
        localPDFName: String,
        fileType: LocalFileType,
    ): FileControlResponse {
        // Only paths are built here, plus the thumbnail folder and an empty "<name>.jpg"; the
        // PDF's existence is not checked, so a missing PDF surfaces as Fail when it is opened
        // below.
        val (pdfFile, thumbFile) = runCatching {
            val thumbBitmapFileName = "$localPDFName.jpg"
            val pdfRelSrcPath = "$localPDFName.pdf"
            val dirRoot = context.getDir(fileType.dirType, Context.MODE_PRIVATE)
            val filesDir =
                if (dirName.isNotEmpty()) File(dirRoot, dirName) else dirRoot
            val relPDFSrcPath = File(filesDir, pdfRelSrcPath)

            val thumbDir = dirRoot.let {
                if (thumbDirName.isNotEmpty())
                    File(it, thumbDirName) else it
            }.also {
                if (!it.exists()) it.mkdirs()
            }
            val relPDFThumbnailPath = File(thumbDir, thumbBitmapFileName).apply {
                createNewFile()
            }
            relPDFSrcPath to relPDFThumbnailPath
        }.getOrElse { return FileControlResponse.Fail(it) }
        val thumbnailPath = thumbFile.absolutePath

        return runCatching {
            // Opening a missing file throws FileNotFoundException, which the outer runCatching
            // turns into Fail while the empty .jpg stays.
            val pdfSrcFileDescriptor = ParcelFileDescriptor.open(
                pdfFile,
                ParcelFileDescriptor.MODE_READ_ONLY
            )

            val information = pdfSrcFileDescriptor?.let { fileDescriptor ->
                val renderer = try {
                    // Once built, PdfRenderer owns the descriptor and closes it itself, so the
                    // descriptor is closed here only when the constructor throws, e.g. for a
                    // damaged or password-protected PDF.
                    PdfRenderer(fileDescriptor)
                } catch (e: Throwable) {
                    fileDescriptor.close()
                    throw e
                }
                val pageCount = try {
                    val count = renderer.pageCount
                    // Only page 0 is rendered, so a PDF with no pages throws here and the call
                    // returns Fail; PdfRenderer allows one open page at a time, so the page is
                    // closed before the renderer.
                    val openPage = renderer.openPage(0)
                    // The bitmap matches the page size in points at 4 bytes per pixel, e.g. an A4
                    // page of 595 × 842 gives 500,990 pixels, about 2 MB.
                    try {
                        //Bitmap에 담기
                        val bitmap = Bitmap.createBitmap(
                            openPage.width,
                            openPage.height,
                            Bitmap.Config.ARGB_8888
                        )

                        val canvas = Canvas(bitmap)
                        // Pages render onto a transparent bitmap and JPEG has no alpha, so white
                        // is painted first to keep empty areas from turning black.
                        canvas.drawColor(Color.WHITE)
                        openPage.render(
                            bitmap,
                            null,
                            null,
                            PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                        )
                        // Quality 100 is the highest JPEG setting; this stream overwrites the
                        // empty .jpg made earlier.
                        FileOutputStream(thumbFile).use { pdfFos ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, pdfFos)
                        }
                    } finally {
                        openPage.close()
                    }
                    count
                } finally {
                    // Closing the renderer also closes the descriptor, on both the success and the
                    // failure path.
                    renderer.close()
                }
                LearningSheetDepthMetadata.OneDepthPLSMetadata(
                    contents = LearningSheetMetadata.PLSMetadata(
                        numberOfPages = pageCount
                    )
                )
            } ?: run {
                LearningSheetDepthMetadata.OneDepthPLSMetadata(
                    contents = LearningSheetMetadata.PLSMetadata(
                        numberOfPages = 0
                    )
                )
            }

            // thumbnailLocalUrl holds an absolute file path, not a URI string.
            FileControlResponse.PDFFileInformation(
                thumbnailLocalUrl = thumbnailPath,
                plsMetaData = information
            )
        }.getOrElse {
            return FileControlResponse.Fail(it)
        }
    }

    private fun deleteFileAll(
        dirPath: String,
        removeWithRootDir: Boolean = false
    ): FileControlResponse =
        runCatching {
            File(dirPath).deleteRecursively()
            // Only the top folder is recreated, empty; none of its former subfolders come back.
            if (!removeWithRootDir) File(dirPath).mkdirs()
        }.fold(
            onSuccess = {
                FileControlResponse.Success(null)
            },
            onFailure = {
                FileControlResponse.Fail(it)
            }
        )

    /**
     * MyPDF names the getDir root used in this class, while TEXTBOOK, EXPLANATION and THUMBNAIL
     * name subfolders inside a per-item folder.
     */
    enum class LocalFileType(val dirType: String) {
        PDF("pdf"),
        MyPDF("mypdf"),
        THUMBNAIL("thumbnail"),
        TEXTBOOK("textbook"),
        EXPLANATION("explanation")
    }

    override fun getMyPDFFiles(userPLSId: String): FileControlResponse =
        runCatching {
            val filesDir = context.getDir(LocalFileType.MyPDF.dirType, Context.MODE_PRIVATE).let {
                File(it, userPLSId)
            }

            val textbookDir = File(filesDir, LocalFileType.TEXTBOOK.dirType)
            val explanationDir = File(filesDir, LocalFileType.EXPLANATION.dirType)

            // Any name containing ".pdf" matches, and firstOrNull takes whichever entry listFiles
            // returns first, in an order File does not guarantee; a missing folder gives null and
            // also throws.
            val textbookPdfFile = textbookDir.listFiles { _, filename -> filename.contains(".pdf") }?.firstOrNull()
                ?: throw NotFoundMyPDFFiles()

            // The explanation is optional: the first entry of any name in the explanation folder,
            // or null when that folder is empty or absent.
            FileControlResponse.SuccessMyPDFFilesExist(
                textbook = textbookPdfFile,
                explanation = explanationDir.listFiles()?.firstOrNull()
            )
        }.getOrElse {
            // Every failure is reported as NotFoundMyPDFFiles, and the original exception is
            // dropped.
            FileControlResponse.Fail(NotFoundMyPDFFiles())
        }

    private fun isStorageAvailable(fileByteArray: ByteArray): Boolean {
        val externalFileDir = externalStorageDirectoryManager.externalStorageDirectory
            ?: return false //아예 external storage가 존재하지 않을 경우에는, false

        // StatFs reports on the volume that holds the manager's external directory.
        val stat = StatFs(externalFileDir.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        // Free bytes are free blocks times block size, e.g. 1,000 blocks of 4,096 bytes give
        // 4,096,000, so a 5,000,000-byte PDF fails the check.
        val availableSpace = availableBlocks * blockSize
        return fileByteArray.size <= availableSpace
    }
}
