/*
 * An immutable x and y pair, used by globalToLocal.
 */
package rs.lib.mp.pixi

class Point(val x: Float, val y: Float)
