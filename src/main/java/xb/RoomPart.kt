package xb

import v5.ColorTransform
import v5.ColorTransformUtil

/**
 * A part of a room, attached and disposed by the room's owner and lit by its day and night.
 */
open class RoomPart(val room: Room) {
    /**
     * The room's light: darker at night.
     */
    val colorTransform: ColorTransform
        get() = if (room.context.isNight) NIGHT else DAY

    /**
     * For what is lit from inside: it glows at night.
     */
    val lightColorTransform: ColorTransform
        get() = if (room.context.isNight) LIT else DAY

    fun attach() = doAttach()

    fun dispose() = doDispose()

    protected open fun doAttach() {}

    protected open fun doDispose() {}

    open fun updateLight() {}

    private companion object {
        private val DAY = ColorTransformUtil.create(0f)
        private val NIGHT = ColorTransform(0.35f, 0f)
        private val LIT = ColorTransformUtil.create(0.25f)
    }
}
