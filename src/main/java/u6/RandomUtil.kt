package u6

import kotlin.random.Random

object RandomUtil {
    /**
     * An index picked with a chance in proportion to its weight. A zero weight is never picked.
     */
    fun pickWeightedIndex(weights: FloatArray): Int {
        var r = Random.nextFloat() * weights.sum()
        for (i in weights.indices) {
            if (r < weights[i]) {
                return i
            }
            r -= weights[i]
        }
        // Rounding left r past the sum.
        return weights.indexOfLast { it > 0 }
    }
}
