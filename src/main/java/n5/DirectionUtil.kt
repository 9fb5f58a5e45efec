package n5

object DirectionUtil {
    const val LEFT = 1
    const val RIGHT = 2

    /**
     * +1 for RIGHT, -1 for LEFT, 0 for no direction.
     */
    fun sign(direction: Int): Int = when (direction) {
        RIGHT -> 1
        LEFT -> -1
        else -> 0
    }
}
