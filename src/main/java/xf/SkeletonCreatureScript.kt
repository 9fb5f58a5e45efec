package xf

import java.util.TreeMap
import kotlin.math.max
import kotlin.math.min
import n5.DirectionUtil
import rs.lib.mp.pixi.DisplayObjectContainer
import rs.lib.mp.spine.SpineObject
import zb.SkeletonCreature

/**
 * Drives a skeleton creature along the landscape's track. While the state is STATE_MOVE the actor
 * speeds up to its speed and moves in its direction; STATE_TURN slows it down to a stop, waits
 * pauseSeconds and sends it back the other way. A requested state is set on the next tick.
 */
abstract class SkeletonCreatureScript(val actor: SkeletonCreature) {
    class Params : HashMap<Int, Int>() {
        fun getInt(index: Int): Int = get(index) ?: 0
    }

    private val params = Params()
    private val pendingActions = ArrayList<() -> Unit>()
    private val skins = TreeMap<Int, String>()
    private var currentState = STATE_NONE
    private var startMode = 0
    private var speed = 0f
    private var speedFactor = 1f
    private var accelerationFactor = 1f
    private var decelerationFactor = 1f
    private var pauseSeconds = 0f
    private var velocity = 0f
    private var pausedSeconds = 0f

    fun setStartMode(mode: Int) {
        startMode = mode
    }

    /**
     * Pixels a second.
     */
    fun setSpeed(value: Float) {
        speed = value
    }

    fun setSpeedFactor(value: Float) {
        speedFactor = value
    }

    /**
     * The share of the full speed gained a second.
     */
    fun setAccelerationFactor(value: Float) {
        accelerationFactor = value
    }

    /**
     * The share of the full speed lost a second.
     */
    fun setDecelerationFactor(value: Float) {
        decelerationFactor = value
    }

    fun setPauseSeconds(value: Float) {
        pauseSeconds = value
    }

    fun getParams(): Params = params

    fun setParam(index: Int, value: Int) {
        params[index] = value
    }

    fun getPendingActions(): MutableList<() -> Unit> = pendingActions

    fun getState(): Int = currentState

    open fun setState(state: Int, prevState: Int) {
        currentState = state
    }

    fun requestState(state: Int) {
        pendingActions.add { setState(state, currentState) }
    }

    fun stateToString(state: Int): String = when (state) {
        STATE_MOVE -> "move"
        STATE_TURN -> "turn"
        else -> state.toString()
    }

    open fun isLogEnabled(): Boolean = false

    abstract fun getDefaultSkin(): String

    /**
     * Puts name at index in the skeleton's skin, which is the names in the order of their index.
     */
    fun applySkin(index: Int, name: String) {
        skins[index] = name
        getSpine().getSkeleton().setSkin(skins.values.joinToString("+"))
    }

    fun getSpine(): SpineObject = actor.spineLoader.getSpineObject()

    fun getLandscapeView(): LandscapeView = actor.landscapeView

    fun getTrack(): Track = getLandscapeView().getLandscape().getTrackPath()

    fun getContainer(): DisplayObjectContainer? = actor.parent

    fun setMoveDirection(direction: Int) {
        actor.direction = direction
    }

    /**
     * Puts the actor on screen where its world place is.
     */
    fun updatePosition() {
        actor.x = actor.worldX
        actor.y = actor.worldZ - actor.worldY
    }

    /**
     * START_AT_SPEED starts the actor at its full speed, any other mode from a stop.
     */
    fun start() {
        applySkin(0, getDefaultSkin())
        doStart()
        actor.setOnLoaded(::onReady)
    }

    protected open fun doStart() {
        if (startMode == START_AT_SPEED) {
            velocity = speed * speedFactor
        }
        requestState(STATE_MOVE)
    }

    /**
     * Called once the actor is loaded, after doStart().
     */
    protected open fun onReady() {}

    fun tick(dt: Long) {
        val actions = pendingActions.toList()
        pendingActions.clear()
        actions.forEach { it() }
        doTick(dt)
    }

    protected open fun doTick(dt: Long) {
        val seconds = dt / 1000f
        val fullSpeed = speed * speedFactor
        if (currentState == STATE_MOVE) {
            velocity = min(fullSpeed, velocity + fullSpeed * accelerationFactor * seconds)
        } else if (currentState == STATE_TURN) {
            velocity = max(0f, velocity - fullSpeed * decelerationFactor * seconds)
            if (velocity == 0f) {
                pausedSeconds += seconds
                if (pausedSeconds >= pauseSeconds) {
                    pausedSeconds = 0f
                    setMoveDirection(if (actor.direction == DirectionUtil.LEFT) DirectionUtil.RIGHT else DirectionUtil.LEFT)
                    requestState(STATE_MOVE)
                }
            }
        }
        actor.worldX += DirectionUtil.sign(actor.direction) * velocity * seconds
        updatePosition()
    }

    abstract fun turnAround()

    fun dispose() = doDispose()

    protected open fun doDispose() {}

    companion object {
        const val STATE_NONE = 0
        const val STATE_MOVE = 1
        const val STATE_TURN = 5
        const val START_AT_SPEED = 2
    }
}
