package n5

import android.content.Context

/**
 * The app's Context, handed in by the library's caller.
 */
object ContextHolder {
    private lateinit var context: Context

    fun setContext(context: Context) {
        this.context = context
    }

    fun getContext(): Context = context
}
