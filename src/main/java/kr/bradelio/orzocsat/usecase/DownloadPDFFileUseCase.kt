/*
 * Downloads a PDF from an http or https URL into app-private storage and returns a file Uri for
 * it. Any other string is treated as a local path. Each download resumes from the file's current
 * length using a Range header. prepareForBody reads the response status to decide whether to
 * append, truncate first, or skip reading the body. The three invoke overloads differ in the
 * directory and file name they use and in how they report errors: a suspend Result, a Flow that
 * throws, or a Flow of Result. All work runs on the injected dispatcher.
 */
package kr.bradelio.orzocsat.usecase

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.headers
import io.ktor.client.request.prepareGet
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readBytes
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.util.extension.hashed

// Maximum number of bytes read from the response channel per chunk
private const val PACKET_SIZE = 102400L

class DownloadPDFFileUseCase @Inject constructor(
    private val httpClient: HttpClient,
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private fun checkHttpScheme(url: String): Boolean {
        return url.startsWith("http://") || url.startsWith("https://")
    }

    /**
     * Returns false when the file is already complete; empties the file when the server sends the
     * full body instead of the requested range.
     */
    private fun prepareForBody(status: HttpStatusCode, file: File): Boolean = when (status) {
        // With 206, the body starts at the file's current length, so the bytes are appended
        // unchanged.
        HttpStatusCode.PartialContent -> true
        HttpStatusCode.OK -> { file.writeBytes(ByteArray(0)); true }
        HttpStatusCode.RequestedRangeNotSatisfiable -> false
        else -> error("Unexpected response status: $status")
    }

    @Deprecated(message = "hashed url로 파일 이름 변경 필요")
    suspend operator fun invoke(
        examPaperId: String,
        url: String
    ): Result<Uri> = withContext(dispatcher) {

        // This overload never checks that the local path exists. It only wraps Uri creation in a
        // Result.
        if (!checkHttpScheme(url)) {
            return@withContext runCatching {
                Uri.fromFile(File(url))
            }
        }

        val directory = context.getDir("explanation", Context.MODE_PRIVATE)
        // The name depends only on examPaperId, so a later call with the same id resumes into this
        // file even if the URL differs.
        val explanationFile =  File(directory, "${examPaperId}_explanation.pdf")

        return@withContext runCatching {
            httpClient.prepareGet(url) {
                // For a new file this sends "bytes=0-". With 5000 bytes already saved it sends
                // "bytes=5000-".
                headers { append(HttpHeaders.Range, "bytes=${explanationFile.length()}-") }
                timeout {
                    requestTimeoutMillis = 60000
                }
            }.execute { httpResponse ->
                if (!prepareForBody(httpResponse.status, explanationFile)) return@execute
                val channel: ByteReadChannel = httpResponse.body()

                // The outer loop pulls up to PACKET_SIZE bytes at a time until the channel closes.
                // The inner loop drains each packet into the file.
                while (!channel.isClosedForRead) {
                    val packet = channel.readRemaining(PACKET_SIZE)
                    while (!packet.endOfInput) {
                        explanationFile.appendBytes(packet.readBytes())
                    }
                }
            }
            explanationFile.toUri()
        }
    }

    operator fun invoke(
        requestData: RequestFormat.FileURL
    ): Flow<Uri> = flow<Uri> {
        if (!checkHttpScheme(requestData.url)) {
            emit(
                Uri.fromFile(File(requestData.url))
            )
            return@flow
        }

        val directory = context.getDir("pdf", Context.MODE_PRIVATE)
        // The hashed URL maps the same URL to the same file, which lets an interrupted download
        // resume.
        val explanationFile: File = File(directory, requestData.url.hashed() + ".pdf")

        // Errors from the download are not caught here. They propagate to the collector and
        // nothing is emitted.
        appendFileDownload(explanationFile, requestData.url)

        emit(explanationFile.toUri())

    }.flowOn(dispatcher)

    operator fun invoke(
        requestData: RequestFormat.FileNameAndURL
    ): Flow<Result<Uri>> = flow {

        if (!checkHttpScheme(requestData.url)) {
            // Unlike the FileURL overload, a missing local file is reported as a
            // FileNotFoundException failure.
            if (File(requestData.url).exists()) {
                emit(Result.success(
                    Uri.fromFile(File(requestData.url))
                ))
                return@flow
            } else {
                emit(
                    Result.failure(
                        FileNotFoundException()
                    )
                )
                return@flow
            }
        }

        val directory = context.getDir("pdf", Context.MODE_PRIVATE)
        // The name comes only from fileName, so the URL has no effect on which file is resumed.
        val explanationFile: File = File(directory, requestData.fileName + ".pdf")

        // A thrown exception becomes a single failure emission instead of ending the flow with an
        // error. This includes the error for an unexpected status.
        emit(
            runCatching { appendFileDownload(explanationFile, requestData.url) }
                .map { explanationFile.toUri() }
        )

    }.flowOn(dispatcher)

    private suspend fun appendFileDownload(
        explanationFile: File,
        url: String
    ) {
        if (!checkHttpScheme(url)) {
            return
        }

        httpClient.prepareGet(url) {
            headers { append(HttpHeaders.Range, "bytes=${explanationFile.length()}-") }
            timeout {
                requestTimeoutMillis = 60000
            }
        }.execute { httpResponse ->
            if (prepareForBody(httpResponse.status, explanationFile)) {
                val channel: ByteReadChannel = httpResponse.body()

                while (!channel.isClosedForRead) {
                    val packet = channel.readRemaining(PACKET_SIZE)
                    while (!packet.endOfInput) {
                        explanationFile.appendBytes(packet.readBytes())
                    }
                }
            }
        }
    }


    /**
     * The subtype picks the invoke overload. FileNameAndURL uses a caller-given name and yields
     * Results, while FileURL names the file by the hashed URL.
     */
    sealed interface RequestFormat {
        data class FileNameAndURL(
            val fileName: String,
            val url: String
        ) : RequestFormat

        data class FileURL(
            val url: String
        ) : RequestFormat
    }
}
