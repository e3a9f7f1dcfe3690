// Stand-in network for the servers the app calls (its HTTP backend, Algolia, file URLs), on this
// machine only. Two loopback listeners, both on ports the system picks:
//   - a proxy that answers HTTP CONNECT for the stand-in host names on port 443 and SOCKS 5 for
//     127.0.0.1:443 (where the test hosts file puts Algolia's names); it refuses any other target
//     and every plain-http request, never connects anywhere else, and relays the tunnel to
//   - a JDK HttpsServer (com.sun.net.httpserver) with the test certificate of
//     src/test/resources/standin/standin-server.p12 (SANs for every stand-in host), which hands each
//     request to the stand-in registered for its Host header.
// The clients reach them through JVM settings, not through the app's code: https.proxyHost/Port and
// http.proxyHost/Port (OkHttp asks the default ProxySelector, so requests go to the proxy and no
// host name is resolved), jdk.net.hosts.file (only localhost and Algolia's names, on 127.0.0.1,
// resolve; OkHttp sends no proxy request for names with '_'), socksProxyHost/Port (the JDK's
// sockets then connect through the proxy's SOCKS side) and javax.net.ssl.trustStore (the test
// certificate). Nothing here
// opens a connection to any other address. The test helper kr.bradelio.orzocsat.testing.StandInServers
// starts this and sets the port.
package standin.net

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** One request as a stand-in sees it, and its answer. */
class StandInCall internal constructor(private val exchange: HttpExchange, val host: String) {
    val method: String = exchange.requestMethod.uppercase()
    val path: String = exchange.requestURI.rawPath.let { URLDecoder.decode(it.replace("+", "%2B"), StandardCharsets.UTF_8) }

    /** Query parameters, every value of a repeated name in order. */
    val query: Map<String, List<String>> = parseUrlEncoded(exchange.requestURI.rawQuery ?: "")

    val body: ByteArray by lazy {
        val raw = exchange.requestBody.use { it.readBytes() }
        if (header("Content-Encoding")?.equals("gzip", ignoreCase = true) == true) {
            GZIPInputStream(raw.inputStream()).use { it.readBytes() }
        } else {
            raw
        }
    }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun queryParam(name: String): String? = query[name]?.firstOrNull()

    fun bodyText(): String = String(body, StandardCharsets.UTF_8)

    fun bodyJson(): JsonElement = try {
        Json.parseToJsonElement(bodyText())
    } catch (e: Exception) {
        throw StandInHttpException(400, "INVALID_ARGUMENT", "The body is not JSON: ${e.message}")
    }

    /** An application/x-www-form-urlencoded body. */
    fun formFields(): Map<String, List<String>> {
        val type = header("Content-Type") ?: ""
        if (!type.startsWith("application/x-www-form-urlencoded")) {
            throw StandInHttpException(415, "INVALID_ARGUMENT", "Expected a url-encoded form, got '$type'")
        }
        return parseUrlEncoded(bodyText())
    }

    /** A multipart/form-data body. */
    fun multipart(): List<Part> {
        val type = header("Content-Type") ?: ""
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(type)?.groupValues?.get(1)
        if (!type.startsWith("multipart/form-data") || boundary == null) {
            throw StandInHttpException(415, "INVALID_ARGUMENT", "Expected multipart/form-data, got '$type'")
        }
        return parseMultipart(body, boundary)
    }

    /** The uid of a valid `Authorization: Bearer <Firebase ID token>` header, or a 401. */
    fun requireUid(): String {
        val authorization = header("Authorization")
            ?: throw StandInHttpException(401, "UNAUTHENTICATED", "Missing Authorization header")
        if (!authorization.startsWith("Bearer ")) {
            throw StandInHttpException(401, "UNAUTHENTICATED", "Authorization is not a Bearer token")
        }
        return verifyIdToken(authorization.removePrefix("Bearer ").trim())
            ?: throw StandInHttpException(401, "UNAUTHENTICATED", "Invalid ID token")
    }

    internal var answered = false

