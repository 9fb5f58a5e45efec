/*
 * Tests the cistern tractor script on a 960-wide landscape. Each test puts a SkeletonCreature in a
 * container on the stage and starts a CisternTractor with a start type and a cargo type. The test
 * treats the container's last child as the cargo. It then ticks the tractor and checks positions,
 * skins, states, the night light and disposal.
 */
import bc.SpineLoader
import n5.DirectionUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import rs.lib.mp.pixi.DisplayObjectContainer
import rs.lib.mp.spine.SpineObject
import village.tractor.CisternTractor
import xf.LandscapeContext
import xf.LandscapeView
import xf.VillageLandscape2
import zb.SkeletonCreature

class CisternTractorTest {
    private val context = LandscapeContext(960f)
    private val view = LandscapeView(VillageLandscape2(), context)
    private val creatures = DisplayObjectContainer().also { context.stage.addChild(it) }

    private fun startTractor(startType: Int, cargoType: Int): CisternTractor {
        val actor = SkeletonCreature(view, SpineLoader(view.getLandscape(), SpineObject(view.getRenderer())))
        creatures.addChild(actor)
        return CisternTractor(actor, startType).apply {
            // The cargo type goes in param 3, and it has to be set before start.
            setParam(3, cargoType)
            start()
        }
    }

    private fun cargo() = creatures.children.last() as SkeletonCreature

    @Test
    fun drivesInFromTheLeftWithItsCart() {
        context.isNight = true
        // Shifting the creature container moves the screen's edges in its coordinates, and the
        // start position is worked out from those edges.
        creatures.x = -100f
        val tractor = startTractor(0, 2)
        // The screen's left edge is at x 100 here; the last node left of 100 - 150 is at -80.
        assertEquals(-80f - 150f, tractor.actor.worldX)
        tractor.tick(100)
        // One 100 ms tick moves the tractor 60 to the right, from -230 to -170. The cart stays 130
        // behind it.
        assertEquals(-230f + 60f, tractor.actor.worldX)
        assertEquals(tractor.actor.worldX - 130f, cargo().worldX)
        // At night, the light_line slot's tint has offset 0.75.
        assertEquals(0.75f, tractor.getSpine().slotColorTransforms["light_line"]!!.offset)
    }

    @Test
    fun rules() {
        val cisterns = HashSet<String>()
        // Starts tractors until three distinct cistern skins have been seen. With each one it
        // checks that Cistern_3 heads left and the others head right.
        while (cisterns.size < 3) {
            val tractor = startTractor(1, 1)
            val cistern = cargo().spineLoader.getSpineObject().getSkeleton().skinName!!
            val direction = if (cistern == "Cistern_3") DirectionUtil.LEFT else DirectionUtil.RIGHT
            assertEquals(cistern, direction, tractor.actor.direction)
            cisterns.add(cistern)
        }

        val tractor = startTractor(0, 2)
        tractor.tick(100)
        // An unknown requested state, 1000, must leave the tractor in state 1 (STATE_MOVE) after
        // the next tick.
        tractor.requestState(1000)
        tractor.tick(100)
        assertEquals(1, tractor.getState())
        // turnAround must take effect by the next tick, which gives STATE_TURN (5).
        tractor.turnAround()
        tractor.tick(100)
        assertEquals(5, tractor.getState())
        val cart = cargo()
        // Disposing the tractor must also detach and dispose its cart.
        tractor.dispose()
        assertFalse(cart in creatures.children)
        assertTrue(cart.isDisposed)
    }
}
