package xf

/**
 * A path on the ground: its nodes in order of x, each at [x, z].
 */
class Track(coords: FloatArray) {
    class Position(private val coords: FloatArray) {
        fun getCoords(): FloatArray = coords
    }

    class Node(private val position: Position) {
        fun getPosition(): Position = position
    }

    private val nodes = (coords.indices step 2).map { Node(Position(floatArrayOf(coords[it], coords[it + 1]))) }

    fun getNode(index: Int): Node = nodes[index]

    /**
     * From the left, the last node at or left of x; from the right, the first node at or right of
     * x. When there is none, the end node on that side.
     */
    fun findNodeIndex(x: Float, fromRight: Boolean): Int {
        val xs = nodes.map { it.getPosition().getCoords()[0] }
        return if (fromRight) xs.indexOfFirst { it >= x }.takeIf { it >= 0 } ?: nodes.lastIndex
        else maxOf(0, xs.indexOfLast { it <= x })
    }
}
