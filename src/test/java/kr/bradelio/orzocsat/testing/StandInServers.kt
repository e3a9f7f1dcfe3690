package kr.bradelio.orzocsat.testing

import standin.algolia.AlgoliaStandIn
import standin.backend.BackendStandIn
import standin.net.StandInNetwork

/**
 * Starts the stand-ins of the app's HTTP backend, its file URLs and Algolia (stubs/standin/…) for
 * the tests that call them. Call [start] in @Before (or anywhere before the first request): it is
 * idempotent and cheap after the first call.
 *
 * The clients are pointed at the stand-ins by JVM settings from the surefire argLine
 * (README "HTTP stand-ins"): https.proxyHost/http.proxyHost=127.0.0.1 (OkHttp sends requests
 * through the stand-in proxy without resolving the host name), jdk.net.hosts.file (only localhost
 * and Algolia's host names resolve, to 127.0.0.1: OkHttp uses no proxy for names with '_'),
 * socksProxyHost=127.0.0.1 (the JDK's sockets, OkHttp's among them, then connect through the proxy's
 * SOCKS side) and javax.net.ssl.trustStore (the stand-in certificate). The proxy opens tunnels only
 * to the stand-ins and refuses everything else, so nothing reaches a real address. It listens on a
 * port the system picks, so that test JVMs running at the same time on one machine never collide;
 * [start] writes it to https.proxyPort, http.proxyPort and socksProxyPort, which the JDK's default
 * ProxySelector reads at every request (before [start] they name port 9 on loopback, where nothing
 * answers).
 *
 * The stand-ins keep their data in the stand-in Firestore (clear it with
 * FirebaseFirestore.clearForTest()); [clear] forgets the files put and the Algolia records.
 */
object StandInServers {
    /** Starts the stand-ins once (per Robolectric sandbox) and points the proxy ports at them. */
    @JvmStatic
    fun start() {
        check(listOf("https.proxyHost", "http.proxyHost", "socksProxyHost").all { System.getProperty(it) == "127.0.0.1" } &&
            System.getProperty("jdk.net.hosts.file") != null && System.getProperty("javax.net.ssl.trustStore") != null) {
            "The HTTP stand-ins need the JVM settings of pom.xml's surefire argLine (https.proxyHost, http.proxyHost, " +
                "socksProxyHost, jdk.net.hosts.file, javax.net.ssl.trustStore); see README \"HTTP stand-ins\""
        }
        BackendStandIn.install()
        AlgoliaStandIn.install()
        val port = StandInNetwork.start().toString()
        System.setProperty("https.proxyPort", port)
        System.setProperty("http.proxyPort", port)
        System.setProperty("socksProxyPort", port)
    }

    /** Forgets the files put, the request log and the Algolia records (not Firestore). */
    @JvmStatic
    fun clear() {
        BackendStandIn.clearForTest()
        AlgoliaStandIn.clear()
    }
}
