package v5

/**
 * Multiplies each colour channel (0 to 1), then adds the offset.
 */
class ColorTransform(val multiplier: Float, val offset: Float)
