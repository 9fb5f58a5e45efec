// Stand-ins for the spine runtime and the renderer: they keep what is set (skin, animation per
// track, slot colour transforms, alpha) and draw nothing.
package rs.lib.mp.spine

import v5.ColorTransform

class Renderer

class Skeleton {
    var skinName: String? = null
        private set

    fun setSkin(name: String) {
        skinName = name
    }
}

class SpineObject(val renderer: Renderer) {
    var alpha = 1f
    val animations = HashMap<Int, String>()
    val slotColorTransforms = HashMap<String, ColorTransform>()
    private val skeleton = Skeleton()

    fun getSkeleton(): Skeleton = skeleton

    fun setAnimation(track: Int, name: String, loop: Boolean, keepTime: Boolean) {
        animations[track] = name
    }

    fun setSlotColorTransform(slot: String, transform: ColorTransform, updateAttachments: Boolean) {
        slotColorTransforms[slot] = transform
    }
}
