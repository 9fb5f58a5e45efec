package rs.lib.mp.file

import java.io.File

class LocalFile(private val path: String) {
    /**
     * Deletes the file, or the folder with all it holds. False when nothing was deleted.
     */
    fun delete(): Boolean {
        val file = File(path)
        return file.exists() && file.deleteRecursively()
    }
}
