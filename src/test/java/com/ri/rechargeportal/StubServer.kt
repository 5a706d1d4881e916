/*
 * Starts, at most once per JVM, a separate Java process that serves the app's API on a free local
 * port, and points api.base.url at it. idleUntil lets tests wait on the main looper for that
 * server's answers.
 */
package com.ri.rechargeportal

import android.os.Looper.getMainLooper
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.ServerSocket

/**
 * Starts the stand-in server (stubs/RechargePortalStub.java) once per test run, with a wallet of
 * 1000 and the T-PIN below, and points the app's base URL setting at it.
 */
object StubServer {
    const val T_PIN = "1234"

    /**
     * by lazy is synchronized, so the first use() starts the process and every later call reuses
     * the same URL.
     */
    private val url: String by lazy {
        // Port 0 lets the system pick a free port. The socket is closed so that the child process
        // can bind the same number.
        val port = ServerSocket(0).use { it.localPort }
        // Uses the java launcher of the JVM running the tests, which can run a single .java source
        // file directly.
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "stubs/RechargePortalStub.java", "$port", "1000", T_PIN)
            .redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        // The stand-in prints its first line once it listens.
        checkNotNull(process.inputStream.bufferedReader().readLine()) { "the stand-in did not start" }
        "http://127.0.0.1:$port/"
    }

    fun use() {
        System.setProperty("api.base.url", url)
    }
}

/** Idles Robolectric's main looper until the condition holds, as a network answer arrives on it. */
fun idleUntil(condition: () -> Boolean) {
    // After 15 seconds this throws IllegalStateException. Each round drains the main looper, then
    // sleeps 10 ms so that the network thread can deliver.
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(getMainLooper()).idle()
        Thread.sleep(10)
    }
}
