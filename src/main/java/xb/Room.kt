package xb

import xf.LandscapeContext

class Room(val context: LandscapeContext) {
    /**
     * The room's house, set by whoever builds the room.
     */
    lateinit var house: RoomPart

    fun getHousePart(): RoomPart = house
}
