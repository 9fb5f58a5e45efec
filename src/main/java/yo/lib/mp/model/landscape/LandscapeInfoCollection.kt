/*
 * Holds landscape infos by id in insertion order; a repeated id replaces the info in place.
 */
package yo.lib.mp.model.landscape

object LandscapeInfoCollection {
    private val infos = LinkedHashMap<String, LandscapeInfo>()

    val ids: Set<String>
        get() = infos.keys

    fun put(info: LandscapeInfo) {
        infos[info.id] = info
    }

    fun get(id: String): LandscapeInfo? = infos[id]
}
