package pd

import androidx.documentfile.provider.DocumentFile

/**
 * The document tree that the landscapes live in, one directory each.
 */
class LandscapeDocumentTree {
    companion object {
        /**
         * Set by the caller: in the app, the tree that the user chose.
         */
        var tree: DocumentFile? = null

        /**
         * The landscape's directory document, or null.
         */
        fun findLandscapeDir(landscapeId: String): DocumentFile? = tree?.listFiles()?.firstOrNull { it.name == landscapeId }
    }
}
