package rs.lib.mp.pixi

import rs.lib.mp.event.Signal
import v5.ColorTransform

open class DisplayObject(var name: String = "") {
    var parent: DisplayObjectContainer? = null
    var x = 0f
    var y = 0f
    var isVisible = true
    var isInteractive = false
    var colorTransform: ColorTransform? = null

    /**
     * Dispatched by the host's input when the object is clicked.
     */
    val onClick = Signal()
}
