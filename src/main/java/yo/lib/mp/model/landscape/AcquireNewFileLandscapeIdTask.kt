package yo.lib.mp.model.landscape

import java.io.File
import java.util.UUID

/**
 * Creates a new empty folder under landscapesDir; its absolute path is the landscape's id.
 */
class AcquireNewFileLandscapeIdTask : AcquireNewLandscapeIdTask() {
    override fun doRun() {
        val dir = File(landscapesDir, UUID.randomUUID().toString())
        check(dir.mkdirs()) { "Can't create $dir" }
        landscapeId = dir.absolutePath
    }

    companion object {
        /**
         * The folder that holds the landscapes, set by the caller.
         */
        lateinit var landscapesDir: File
    }
}
