/*
 * Holds one process-wide mutable flag, false until something sets it.
 */
package n5

object DebugConfig {
    var enabled = false
}
