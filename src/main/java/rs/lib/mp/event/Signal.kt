package rs.lib.mp.event

/**
 * The listeners of one kind of event. A listener is removed by equality.
 */
class Signal {
    private val listeners = ArrayList<(Event) -> Unit>()

    fun add(listener: (Event) -> Unit) {
        listeners.add(listener)
    }

    fun remove(listener: (Event) -> Unit) {
        listeners.remove(listener)
    }

    fun dispatch(e: Event) {
        for (listener in listeners.toList()) {
            listener(e)
        }
    }
}
