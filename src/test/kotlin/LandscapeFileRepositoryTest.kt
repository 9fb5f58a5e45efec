/*
 * Exercises the file-backed landscape repository against a throwaway temporary folder. Each
 * repository call returns a task that the test starts, then awaits, and the outcome is read from
 * the finished task's error. One case acquires an id, saves text, photo and mask, checks the bytes
 * on disk and deletes the folder. The other deletes a path that does not exist and expects the
 * task to end without error while ErrorReporter holds a message ending with that path.
 */
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import x6.ErrorReporter
import yo.lib.mp.model.landscape.AcquireNewFileLandscapeIdTask
import yo.lib.mp.model.landscape.LandscapeDiskRepository
import yo.lib.mp.model.landscape.LandscapeFileRepository

class LandscapeFileRepositoryTest {
    @get:Rule
    val temp = TemporaryFolder()

    private val repository = LandscapeFileRepository()

    @Test
    fun savesAndDeletesALandscapeFolder() {
        AcquireNewFileLandscapeIdTask.landscapesDir = temp.root
        val id = repository.acquireNewId().also { it.start(); it.await() }.landscapeId!!
        val dir = File(id)
        assertEquals(temp.root, dir.parentFile)
        for (task in listOf(
            repository.saveFile(id, "{name:\"Mine\"}"),
            repository.saveFile(id, byteArrayOf(1, 2), LandscapeDiskRepository.File.PHOTO),
            repository.saveFile(id, byteArrayOf(3), LandscapeDiskRepository.File.MASK),
        )) {
            // The three tasks are built together, but each one is started and awaited in turn
            // before the next.
            task.start()
            assertNull(task.await().error)
        }
        // A text save lands in landscape.ywlj, PHOTO in photo.jpg and MASK in mask.png.
        assertEquals("{name:\"Mine\"}", File(dir, "landscape.ywlj").readText())
        assertArrayEquals(byteArrayOf(1, 2), File(dir, "photo.jpg").readBytes())
        assertArrayEquals(byteArrayOf(3), File(dir, "mask.png").readBytes())
        repository.deleteLandscape(id).also { it.start() }.await()
        assertFalse(dir.exists())
    }

    @Test
    fun deletingAMissingLandscapeIsReported() {
        val path = File(temp.root, "missing").path
        // A missing folder does not fail the task; the problem goes to ErrorReporter instead.
        assertNull(repository.deleteLandscape(path).also { it.start() }.await().error)
        assertTrue(ErrorReporter.lastError!!.message!!.endsWith(path))
    }
}
