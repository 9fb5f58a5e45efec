/*
 * Drives a tractor skeleton creature along the landscape track and can tow a cistern or a cart.
 * The init block sets the motion parameters. doStart reads the cargo type, places the actor just
 * off the left or right screen edge next to a track node, and sets its direction. onReady loads
 * the cargo as a separate creature and attaches it once loading finishes. From then on, doTick
 * keeps the cargo trailing behind and tints the light slots by day or night, and doDispose
 * detaches and disposes of the cargo.
 */
package village.tractor

import bc.SpineLoader
import n5.DebugConfig
import n5.DirectionUtil
import n5.Logger
import rs.lib.mp.pixi.Point
import rs.lib.mp.spine.SpineObject
import v5.ColorTransformUtil
import xf.SkeletonCreatureScript
import zb.SkeletonCreature
import kotlin.random.Random

class CisternTractor: SkeletonCreatureScript {
	private var cisternName = ""
	private var cargo: SkeletonCreature? = null
	private var cargoType = 0
	private val skinNames = arrayOf("default", "lights")
	private val lightSlots = arrayOf<String>("Light_2/Light_R_2", "light_line2", "Light_2/Light_L_3",  "light_line")
	/**
	 * The first ID is used for a start from the left and the last for a start from the right,
	 * through param 15.
	 */
	private val animationIds = arrayOf(24, 22)
	private var startType = 0

	constructor(skeletonCreature: SkeletonCreature, startType: Int): super(skeletonCreature) {
		this.startType = startType
	}

	/**
	 * Kotlin runs this block during construction, before the secondary constructor body assigns
	 * startType.
	 */
	init {
		setStartMode(START_AT_SPEED)
		setSpeedFactor(1f)
		setSpeed(600f)
		setAccelerationFactor(1f)
		setDecelerationFactor(1f)
		setPauseSeconds(4f)
	}

	override fun setState(state: Int, prevState: Int) {
		if (DebugConfig.enabled && isLogEnabled()) {
			Logger.log("===" + actor.name + ".setState(" + stateToString(state) + ", " + prevState + ")")
		}
		// A state of 1000 or more is only logged. It is not passed to super and no skin is
		// applied.
		if (state < 1000) {
			super.setState(state, prevState)
			// Every accepted state change re-applies the "lights" skin at index 1.
			applySkin(1, skinNames[1])
		}
	}

	override fun getDefaultSkin(): String {
		return skinNames[0]
	}

	override fun doDispose() {
		super.doDispose()
        val c = cargo
		// With no cargo, or cargo that is already disposed, nothing more is done. Otherwise the
		// cargo is detached from the container before it is disposed.
		if (c == null || c.isDisposed) return
		getContainer()?.removeChild(c)
		c.dispose()
	}

	override fun doStart() {
		getPendingActions().clear()
		getSpine().alpha = 1f
		actor.worldZ = getTrack().getNode(23).getPosition().getCoords()[1]

		// Param 3 selects the cargo. Value 1 means a cistern and value 2 a cart, and onReady loads
		// no cargo for any other value.
		cargoType = getParams().getInt(3)
		if (cargoType == 1) {
			val names = listOf("Cistern_1", "Cistern_2", "Cistern_3")
			cisternName = names.random(Random.Default)
            // A start from the right is kept only for Cistern_3. Cistern_1 and Cistern_2 force a
            // start from the left, and other cargo types keep the given startType.
            if (startType == 1) {
				if (cisternName == names[0] || cisternName == names[1]) {
					startType = 0
				}
			}
		}
		val landscape = getLandscapeView().getLandscape()
		val container = checkNotNull(getContainer())
		// Start type 0 begins at the left edge and 1 at the right edge. Any other value throws
		// before super.doStart runs.
		when (startType) {
			/* screen left  */0 -> {
				// screenX becomes the container-local x of the global left screen edge.
				val localPoint = container.globalToLocal(Point(0f, 0f))
				actor.screenX = localPoint.x

				actor.worldX = actor.worldX - 150f
				val index = landscape.getTrackPath().findNodeIndex(actor.worldX, false)
				val point = getTrack().getNode(index).getPosition()
				// The actor is snapped 150 units left of the found node. For example, node x 1000
				// gives worldX 850, and worldZ takes the node's second coordinate.
				actor.worldX = point.getCoords()[0] - 150f
				actor.worldZ = point.getCoords()[1]
				setMoveDirection(DirectionUtil.RIGHT)
				setParam(12, 200)
				setParam(15, animationIds.first())
			}

			1 -> {
				// The stage width gives the global x of the right screen edge.
				val localPoint = container.globalToLocal(Point(getLandscapeView().getContext().stage.getWidth(), 0f))
				actor.screenX = localPoint.x

				actor.worldX = actor.worldX + 150f
				val index = landscape.getTrackPath().findNodeIndex(actor.worldX, true)
				val point = getTrack().getNode(index).getPosition()
				// This mirrors the left case: node x 1000 gives worldX 1150.
				actor.worldX = point.getCoords()[0] + 150f
				actor.worldZ = point.getCoords()[1]
				setMoveDirection(DirectionUtil.LEFT)
				// Param 12 has the same size as in the left case with the opposite sign.
				setParam(12, -200)
				setParam(15, animationIds.last())
			}

			else -> throw Exception("Unknown start type: $startType")
		}
		super.doStart()
		updatePosition()
	}

