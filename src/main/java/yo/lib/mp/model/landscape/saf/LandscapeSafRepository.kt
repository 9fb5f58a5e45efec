/*
 * Stores landscape data as documents in a directory tree found through LandscapeDocumentTree,
 * reading and writing through the app's content resolver. Each public operation returns an
 * AsyncTask on TaskDispatchers.dispatcher, so storage is only touched once the caller runs that
 * task. Deletion and both save paths first look up the landscape directory by id. The saves then
 * create a new document in it and stream the payload into it.
 */
package yo.lib.mp.model.landscape.saf

import java.io.IOException
import java.io.OutputStream
import java.io.PrintWriter

import b4.TaskDispatchers
import n5.ContextHolder
import n5.Log

import pd.LandscapeDocumentTree

import rs.lib.mp.task.AsyncTask
import rs.lib.mp.task.Task

import yo.lib.mp.model.landscape.AcquireNewLandscapeIdTask
import yo.lib.mp.model.landscape.LandscapeDiskRepository

class LandscapeSafRepository : LandscapeDiskRepository() {
    init {
        Log.info(TAG, "init")
    }

    /**
     * Returns the SAF variant of the id task in place of the parent's.
     */
    override fun acquireNewId(): AcquireNewLandscapeIdTask {
        return AcquireNewSafLandscapeIdTask()
    }

    override fun deleteLandscape(landscapeId: String): Task {
        Log.info(TAG, "deleteLandscape: $landscapeId")
        // Nothing is deleted until the task runs; if no directory matches the id, checkNotNull
        // throws inside doRun.
        return object : AsyncTask(TaskDispatchers.dispatcher) {
            override fun doRun() {
                // Deletes each entry, then the directory, and logs each result.
                val dir = checkNotNull(LandscapeDocumentTree.findLandscapeDir(landscapeId))
                val files = dir.listFiles()
                for (file in files) {
                    val name = file.name
                    // Each delete result is only logged, so one failed entry stops neither the
                    // loop nor the directory delete after it.
                    Log.info(TAG, "deleting ${file.delete()} -> $name")
                }
                Log.info(TAG, "deleting dir ${dir.delete()}")
            }
        }
    }

    override fun saveFile(id: String, text: String): Task {
        return object : AsyncTask(TaskDispatchers.dispatcher) {
            override fun doRun() {
                writeText(id, text)
            }
        }
    }

    override fun saveFile(id: String, data: ByteArray, file: File): Task {
        return object : AsyncTask(TaskDispatchers.dispatcher) {
            override fun doRun() {
                writeBytes(id, data, file.fileName, file.mimeType)
            }
        }
    }

    /**
     * Returns without writing if the directory or new document can't be obtained. IOExceptions are
     * logged and rethrown, and finally closes the stream on every path.
     */
    private fun writeText(dirId: String, text: String) {
        Log.info(TAG, "writing manifest to file")
        var out: OutputStream? = null
        val docDir = LandscapeDocumentTree.findLandscapeDir(dirId) ?: return
        // The document name is fixed, so each call writes the same file name whatever dirId is.
        val file = docDir.createFile("application/yowindow", "landscape.ywlj") ?: return
        try {
            out = ContextHolder.getContext().contentResolver.openOutputStream(file.uri)
            val writer = PrintWriter(out!!)
            writer.write(text)
            writer.close()
            // PrintWriter keeps its I/O errors to itself; checkError hands them on.
            if (writer.checkError()) throw IOException("writing manifest failed")
            Log.info(TAG, "writing manifest ok")
        } catch (e: IOException) {
            Log.info(TAG, "error $e")
            throw e
        } finally {
            out?.close()
        }
    }

    /**
     * Follows the same lookup, create and stream steps as writeText, but the caller supplies the
     * name and MIME type, and the bytes are written unwrapped and flushed before close.
     */
    fun writeBytes(dirId: String, bytes: ByteArray, fileName: String, mimeType: String) {
        Log.info(TAG, "writing $fileName to file")
        var out: OutputStream? = null
        val docDir = LandscapeDocumentTree.findLandscapeDir(dirId) ?: return
        val file = docDir.createFile(mimeType, fileName) ?: return
        try {
            out = ContextHolder.getContext().contentResolver.openOutputStream(file.uri)
            out?.write(bytes, 0, bytes.size)
            out?.flush()
            Log.info(TAG, "writing $fileName ok")
        } catch (e: IOException) {
            Log.info(TAG, "error $e")
            throw e
        } finally {
            out?.close()
        }
    }

    companion object {
        private const val TAG = "AuthorLandscape.LandscapeStorage"
    }
}
