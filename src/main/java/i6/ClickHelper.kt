package i6

import rs.lib.mp.event.Event
import rs.lib.mp.pixi.DisplayObject

/**
 * Connects click listeners to display objects, and disconnects them all at once.
 */
class ClickHelper {
    private val connections = ArrayList<Pair<DisplayObject, (Event) -> Unit>>()

    fun add(target: DisplayObject, listener: (Event) -> Unit) {
        target.onClick.add(listener)
        connections.add(target to listener)
    }

    fun removeAll() {
        for ((target, listener) in connections) {
            target.onClick.remove(listener)
        }
        connections.clear()
    }
}
