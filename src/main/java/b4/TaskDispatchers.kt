package b4

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object TaskDispatchers {
    /**
     * The background thread that runs the AsyncTasks, one at a time.
     */
    val dispatcher: Executor = Executors.newSingleThreadExecutor { Thread(it, "tasks").apply { isDaemon = true } }
}
