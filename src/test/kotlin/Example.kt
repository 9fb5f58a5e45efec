/*
 * Runs each piece once under Robolectric and prints what comes back. It covers the device report,
 * the loaded landscape catalogue and its trials, and a new landscape stored and deleted through
 * both the file and the document-tree repositories. It then prints the TV house's shown channel
 * and its doors by night and day. Last, it ticks two cistern tractors, one from each side, three
 * times each and prints their night tint.
 */
import androidx.documentfile.provider.DocumentFile
import bc.SpineLoader
import device.info.DeviceInfo
import java.io.File
import java.nio.file.Files
import n5.ContextHolder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pd.LandscapeDocumentTree
import rs.lib.mp.pixi.DisplayObjectContainer
import rs.lib.mp.spine.SpineObject
import village.housetv.HouseTvScreen
import village.housetv.VillageHousePart
import village.tractor.CisternTractor
import xb.Room
import xf.LandscapeContext
import xf.LandscapeView
import xf.VillageLandscape2
import yo.lib.mp.model.landscape.AcquireNewFileLandscapeIdTask
import yo.lib.mp.model.landscape.LandscapeDiskRepository
import yo.lib.mp.model.landscape.LandscapeFileRepository
import yo.lib.mp.model.landscape.LandscapeInfoCollection
import yo.lib.mp.model.landscape.NativeLandscapeInfos
import yo.lib.mp.model.landscape.saf.LandscapeSafRepository
import zb.SkeletonCreature

/**
 * The start: does the caller's and the host's part, calls each job once and prints what came back.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        // This comes first because ContextHolder's context is lateinit, and reading it before this
        // call throws.
        ContextHolder.setContext(RuntimeEnvironment.getApplication())
        print(DeviceInfo.buildReport())

        NativeLandscapeInfos.load()
        // ids keeps insertion order, so the printed list follows the order in which the catalogue
        // was loaded.
        val infos = LandscapeInfoCollection.ids.map { LandscapeInfoCollection.get(it)!! }
        println("Landscapes: ${infos.map { it.id }}")
        println("Trials: ${infos.filter { it.trialDaysCounter > 0 }.map { "${it.id} ${it.trialDaysCounter} days" }}")

        val landscapes = Files.createTempDirectory("landscapes").toFile()
        // Both repositories use this temp folder. The folder lambdas differ because file ids are
        // absolute paths, while tree ids are names under the folder.
        AcquireNewFileLandscapeIdTask.landscapesDir = landscapes
        store(LandscapeFileRepository()) { File(it) }
        LandscapeDocumentTree.tree = DocumentFile.fromFile(landscapes)
        store(LandscapeSafRepository()) { File(landscapes, it) }

        val context = LandscapeContext(960f)
        val room = Room(context)
        val house = VillageHousePart(room)
        // Room.house is lateinit, so the house must be set before the screen attaches.
        room.house = house
        HouseTvScreen(room).attach()
        val screen = house.getContainer().getChildByName("tv_screen") as DisplayObjectContainer
        println("TV shows: ${screen.children.filter { it.isVisible }.map { it.name }}")
        // The context starts at day, so both values here are changes, and each one dispatches
        // onChange before the doors are read.
        for (night in listOf(true, false)) {
            context.isNight = night
            val doors = house.getContainer().children.filter { it.name.startsWith("door") && it.isVisible }
            println("Night $night, doors shown: ${doors.map { "${it.name} (clickable ${it.isInteractive})" }}")
        }

        // Night is set again so that the tractors start under the night light.
        context.isNight = true
        val view = LandscapeView(VillageLandscape2(), context)
        for ((side, cargoType) in listOf(0 to 1, 1 to 2)) {
            // Each run gets its own container on the stage, so the last child found there is this
            // tractor's cargo.
            val creatures = DisplayObjectContainer().also { context.stage.addChild(it) }
            val actor = SkeletonCreature(view, SpineLoader(view.getLandscape(), SpineObject(view.getRenderer())))
            creatures.addChild(actor)
            val tractor = CisternTractor(actor, side)
            tractor.setParam(3, cargoType)
            tractor.start()
            val cargo = creatures.children.last() as SkeletonCreature
            println("Tractor from side $side with ${cargo.spineLoader.skeletonNames[0]} " +
                "${cargo.spineLoader.getSpineObject().getSkeleton().skinName ?: ""}, moving ${actor.direction}")
            repeat(3) {
                tractor.tick(100)
                println("  x ${actor.worldX}, cargo x ${cargo.worldX}")
            }
            println("  night light tint: ${tractor.getSpine().slotColorTransforms.mapValues { it.value.offset }}")
        }
    }

    private fun store(repository: LandscapeDiskRepository, folder: (String) -> File) {
        // landscapeId is set only inside the task, so it is read after await has blocked until the
        // task finished.
        val id = repository.acquireNewId().also { it.start(); it.await() }.landscapeId!!
        // Each save is awaited so that the folder listing below sees the written files.
        repository.saveFile(id, "{name:\"My landscape\"}").also { it.start() }.await()
        repository.saveFile(id, byteArrayOf(1, 2, 3), LandscapeDiskRepository.File.PHOTO).also { it.start() }.await()
        println("${repository.javaClass.simpleName}: new id $id holds ${folder(id).list()!!.sorted()}")
        // The delete task's error is null when the task met none. It is printed along with whether
        // the folder is gone.
        val error = repository.deleteLandscape(id).also { it.start() }.await().error
        println("${repository.javaClass.simpleName}: deleted ${!folder(id).exists()}, error $error")
    }
}