	override fun doTick(dt: Long) {
		super.doTick(dt)
		val state = getState()
		if (state == STATE_MOVE || state == 10 || state == 11) {
			val isNight = getLandscapeView().getContext().dayTime.isNight()
			// Lights are tinted only in states STATE_MOVE, 10 and 11, with 0.75 at night and 0 by day.
			val colorTransform = if (isNight) ColorTransformUtil.create(0.75f) else ColorTransformUtil.create(0f)
			// The same transform is applied to every slot in lightSlots on each tick. In other
			// states the slots keep the last transform that was set.
			for (i in lightSlots.indices) {
				getSpine().setSlotColorTransform(lightSlots[i], colorTransform, true)
			}
		}
		val cargoActor = cargo
		if (cargoActor != null) {
			val dx = DirectionUtil.sign(actor.direction)
			cargoActor.direction = actor.direction
			// The cargo sits 130 units behind the tractor along its direction. If sign returns 1,
			// a worldX of 500 puts the cargo at 370. Its Z is offset by 1.
			cargoActor.worldX = actor.worldX - dx * 130f
			cargoActor.worldY = actor.worldY
			cargoActor.worldZ = actor.worldZ + 1f
		}
	}

	override fun turnAround() {
		// Turning only requests STATE_TURN, and the state machine does the rest.
		requestState(STATE_TURN)
	}

	override fun onReady() {
		super.onReady()
		when (cargoType) {
			1 -> {
				val spine = SpineLoader(getLandscapeView().getLandscape(), SpineObject(getLandscapeView().getRenderer()))
				spine.setDirName("tractor")
				spine.setAtlasName("tractor")
				spine.setSkeletonNames(arrayOf("cistern.skel"))
				spine.setAnimationName("move")
				val cargoActor = SkeletonCreature(getLandscapeView(), spine)
				cargoActor.scale = actor.scale
				// cargo is assigned only inside this load callback. Until then, doTick skips
				// positioning and doDispose has nothing to remove.
				cargoActor.setOnLoaded {
					// The skin is the cistern name chosen at random in doStart.
					spine.getSpineObject().getSkeleton().setSkin(cisternName)
					spine.getSpineObject().setAnimation(0, "move", true, false)
					getContainer()?.addChild(cargoActor)
					cargo = cargoActor
				}
			}
			2 -> {
				val spine = SpineLoader(getLandscapeView().getLandscape(), SpineObject(getLandscapeView().getRenderer()))
				spine.setDirName("tractor")
				spine.setAtlasName("tractor")
				spine.setSkeletonNames(arrayOf("cart.skel"))
				spine.setAnimationName("move")
				val cargoActor = SkeletonCreature(getLandscapeView(), spine)
				cargoActor.scale = actor.scale
				cargoActor.setOnLoaded {
					spine.getSpineObject().setAnimation(0, "move", true, false)
					getContainer()?.addChild(cargoActor)
					cargo = cargoActor
				}
			}
		}
	}
}
