/*
 * Keeps each child's parent link in step with the child lists, so a child sits in one container at
 * a time; globalToLocal climbs those links.
 */
package rs.lib.mp.pixi

open class DisplayObjectContainer(name: String = "") : DisplayObject(name) {
    val children = ArrayList<DisplayObject>()

    fun addChild(child: DisplayObject) {
        // Detaching from the old parent first keeps the child in one list; adding it again to the
        // same container moves it to the end.
        child.parent?.removeChild(child)
        children.add(child)
        child.parent = this
    }

    fun removeChild(child: DisplayObject) {
        children.remove(child)
        child.parent = null
    }

    fun getChildByName(name: String): DisplayObject? = children.firstOrNull { it.name == name }

    /**
     * The point, given on the stage, in this container's coordinates.
     */
    fun globalToLocal(point: Point): Point {
        var x = point.x
        var y = point.y
        var o: DisplayObject? = this
        // Every offset up the chain counts, this container's included; for example, a stage point
        // at x 100 in a container at x -100 on the stage gives x 200.
        while (o != null) {
            x -= o.x
            y -= o.y
            o = o.parent
        }
        return Point(x, y)
    }
}
