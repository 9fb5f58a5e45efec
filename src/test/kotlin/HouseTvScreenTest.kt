/*
 * Checks that attaching the TV screen shows exactly one channel and shows the door for day or
 * night, clickable, with the night door lit. After dispose, a change to night no longer swaps the
 * doors. Also pins how pickWeightedIndex treats zero weights.
 */
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import rs.lib.mp.pixi.DisplayObjectContainer
import u6.RandomUtil
import village.housetv.HouseTvScreen
import village.housetv.VillageHousePart
import xb.Room
import xf.LandscapeContext

class HouseTvScreenTest {
    @Test
    fun showsAChannelAndTheDoorOfTheTime() {
        val context = LandscapeContext(960f)
        val room = Room(context)
        val house = VillageHousePart(room)
        room.house = house
        val tv = HouseTvScreen(room)
        tv.attach()
        val container = house.getContainer()
        val shown = (container.getChildByName("tv_screen") as DisplayObjectContainer).children.filter { it.isVisible }
        assertEquals(1, shown.size)
        assertTrue(shown[0].name in listOf("news", "movie", "football", "noise", "pause"))

        val day = container.getChildByName("door_back_day")!!
        val night = container.getChildByName("door_back_night")!!
        context.isNight = true
        assertTrue(night.isVisible && night.isInteractive && !day.isVisible)
        assertSame(tv.lightColorTransform, night.colorTransform)
        context.isNight = false
        assertTrue(day.isVisible && day.isInteractive && !night.isVisible)
        tv.dispose()
        // After dispose the day door stays shown at night, so the screen must have stopped
        // following the context's changes.
        context.isNight = true
        assertTrue(day.isVisible && !night.isVisible)
    }

    @Test
    fun pickWeightedIndexRules() {
        repeat(100) {
            // Index 1 has zero weight, so no draw may land on it.
            assertNotEquals(1, RandomUtil.pickWeightedIndex(floatArrayOf(0.5f, 0f, 0.5f)))
        }
        // Only index 2 has weight: r starts below 0.3 and passes the two zeros untouched.
        assertEquals(2, RandomUtil.pickWeightedIndex(floatArrayOf(0f, 0f, 0.3f, 0f)))
    }
}
