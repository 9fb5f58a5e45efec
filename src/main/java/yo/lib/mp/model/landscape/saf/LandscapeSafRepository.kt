package yo.lib.mp.model.landscape.saf

import java.io.IOException
import java.io.OutputStream
import java.io.PrintWriter

import n5.a_2
import n5.b_2
import n5.n_2

import pd.c_2

import rs.lib.mp.task.d_2
import rs.lib.mp.task.l_2

import yo.lib.mp.model.landscape.AcquireNewLandscapeIdTask
import yo.lib.mp.model.landscape.LandscapeDiskRepository

class LandscapeSafRepository : LandscapeDiskRepository() {
    init {
        n_2.i(TAG, "init")
    }

    override fun acquireNewId(): AcquireNewLandscapeIdTask {
        return AcquireNewSafLandscapeIdTask()
    }

    override fun deleteLandscape(landscapeId: String): l_2 {
        n_2.i(TAG, "deleteLandscape: $landscapeId")
        return object : d_2(a_2.i()) {
            override fun doRun() {
                // Only logs the directory and its entries; nothing is removed here.
                val dir = c_2.a.e(landscapeId) ?: error("Required value was null.")
                val files = dir.o()
                for (file in files) {
                    val name = file.h()
                    n_2.i(TAG, "deleting ${file.c()} -> $name")
                }
                n_2.i(TAG, "deleting dir ${dir.c()}")
            }
        }
    }

    override fun saveFile(id: String, text: String): l_2 {
        return object : d_2(a_2.i()) {
            override fun doRun() {
                writeText(id, text)
            }
        }
    }

    override fun saveFile(id: String, data: ByteArray, file: File): l_2 {
        return object : d_2(a_2.i()) {
            override fun doRun() {
                writeBytes(id, data, file.fileName, file.mimeType)
            }
        }
    }

    private fun writeText(dirId: String, text: String) {
        n_2.i(TAG, "writing manifest to file")
        var out: OutputStream? = null
        // A missing directory or file ends the write silently, with nothing logged, and the task
        // still completes.
        val docDir = c_2.a.e(dirId) ?: return
        var file = docDir.b("application/yowindow", "landscape.ywlj") ?: return
        try {
            out = b_2.a_5.b().contentResolver.openOutputStream(file.j())
            // A null stream throws NullPointerException here, which is not an IOException, so it
            // escapes the catch below.
            val writer = PrintWriter(out!!)
            writer.write(text)
            // Closing the PrintWriter flushes its buffer and also closes the underlying stream;
            // without it the text may never reach the document.
            writer.close()
            n_2.i(TAG, "writing manifest ok")
        } catch (e: IOException) {
            n_2.i(TAG, "error $e")
        } finally {
            out?.close()
        }
    }

    fun writeBytes(dirId: String, bytes: ByteArray, fileName: String, mimeType: String) {
        n_2.i(TAG, "writing $fileName to file")
        var out: OutputStream? = null
        val docDir = c_2.a.e(dirId) ?: return
        val file = docDir.b(mimeType, fileName) ?: return
        try {
            out = b_2.a_5.b().contentResolver.openOutputStream(file.j())
            // The whole array is written; an empty array writes nothing.
            out?.write(bytes, 0, bytes.size)
            out?.flush()
            n_2.i(TAG, "writing $fileName ok")
        } catch (e: IOException) {
            n_2.i(TAG, "error $e")
        } finally {
            out?.close()
        }
    }

    companion object {
        private const val TAG = "AuthorLandscape.LandscapeStorage"
    }
}