    fun respond(status: Int, body: ByteArray, contentType: String?, headers: Map<String, String> = emptyMap()) {
        answered = true
        contentType?.let { exchange.responseHeaders.set("Content-Type", it) }
        headers.forEach { (name, value) -> exchange.responseHeaders.set(name, value) }
        if (method == "HEAD" || status == 204 || status == 304) {
            exchange.sendResponseHeaders(status, -1)
        } else {
            exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    fun respondJson(status: Int, json: JsonElement) =
        respond(status, json.toString().toByteArray(StandardCharsets.UTF_8), "application/json; charset=utf-8")

    class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
        val text: String get() = String(bytes, StandardCharsets.UTF_8)
    }
}

/** Answered as `{"code": code, "message": message}` with this status. */
class StandInHttpException(val status: Int, val code: String, message: String) : RuntimeException(message)

/** What answers the requests of some host names. */
fun interface StandInHost {
    fun handle(call: StandInCall)
}

object StandInNetwork {
    private const val KEYSTORE_RESOURCE = "/standin/standin-server.p12"
    private const val KEYSTORE_PASSWORD = "standin"

    private val hosts = ConcurrentHashMap<String, StandInHost>()
    private val hostSuffixes = ConcurrentHashMap<String, StandInHost>()

    @Volatile private var proxyPort = 0
    @Volatile private var httpsPort = 0

    /** Answers requests for exactly this host name (lower case). */
    fun register(host: String, handler: StandInHost) {
        hosts[host.lowercase()] = handler
    }

    /** Answers requests for every host name ending in this suffix, e.g. ".algolia.net". */
    fun registerSuffix(suffix: String, handler: StandInHost) {
        hostSuffixes[suffix.lowercase()] = handler
    }

    fun handlerFor(host: String): StandInHost? {
        val name = host.lowercase()
        return hosts[name] ?: hostSuffixes.entries.firstOrNull { name.endsWith(it.key) }?.value
    }

    /** Starts the proxy and the HTTPS server once (per class loader); returns the proxy's port. */
    @Synchronized
    fun start(): Int {
        if (proxyPort != 0) return proxyPort
        val loopback = InetAddress.getLoopbackAddress()
        val server = HttpsServer.create(InetSocketAddress(loopback, 0), 50)
        server.httpsConfigurator = HttpsConfigurator(serverSslContext())
        server.executor = Executors.newCachedThreadPool { runnable -> daemon(runnable, "stand-in-https") }
        server.createContext("/") { exchange -> dispatch(exchange) }
        server.start()
        httpsPort = server.address.port

        val proxy = ServerSocket(0, 50, loopback)
        daemon({ acceptTunnels(proxy) }, "stand-in-proxy").start()
        proxyPort = proxy.localPort
        return proxyPort
    }

    /**
     * A daemon thread whose failures are printed: the app's uncaught-exception handler (Crashlytics)
     * would otherwise end the test JVM.
     */
    private fun daemon(runnable: Runnable, name: String) = Thread(runnable, name).apply {
        isDaemon = true
        uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { thread, e ->
            System.err.println("stand-in network: uncaught in ${thread.name}: $e")
            e.printStackTrace()
        }
    }

