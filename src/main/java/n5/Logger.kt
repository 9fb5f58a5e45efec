/*
 * Passes each message unchanged to Log.d, which prints it.
 */
package n5

object Logger {
    fun log(message: String) = Log.d(message)
}
