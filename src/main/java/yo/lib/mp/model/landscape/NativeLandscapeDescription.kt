package yo.lib.mp.model.landscape

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * A built-in landscape's description text. It is lenient JSON: unquoted keys, and raw line
 * breaks inside strings, which are kept.
 */
class NativeLandscapeDescription(private val text: String) {
    fun createInfo(): LandscapeInfo = LandscapeInfo(JSON.parseToJsonElement(text).jsonObject)

    private companion object {
        private val JSON = Json { isLenient = true }
    }
}
