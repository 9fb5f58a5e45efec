package rs.lib.mp.task

import java.util.concurrent.CountDownLatch

/**
 * A job that its caller starts and waits for. It ends once, with the error it met or none.
 */
abstract class Task {
    private val finished = CountDownLatch(1)

    var error: Throwable? = null
        private set

    fun start() = doStart()

    protected abstract fun doStart()

    protected fun finish(error: Throwable?) {
        this.error = error
        finished.countDown()
    }

    /**
     * Blocks until the task has finished, and returns it.
     */
    fun await(): Task {
        finished.await()
        return this
    }
}
