/*
 * Under Robolectric, checks that the device report holds lines built from the build constants and
 * the display metrics. It also pins formatBytes' unit steps and its rounding to one decimal.
 */
import device.info.DeviceInfo
import e7.FormatUtil
import n5.ContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {
    @Test
    fun reportComesFromTheDevice() {
        val context = RuntimeEnvironment.getApplication()
        ContextHolder.setContext(context)
        val metrics = context.resources.displayMetrics
        val report = DeviceInfo.buildReport()
        assertTrue(report, report.contains("\nDevice: ${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}\n"))
        assertTrue(report, report.contains("\nDisplay: ${metrics.widthPixels}x${metrics.heightPixels}\n"))
        assertTrue(report, report.contains("\nDensity: ${metrics.densityDpi} dpi\n"))
        // The report must end with the density line followed by a closing rule.
        assertTrue(report, report.endsWith(" dpi\n===============================\n"))
    }

    @Test
    fun formatBytesRules() {
        assertEquals("0 B", FormatUtil.formatBytes(0))
        assertEquals("1023 B", FormatUtil.formatBytes(1023))
        assertEquals("1.0 KB", FormatUtil.formatBytes(1024))
        // 1536 KiB divides once more into 1.5 MiB, printed with one decimal.
        assertEquals("1.5 MB", FormatUtil.formatBytes(1536L * 1024))
        // 1024 TB stays in TB because the loop stops at the last unit in UNITS.
        assertEquals("1024.0 TB", FormatUtil.formatBytes(1024L shl 40))
    }
}
