package yo.lib.mp.model.landscape

import b4.TaskDispatchers
import java.io.File
import rs.lib.mp.task.AsyncTask
import t5.ByteSource

/**
 * Writes what it was given into the landscape's folder, id: the manifest, the photo, the mask.
 */
class SaveLandscapeToFolderTask(private val id: String, private val manifest: String? = null) :
    AsyncTask(TaskDispatchers.dispatcher) {
    var photoJpg: ByteSource? = null
    var maskPng: ByteSource? = null

    override fun doRun() {
        manifest?.let { File(id, "landscape.ywlj").writeText(it) }
        photoJpg?.let { File(id, LandscapeDiskRepository.File.PHOTO.fileName).writeBytes(it.bytes) }
        maskPng?.let { File(id, LandscapeDiskRepository.File.MASK.fileName).writeBytes(it.bytes) }
    }
}
