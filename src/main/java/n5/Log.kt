/*
 * Prints messages to standard output; info prefixes each with its tag.
 */
package n5

object Log {
    fun d(message: String) = println(message)

    fun info(tag: String, message: String) = println("$tag: $message")
}
