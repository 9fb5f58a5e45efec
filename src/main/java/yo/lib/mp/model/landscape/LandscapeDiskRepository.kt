/*
 * Defines the storage contract for landscapes, where each operation comes back as a Task. The
 * operations are saving text or photo or mask bytes under an id, deleting a landscape, and getting
 * a new id. File pairs each binary kind with its file name and MIME type, and subclasses can reuse
 * the nested delete task.
 */
package yo.lib.mp.model.landscape

import b4.TaskDispatchers
import n5.Log
import rs.lib.mp.file.LocalFile
import rs.lib.mp.task.AsyncTask
import rs.lib.mp.task.Task
import x6.ErrorReporter

abstract class LandscapeDiskRepository {

    abstract fun saveFile(id: String, text: String): Task

    abstract fun saveFile(id: String, data: ByteArray, file: File): Task

    enum class File(val fileName: String, val mimeType: String) {
        PHOTO("photo.jpg", "image/jpeg"),
        MASK("mask.png", "image/png"),
    }

    abstract fun deleteLandscape(landscapeId: String): Task

    abstract fun acquireNewId(): AcquireNewLandscapeIdTask

    /**
     * Runs on TaskDispatchers.dispatcher and treats uri as a local path that LocalFile can remove.
     */
    protected class AsyncDeleteFileStorageLandscapeTask(val uri: String) :
        AsyncTask(dispatchers = TaskDispatchers.dispatcher) {
        override fun doRun() {
            Log.d("Deleting obsolete landscape, absolutePath=$uri")

            // A false result is reported through ErrorReporter rather than thrown, so the task
            // still finishes normally and logs afterwards.
            val result = LocalFile(uri).delete()
            if (!result) {
                ErrorReporter.reportError(IllegalStateException("Delete of file or dir failed. absolutePath=$uri"))
            }
            Log.d("Delete ok")
        }
    }
}
