/*
 * Loads the built-in landscape descriptions into the shared LandscapeInfoCollection and reads them
 * back. The test checks the order of names and that each info can be found by its manifest id. It
 * also checks the trial settings that each name gets and some manifest fields of one entry.
 */
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import yo.lib.mp.model.landscape.LandscapeInfoCollection
import yo.lib.mp.model.landscape.NativeLandscapeInfos

class NativeLandscapeInfosTest {
    @Test
    fun loadPutsEveryDescriptionWithItsTrial() {
        NativeLandscapeInfos.load()
        val infos = LandscapeInfoCollection.ids.map { LandscapeInfoCollection.get(it)!! }
        val names = infos.map { it.manifest["name"]!!.jsonPrimitive.content }
        assertEquals(listOf("Village", "Experiment", "Town", "Americana", "Station", "Valley", "Seaside",
            "Airport", "Pagoda", "Ocean", "Sky"), names)
        for ((info, name) in infos.zip(names)) {
            val trial = name == "Station" || name == "Ocean"
            assertSame(info, LandscapeInfoCollection.get(info.manifest["id"]!!.jsonPrimitive.content))
            // Station and Ocean get a seven-day trial counter with rewardedTrial false, and every
            // other landscape gets 0 and true. The name is the assertion message, so a failure
            // shows which entry broke.
            assertEquals(name, if (trial) 7 else 0, info.trialDaysCounter)
            assertEquals(name, !trial, info.rewardedTrial)
        }
        // Index 1 is Experiment by the list above. Its about text keeps its newlines, and its
        // first action is "tractor".
        val experiment = infos[1].manifest
        assertEquals("(C) Sample Studio\nArt: John Smith, Anna Green\nProgramming: Mark Brown",
            experiment["about"]!!.jsonPrimitive.content)
        assertEquals("tractor", experiment["actions"]!!.jsonArray[0].jsonPrimitive.content)
    }
}
