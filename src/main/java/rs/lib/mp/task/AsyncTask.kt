package rs.lib.mp.task

import java.util.concurrent.Executor

/**
 * A Task whose doRun() runs on the given dispatcher. An exception from doRun ends the task with
 * that error.
 */
abstract class AsyncTask(private val dispatchers: Executor) : Task() {
    protected abstract fun doRun()

    override fun doStart() {
        dispatchers.execute { finish(runCatching { doRun() }.exceptionOrNull()) }
    }
}
