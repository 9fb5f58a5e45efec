package yo.lib.mp.model.landscape.saf

import java.util.UUID
import pd.LandscapeDocumentTree
import yo.lib.mp.model.landscape.AcquireNewLandscapeIdTask

/**
 * Creates a new directory in the landscapes' document tree; its name is the landscape's id.
 */
class AcquireNewSafLandscapeIdTask : AcquireNewLandscapeIdTask() {
    override fun doRun() {
        val name = UUID.randomUUID().toString()
        val tree = LandscapeDocumentTree.tree ?: error("No landscape tree")
        tree.createDirectory(name) ?: error("Can't create $name")
        landscapeId = name
    }
}
