package yo.lib.mp.model.landscape

import b4.TaskDispatchers
import rs.lib.mp.task.AsyncTask

/**
 * Makes room for a new landscape. Once the task has finished, landscapeId is its id.
 */
abstract class AcquireNewLandscapeIdTask : AsyncTask(TaskDispatchers.dispatcher) {
    var landscapeId: String? = null
        protected set
}
