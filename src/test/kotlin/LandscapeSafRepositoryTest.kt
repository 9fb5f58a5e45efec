/*
 * Runs the document-tree landscape repository under Robolectric, with the tree rooted at a
 * temporary folder. Before each test the application context is handed in and the tree is set, and
 * the repository then works on directories under that tree. The cases write and delete a
 * landscape, make writes fail through output streams registered on the shadow content resolver,
 * and delete an id that has no directory. Here ids are names relative to the tree root, and
 * deleting a missing directory ends the task with an error, unlike the file repository.
 */
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.IOException
import java.io.OutputStream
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
import org.robolectric.Shadows.shadowOf
import pd.LandscapeDocumentTree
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
        // Because the tree wraps a plain folder, whatever the repository writes through it can be
        // read back with java.io.File, as the assertions below do.
        LandscapeDocumentTree.tree = DocumentFile.fromFile(temp.root)
    }

    @Test
    fun writesAndDeletesALandscapeDirectory() {
        val id = repository.acquireNewId().also { it.start(); it.await() }.landscapeId!!
        // The id is a child name under the root, not a full path.
        val dir = File(temp.root, id)
        repository.saveFile(id, "{name:\"Mine\"}").also { it.start() }.await()
        repository.saveFile(id, byteArrayOf(1, 2), LandscapeDiskRepository.File.PHOTO).also { it.start() }.await()
        assertEquals("{name:\"Mine\"}", File(dir, "landscape.ywlj").readText())
        assertArrayEquals(byteArrayOf(1, 2), File(dir, "photo.jpg").readBytes())
        assertNull(repository.deleteLandscape(id).also { it.start() }.await().error)
        assertFalse(dir.exists())
    }

    @Test
    fun aWriteThatFailsEndsItsTaskWithTheError() {
        val id = repository.acquireNewId().also { it.start(); it.await() }.landscapeId!!
        // Every write throws, so any attempt to put bytes into this stream fails as a full disk
        // would.
        val fullDisk = object : OutputStream() {
            override fun write(b: Int) = throw IOException("No space left on device")
        }
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        // The stream is registered under the target document's file Uri, so the shadow resolver
        // returns it when the repository opens that document. The JSON file and the mask both get
        // it. The test expects each save task to finish with an error rather than throw.
        resolver.registerOutputStream(Uri.fromFile(File(temp.root, "$id/landscape.ywlj")), fullDisk)
        resolver.registerOutputStream(Uri.fromFile(File(temp.root, "$id/mask.png")), fullDisk)
        assertNotNull(repository.saveFile(id, "{}").also { it.start() }.await().error)
        assertNotNull(repository.saveFile(id, byteArrayOf(1), LandscapeDiskRepository.File.MASK).also { it.start() }.await().error)
    }

    @Test
    fun deletingAnIdTheTreeLacksFails() {
        // The tree has no directory named "missing", so the delete must fail.
        assertNotNull(repository.deleteLandscape("missing").also { it.start() }.await().error)
    }
}
