package x6

import n5.Log

/**
 * Takes the errors that a job meets but does not throw: logs each and keeps the last one.
 */
object ErrorReporter {
    var lastError: Throwable? = null
        private set

    fun reportError(e: Throwable) {
        lastError = e
        Log.info("ErrorReporter", e.toString())
    }
}
