package x5

import n5.ContextHolder

object ExtraDeviceInfo {
    /**
     * The report's lines on the device's locale and screen density, each ending in a newline.
     */
    fun getText(): String {
        val resources = ContextHolder.getContext().resources
        return "Locale: ${resources.configuration.locales[0]}\n" +
            "Density: ${resources.displayMetrics.densityDpi} dpi\n"
    }
}
