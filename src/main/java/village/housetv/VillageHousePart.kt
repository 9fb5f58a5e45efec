package village.housetv

import rs.lib.mp.pixi.DisplayObject
import rs.lib.mp.pixi.DisplayObjectContainer
import xb.Room
import xb.RoomPart

/**
 * The village room's house. Its art is missing: the doors and the TV screen's shows are plain
 * placeholders under their names.
 */
class VillageHousePart(room: Room) : RoomPart(room) {
    private val container = DisplayObjectContainer("house").apply {
        addChild(DisplayObject("door_back_day"))
        addChild(DisplayObject("door_back_night"))
        addChild(DisplayObjectContainer("tv_screen").apply {
            for (show in arrayOf("news", "movie", "football", "noise", "pause")) {
                addChild(DisplayObject(show))
            }
        })
    }

    fun getContainer(): DisplayObjectContainer = container
}
