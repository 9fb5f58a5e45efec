/*
 * Folder-backed repository in which each method only logs and builds a task, leaving the file work
 * to the returned task.
 */
package yo.lib.mp.model.landscape

import n5.Log
import rs.lib.mp.task.Task
import t5.ByteSource

class LandscapeFileRepository : LandscapeDiskRepository() {

    override fun acquireNewId(): AcquireNewLandscapeIdTask {
        return AcquireNewFileLandscapeIdTask()
    }

    override fun saveFile(id: String, text: String): Task {
        Log.info(TAG, "saving manifest for $id")
        return SaveLandscapeToFolderTask(id, text)
    }

    override fun deleteLandscape(landscapeId: String): Task {
        // The landscape id is passed straight through as the path to delete, so callers must give
        // a local file path or URI here.
        return AsyncDeleteFileStorageLandscapeTask(landscapeId)
    }

    override fun saveFile(id: String, data: ByteArray, file: File): Task {
        Log.info(TAG, "saving $file for $id")
        val result = SaveLandscapeToFolderTask(id)

        // Only the field matching file is set, so saving both a photo and a mask takes two
        // separate tasks.
        when (file) {
            File.PHOTO -> result.photoJpg = ByteSource(data)
            File.MASK -> result.maskPng = ByteSource(data)
        }
        return result
    }

    private companion object {
        private const val TAG = "AuthorLandscape.LandscapeFileRepository"
    }
}
