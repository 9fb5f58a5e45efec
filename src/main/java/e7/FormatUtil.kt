package e7

import java.util.Locale

object FormatUtil {
    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    /**
     * Whole bytes below 1024 ("512 B"), then one decimal in the largest unit of 1024 that fits
     * ("1.5 KB", "2.0 GB").
     */
    fun formatBytes(bytes: Long): String {
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < UNITS.size - 1) {
            value /= 1024
            unit++
        }
        return if (unit == 0) "$bytes B" else String.format(Locale.US, "%.1f %s", value, UNITS[unit])
    }
}
