package xf

import rs.lib.mp.event.Event
import rs.lib.mp.event.Signal
import rs.lib.mp.pixi.DisplayObjectContainer
import rs.lib.mp.spine.Renderer

class LandscapeView(private val landscape: VillageLandscape2, private val context: LandscapeContext) {
    private val renderer = Renderer()

    fun getLandscape(): VillageLandscape2 = landscape

    fun getRenderer(): Renderer = renderer

    fun getContext(): LandscapeContext = context
}

/**
 * The landscape's stage and its day or night, which the rooms and the creatures share. A change
 * between day and night dispatches onChange.
 */
class LandscapeContext(stageWidth: Float) {
    val stage = Stage(stageWidth)
    val dayTime = DayTime()
    val onChange = Signal()

    var isNight = false
        set(value) {
            if (field != value) {
                field = value
                onChange.dispatch(Event())
            }
        }

    inner class DayTime {
        fun isNight(): Boolean = this@LandscapeContext.isNight
    }
}

/**
 * The root of what is on screen.
 */
class Stage(private val width: Float) : DisplayObjectContainer("stage") {
    fun getWidth(): Float = width
}
