// Stand-in for androidx DocumentFile, which the registries here do not serve: a document over a
// java.io.File, with only the members that this project calls.
package androidx.documentfile.provider

import android.net.Uri
import java.io.File

class DocumentFile private constructor(private val file: File) {
    val name: String
        get() = file.name

    val uri: Uri
        get() = Uri.fromFile(file)

    fun listFiles(): Array<DocumentFile> = file.listFiles().orEmpty().map(::DocumentFile).toTypedArray()

    fun createFile(mimeType: String, displayName: String): DocumentFile? =
        File(file, displayName).takeIf { it.isFile || it.createNewFile() }?.let(::DocumentFile)

    fun createDirectory(displayName: String): DocumentFile? =
        File(file, displayName).takeIf { it.mkdir() }?.let(::DocumentFile)

    fun delete(): Boolean = file.deleteRecursively()

    companion object {
        @JvmStatic
        fun fromFile(file: File): DocumentFile = DocumentFile(file)
    }
}
