/*
 * Reads the display's width and height in pixels from the context's resource metrics.
 */
package device.info

import android.content.Context

object DisplayUtil {
    fun getDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getDisplayHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
