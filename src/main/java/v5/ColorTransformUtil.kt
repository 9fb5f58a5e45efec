package v5

object ColorTransformUtil {
    /**
     * A transform that lights a colour towards white: 0 leaves it as it is, 1 makes it white.
     */
    fun create(light: Float): ColorTransform = ColorTransform(1 - light, light)
}
