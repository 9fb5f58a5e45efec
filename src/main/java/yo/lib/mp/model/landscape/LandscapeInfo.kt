package yo.lib.mp.model.landscape

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * A landscape as the catalogue knows it: its manifest (the parsed description) and its trial.
 */
class LandscapeInfo(val manifest: JsonObject) {
    val id: String = manifest.getValue("id").jsonPrimitive.content

    /**
     * Days of free trial; 0 means no trial.
     */
    var trialDaysCounter = 0

    /**
     * Whether the trial, where one is given, is earned by watching a reward.
     */
    var rewardedTrial = true
}