    private fun serverSslContext(): SSLContext {
        val keyStore = KeyStore.getInstance("PKCS12")
        val stream: InputStream = StandInNetwork::class.java.getResourceAsStream(KEYSTORE_RESOURCE)
            ?: System.getProperty("standin.keystore")?.let { File(it).inputStream() }
            ?: error("Stand-in keystore $KEYSTORE_RESOURCE is not on the classpath")
        stream.use { keyStore.load(it, KEYSTORE_PASSWORD.toCharArray()) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply {
            init(keyStore, KEYSTORE_PASSWORD.toCharArray())
        }.keyManagers
        // The first TLS provider: Conscrypt when Robolectric has installed it (then the JDK's own
        // TLS cannot start in this JVM: its EC curve table fails under Conscrypt), else the JDK's.
        return SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
    }

    private fun dispatch(exchange: HttpExchange) {
        val host = (exchange.requestHeaders.getFirst("Host") ?: "").substringBefore(':').lowercase()
        val call = StandInCall(exchange, host)
        try {
            val handler = handlerFor(host)
                ?: throw StandInHttpException(421, "MISDIRECTED", "No stand-in serves $host")
            handler.handle(call)
            if (!call.answered) {
                throw StandInHttpException(404, "NOT_FOUND", "${call.method} ${call.path} is not served by the $host stand-in")
            }
        } catch (e: StandInHttpException) {
            if (!call.answered) call.respondJson(e.status, error(e.code, e.message ?: ""))
        } catch (e: Throwable) {
            if (!call.answered) call.respondJson(500, error("INTERNAL", e.toString()))
        } finally {
            exchange.close()
        }
    }

    private fun error(code: String, message: String): JsonObject = buildJsonObject {
        put("code", code)
        put("message", message)
    }

    // ---- the CONNECT proxy ----

    private fun acceptTunnels(proxy: ServerSocket) {
        while (true) {
            val client = try { proxy.accept() } catch (e: Exception) { return }
            daemon({ tunnel(client) }, "stand-in-proxy-tunnel").start()
        }
    }

    private fun tunnel(client: Socket) {
        client.use {
            val input = client.getInputStream()
            val out = client.getOutputStream()
            val first = input.read()
            if (first == 5) {
                socks5(client, input, out)
                return
            }
            val head = readHead(first, input) ?: return
            val requestLine = head.lineSequence().first().split(" ")
            if (requestLine.size < 3 || requestLine[0] != "CONNECT") {
                val text = "The stand-in proxy serves only https (CONNECT) to the stand-in hosts"
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Type: text/plain\r\nContent-Length: ${text.length}\r\nConnection: close\r\n\r\n$text".toByteArray())
                return
            }
            val target = requestLine[1]
            val host = target.substringBeforeLast(':').lowercase()
            val port = target.substringAfterLast(':', "443")
            if (port != "443" || handlerFor(host) == null) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                return
            }
            relay(client, input, out, "HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
        }
    }

    /**
     * SOCKS 5 (socksProxyHost), for the host names OkHttp does not send through an HTTP proxy: it
     * bypasses proxies for names java.net.URI does not parse as host names, such as Algolia's
     * "your_orzo_algolia_app_id-dsn.algolia.net" (underscores). Those names resolve to 127.0.0.1
     * through the test hosts file, so the tunnel is opened for 127.0.0.1:443 (or a stand-in name).
     */
    private fun socks5(client: Socket, input: InputStream, out: OutputStream) {
        val methods = ByteArray(input.read().coerceAtLeast(0)).also { readFully(input, it) }
        if (0.toByte() !in methods) {
            out.write(byteArrayOf(5, 0xFF.toByte()))
            return
        }
        out.write(byteArrayOf(5, 0))
        val request = ByteArray(4).also { readFully(input, it) }
        val allowed = when (request[3].toInt()) {
            1 -> ByteArray(4).also { readFully(input, it) }[0] == 127.toByte()
            3 -> handlerFor(String(ByteArray(input.read()).also { readFully(input, it) }, StandardCharsets.US_ASCII)) != null
            else -> false
        }
        val port = (input.read() shl 8) or input.read()
        val reply = byteArrayOf(5, 0, 0, 1, 0, 0, 0, 0, 0, 0)
        if (request[0] != 5.toByte() || request[1] != 1.toByte() || port != 443 || !allowed) {
            reply[1] = 2 // connection not allowed by ruleset
            out.write(reply)
            return
        }
        relay(client, input, out, reply)
    }

    private fun readFully(input: InputStream, buffer: ByteArray) {
        var read = 0
        while (read < buffer.size) {
            val n = input.read(buffer, read, buffer.size - read)
            if (n < 0) throw java.io.EOFException()
            read += n
        }
    }

    /** Answers the client, then copies bytes both ways between it and the HTTPS server. */
    private fun relay(client: Socket, input: InputStream, out: OutputStream, established: ByteArray) {
        Socket(java.net.Proxy.NO_PROXY).use { server ->
            server.connect(InetSocketAddress(InetAddress.getLoopbackAddress(), httpsPort))
            out.write(established)
            out.flush()
            val upstream = daemon({ pump(input, server.getOutputStream(), server) }, "stand-in-proxy-up")
            upstream.start()
            pump(server.getInputStream(), out, client)
            upstream.join(1000)
        }
    }

    private fun readHead(first: Int, input: InputStream): String? {
        if (first < 0) return null
        val head = ByteArrayOutputStream()
        head.write(first)
        var matched = if (first == '\r'.code) 1 else 0
        val end = "\r\n\r\n"
        while (matched < 4) {
            val b = input.read()
            if (b < 0 || head.size() > 16_384) return null
            head.write(b)
            matched = if (b.toChar() == end[matched]) matched + 1 else if (b.toChar() == '\r') 1 else 0
        }
        return head.toString(StandardCharsets.ISO_8859_1)
    }

    private fun pump(from: InputStream, to: OutputStream, toSocket: Socket) {
        try {
            from.copyTo(to, 16_384)
        } catch (ignored: Exception) {
        } finally {
            try { toSocket.shutdownOutput() } catch (ignored: Exception) {}
        }
    }
}

/**
 * The Auth stand-in's ID token "uid:<uid>:<signature>" (stubs/com/google/firebase/auth/FirebaseUser.java):
 * the signature is the first 16 lower-case hex digits of SHA-256 over "firebase-auth-stand-in:<uid>".
 * Returns the uid, or null when the token is not one the Auth stand-in issued.
 */
fun verifyIdToken(token: String): String? {
    val parts = token.split(":")
    if (parts.size != 3 || parts[0] != "uid" || parts[1].isEmpty()) return null
    val digest = MessageDigest.getInstance("SHA-256")
        .digest("firebase-auth-stand-in:${parts[1]}".toByteArray(StandardCharsets.UTF_8))
    val expected = digest.joinToString("") { "%02x".format(it) }.substring(0, 16)
    return if (MessageDigest.isEqual(expected.toByteArray(), parts[2].toByteArray())) parts[1] else null
}

internal fun parseUrlEncoded(text: String): Map<String, List<String>> {
    val result = LinkedHashMap<String, MutableList<String>>()
    if (text.isEmpty()) return result
    for (pair in text.split("&")) {
        if (pair.isEmpty()) continue
        val name = URLDecoder.decode(pair.substringBefore('='), StandardCharsets.UTF_8)
        val value = URLDecoder.decode(pair.substringAfter('=', ""), StandardCharsets.UTF_8)
        result.getOrPut(name) { mutableListOf() }.add(value)
    }
    return result
}

private fun parseMultipart(body: ByteArray, boundary: String): List<StandInCall.Part> {
    val delimiter = "--$boundary".toByteArray(StandardCharsets.ISO_8859_1)
    val parts = mutableListOf<StandInCall.Part>()
    var start = indexOf(body, delimiter, 0)
    if (start < 0) throw StandInHttpException(400, "INVALID_ARGUMENT", "Multipart body without its boundary")
    while (true) {
        var cursor = start + delimiter.size
        if (cursor + 1 < body.size && body[cursor] == '-'.code.toByte() && body[cursor + 1] == '-'.code.toByte()) break
        cursor = skipLineBreak(body, cursor)
        val headEnd = indexOf(body, "\r\n\r\n".toByteArray(), cursor)
        if (headEnd < 0) throw StandInHttpException(400, "INVALID_ARGUMENT", "Malformed multipart part")
        val headers = String(body, cursor, headEnd - cursor, StandardCharsets.UTF_8).split("\r\n")
        val next = indexOf(body, delimiter, headEnd + 4)
        if (next < 0) throw StandInHttpException(400, "INVALID_ARGUMENT", "Unterminated multipart body")
        val contentEnd = if (next >= 2 && body[next - 2] == '\r'.code.toByte()) next - 2 else next
        val content = body.copyOfRange(headEnd + 4, contentEnd)
        // Ktor may send two Content-Disposition headers (form-data; name=… and the caller's filename=…).
        val dispositions = headers.filter { it.startsWith("Content-Disposition:", ignoreCase = true) }.joinToString(";")
        val name = Regex("(?:^|[;\\s])name=\"?([^\";]*)\"?").find(dispositions)?.groupValues?.get(1)
        val fileName = Regex("filename=\"?([^\";]*)\"?").find(dispositions)?.groupValues?.get(1)
        val contentType = headers.firstOrNull { it.startsWith("Content-Type:", ignoreCase = true) }
            ?.substringAfter(':')?.trim()
        if (name != null) parts += StandInCall.Part(name, fileName, contentType, content)
        start = next
    }
    return parts
}

private fun skipLineBreak(body: ByteArray, at: Int): Int {
    var i = at
    if (i < body.size && body[i] == '\r'.code.toByte()) i++
    if (i < body.size && body[i] == '\n'.code.toByte()) i++
    return i
}

private fun indexOf(haystack: ByteArray, needle: ByteArray, from: Int): Int {
    outer@ for (i in from..haystack.size - needle.size) {
        for (j in needle.indices) if (haystack[i + j] != needle[j]) continue@outer
        return i
    }
    return -1
}
