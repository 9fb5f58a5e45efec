// Stand-in for the spine loader: it keeps what is set. The skeleton art is missing, so a load
// completes at once, with nothing drawn.
package bc

import rs.lib.mp.spine.SpineObject

class SpineLoader(val landscape: Any, private val spineObject: SpineObject) {
    var dirName = ""
        private set
    var atlasName = ""
        private set
    var skeletonNames = arrayOf<String>()
        private set
    var animationName = ""
        private set

    fun setDirName(name: String) {
        dirName = name
    }

    fun setAtlasName(name: String) {
        atlasName = name
    }

    fun setSkeletonNames(names: Array<String>) {
        skeletonNames = names
    }

    fun setAnimationName(name: String) {
        animationName = name
    }

    fun getSpineObject(): SpineObject = spineObject

    fun load(callback: () -> Unit) {
        if (animationName.isNotEmpty()) {
            spineObject.setAnimation(0, animationName, true, false)
        }
        callback()
    }
}
