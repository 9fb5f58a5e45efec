package zb

import bc.SpineLoader
import rs.lib.mp.pixi.DisplayObject
import xf.LandscapeView

/**
 * A creature drawn by a spine skeleton, at a place in the landscape's world: x along the ground,
 * y up, z into the picture.
 */
class SkeletonCreature(val landscapeView: LandscapeView, val spineLoader: SpineLoader) : DisplayObject() {
    var worldX = 0f
    var worldY = 0f
    var worldZ = 0f
    var direction = 0
    var scale = 1f
    var isDisposed = false
        private set
    private var loaded = false
    private var loadedCallback: (() -> Unit)? = null

    /**
     * The x on screen, in the parent's coordinates; the world x follows it.
     */
    var screenX: Float
        get() = x
        set(value) {
            x = value
            worldX = value
        }

    init {
        spineLoader.load {
            loaded = true
            loadedCallback?.invoke()
        }
    }

    /**
     * Calls callback once the skeleton is loaded: at once if it already is.
     */
    fun setOnLoaded(callback: () -> Unit) {
        if (loaded) callback() else loadedCallback = callback
    }

    fun dispose() {
        isDisposed = true
    }
}
