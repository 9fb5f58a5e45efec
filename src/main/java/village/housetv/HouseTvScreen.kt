/*
 * Controls the house's TV screen and its back door as one room part. On attach it picks a weighted
 * random show and makes visible only the tv_screen child with that name. Each room context change
 * swaps the day and night doors, registers only the visible door with the click helper, and
 * reapplies the light transforms. Dispose clears the helper and unregisters the change listener.
 */
package village.housetv

import i6.ClickHelper
import rs.lib.mp.event.Event
import u6.RandomUtil
import xb.Room
import xb.RoomPart

class HouseTvScreen(room: Room): RoomPart(room) {
	private var selectedPart: rs.lib.mp.pixi.DisplayObject? = null
	private val blinker = ClickHelper()
	/**
	 * Its size is SHOW_COUNT.ordinal, which is 5, so there is one slot per real show.
	 */
	private var showWeights = FloatArray(ShowType.SHOW_COUNT.ordinal)
	private val clickListener = ClickListener()

	init {
		room.context.onChange.add(::onRoomChanged)
	}

	private fun getDayDoor(): rs.lib.mp.pixi.DisplayObject {
		return getHouse().getChildByName("door_back_day") as rs.lib.mp.pixi.DisplayObject
	}

	private fun getNightDoor(): rs.lib.mp.pixi.DisplayObject {
		return getHouse().getChildByName("door_back_night") as rs.lib.mp.pixi.DisplayObject
	}

	private fun getHouse(): rs.lib.mp.pixi.DisplayObjectContainer {
		return (room.getHousePart() as VillageHousePart).getContainer()
	}

	private fun getTvScreen(): rs.lib.mp.pixi.DisplayObjectContainer {
		return getHouse().getChildByName("tv_screen") as rs.lib.mp.pixi.DisplayObjectContainer
	}

	private fun onRoomChanged(e: Event) {
		updateDoors()
		updateLight()
	}

	override fun doAttach() {
		super.doAttach()
		showChannel(pickShow())
	}

	private fun pickShow(): String {
		// The weight slots use the ShowType ordinals, and the picked index is looked up in
		// SHOW_NAMES. Both must therefore keep the same order. The weights add up to 0.9.
		showWeights[ShowType.NEWS.ordinal] = 0.4f
		showWeights[ShowType.MOVIE.ordinal] = 0.2f
		showWeights[ShowType.FOOTBALL.ordinal] = 0.2f
		showWeights[ShowType.NOISE.ordinal] = 0.05f
		showWeights[ShowType.PAUSE.ordinal] = 0.05f
		val index = RandomUtil.pickWeightedIndex(showWeights)
		return SHOW_NAMES[index]
	}

	override fun doDispose() {
		if (selectedPart != null) {
			blinker.removeAll()
		}
		// This unregisters by a bound reference to the same function on the same receiver, and
		// Kotlin treats such references as equal.
		room.context.onChange.remove(::onRoomChanged)
		super.doDispose()
	}


	private fun updateDoors() {
		val isNight = room.context.isNight
		getDayDoor().isVisible = !isNight
		getNightDoor().isVisible = isNight

		// Clearing the helper before adding means only the door that is currently visible stays
		// registered.
		if (selectedPart != null) {
			blinker.removeAll()
		}
		val door = if (isNight) getNightDoor() else getDayDoor()
		door.isInteractive = true
		blinker.add(door, clickListener)
		selectedPart = door
	}

	private fun showChannel(channel: String) {
		val screen = getTvScreen()
		for (i in 0 until screen.children.size) {
			val child = screen.children[i]
			// A child is shown only if its name equals the channel, so every child with another
			// name is hidden.
			child.isVisible = channel == child.name
		}
	}

	override fun updateLight() {
		// The day door uses colorTransform, while the night door and the screen use
		// lightColorTransform.
		getDayDoor().colorTransform = colorTransform
		getNightDoor().colorTransform = lightColorTransform
		getTvScreen().colorTransform = lightColorTransform
	}

	companion object {
		private val SHOW_NAMES = arrayOf("news", "movie", "football", "noise", "pause")

		enum class ShowType{
			// SHOW_COUNT is not a show. Its ordinal only sizes the weight array.
			NEWS, MOVIE, FOOTBALL, NOISE, PAUSE, SHOW_COUNT
		}
	}

	private class ClickListener : (Event) -> Unit {
		override fun invoke(e: Event) {
		}
	}

}
