import androidx.documentfile.provider.DocumentFile
import java.io.File
import n5.ContextHolder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pd.c_2
import yo.lib.mp.model.landscape.LandscapeDiskRepository
import yo.lib.mp.model.landscape.saf.LandscapeSafRepository

@RunWith(RobolectricTestRunner::class)
class LandscapeSafRepositoryTest {
    @get:Rule
    val temp = TemporaryFolder()

    private val repository = LandscapeSafRepository()

    @Before
    fun handInTheTree() {
        ContextHolder.setContext(RuntimeEnvironment.getApplication())
        c_2.a.tree = DocumentFile.fromFile(temp.root)
    }

    @Test
    fun writesAndDeletesALandscapeDirectory() {
        val id = repository.acquireNewId().also { it.start(); it.await() }.landscapeId!!
        val dir = File(temp.root, id)
        repository.saveFile(id, "{name:\"Mine\"}").also { it.start() }.await()
        repository.saveFile(id, byteArrayOf(1, 2), LandscapeDiskRepository.File.PHOTO).also { it.start() }.await()
        assertEquals("{name:\"Mine\"}", File(dir, "landscape.ywlj").readText())
        assertArrayEquals(byteArrayOf(1, 2), File(dir, "photo.jpg").readBytes())
        assertNull(repository.deleteLandscape(id).also { it.start() }.await().error)
        assertFalse(dir.exists())
    }

    @Test
    fun deletingAnIdTheTreeLacksFails() {
        assertNotNull(repository.deleteLandscape("missing").also { it.start() }.await().error)
    }
}
