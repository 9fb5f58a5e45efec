/*
 * Assembles a multi-line plain-text report about the running Android device. buildReport is the
 * only public entry point: it appends one line each for OS, kernel, root status, device, CPU,
 * display, memory and battery, and then wraps extra text between banner lines. The private helpers
 * feed single lines: isRooted chains three root checks and read_cpu_model parses /proc/cpuinfo.
 */
package device.info

import android.app.ActivityManager
import android.content.Context
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import e7.FormatUtil
import java.io.File
import java.io.FileInputStream
import n5.ContextHolder
import x5.ExtraDeviceInfo

object DeviceInfo {
    @JvmStatic
    fun buildReport(): String {
        // ContextHolder must already hold a context here, because every system-service lookup
        // below uses it.
        val context = ContextHolder.getContext()
        val memInfo = ActivityManager.MemoryInfo()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memInfo)
        var result = ""

        result += "========= Android info =========\n"
        result += "Android ${Build.VERSION.RELEASE} ${System.getProperty("os.arch")} (sdk:${Build.VERSION.SDK_INT})\n"
        result += "Kernel: ${System.getProperty("os.name")} ${System.getProperty("os.version")}\n"
        result += "Rooted: " + (if (isRooted()) "yes" else "no") + "\n"
        result += "Device: ${Build.MANUFACTURER} ${Build.MODEL}\n"
        result += "CPU: ${read_cpu_model()}\n"
        result += "Display: ${DisplayUtil.getDisplayWidth(context)}x${DisplayUtil.getDisplayHeight(context)}\n"
        // The first figure is the currently available memory and the second is the total memory,
        // both taken from the MemoryInfo that was filled in above.
        result += "RAM: ${FormatUtil.formatBytes(memInfo.availMem)} / ${FormatUtil.formatBytes(memInfo.totalMem)}\n"
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The service is treated as nullable. If it is absent, batteryLevel stays null and the
        // line prints "null%".
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        val batteryLevel = batteryManager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // The "Safe mode" label shows the result of PowerManager.isPowerSaveMode.
        result += "Battery: ${batteryLevel}% Safe mode:" + (if (powerManager.isPowerSaveMode) "yes" else "no") + "\n"
        result += ExtraDeviceInfo.getText()
        result += "===============================\n"
        return result
    }

    /**
     * True when the process could be started and exited with 0. It is then destroyed, which
     * closes its streams.
     */
    private fun canExecute(command: String): Boolean {
        var exists = false
        try {
            val process = Runtime.getRuntime().exec(command)
            // waitFor blocks until the command exits, so a slow command delays the whole report.
            exists = process.waitFor() == 0
            process.destroy()
        } catch (e: Exception) {
            // ignore
        }
        return exists
    }

    /**
     * The checks run in order and the first positive one returns true: build tags containing
     * "test-keys", then an existing /system/app/Superuser.apk, and then a successful run of "which
     * su".
     */
    private fun isRooted(): Boolean {
        // get from build info
        val buildTags = Build.TAGS
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true
        }
        // check if /system/app/Superuser.apk is present
        try {
            val file = File("/system/app/Superuser.apk")
            if (file.exists()) {
                return true
            }
        } catch (e1: Exception) {
            // ignore
        }

        // try executing commands
        return canExecute("/system/xbin/which su")
    }

    private fun read_cpu_model(): String {
        var cpuModel = "unknown"
        val file = File("/proc/cpuinfo")
        var cores = 0

        // If the file is missing, the result stays "unknown" and has no core suffix.
        if (file.exists()) {
            val input = FileInputStream(file)
            input.bufferedReader().forEachLine {
                // Each line that starts with "processor" counts as one core.
                if (it.startsWith("processor")) {
                    cores += 1
                }
                if (it.startsWith("Hardware")) {
                    // The greedy ".*" matches up to the last colon. For example, "Hardware\t: Foo"
                    // gives group " Foo", which is trimmed to "Foo". If there are several Hardware
                    // lines, the last one wins.
                    val re = Regex("^Hardware.*:(.*)\$")
                    val match = re.find(it)
                    val groups = match?.groupValues
                    if (groups?.size == 2) {
                        cpuModel = groups[1].trim()
                    }
                }
            }
        }
        // Example: 8 processor lines and no Hardware line give "unknown (8 cores)".
        if (cores > 0) {
            cpuModel += " (${cores} cores)"
        }
        return cpuModel
    }
}
