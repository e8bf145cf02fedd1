/*
 * Builds process info through a builder from a name, pid, importance and default-process flag,
 * given directly or read from the ActivityManager's running processes that share the app's uid.
 * getCurrentProcess searches that list for the current pid and falls back to building from the
 * current process name.
 */
package app.crashlytics

import P7.F_2
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.app.ActivityManager

object ProcessDetails {
    /**
     * Always marks the process as not the default one.
     */
    fun createProcessInfo(
        processName: String,
        pid: Int,
        importance: Int,
    ): F_2.e_2.d_2.a_2.c_2 = buildProcessInfo(
        processName = processName,
        pid = pid,
        importance = importance,
        isDefaultProcess = false,
    )
    
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): F_2.e_2.d_2.a_2.c_2 = F_2.e_2.d_2.a_2.c_2.a()
            .e(processName)
            .d(pid)
            .c(importance)
            .b(isDefaultProcess)
            .a()
    
    /**
     * Get the list of other processes running in the application's uid.
     */
    fun getSameUidProcesses(context: Context): List<F_2.e_2.d_2.a_2.c_2> {
        val applicationUid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list yields an empty list, and null entries
        // are dropped.
        val aliveProcesses = manager?.runningAppProcesses.orEmpty().filterNotNull()
        return aliveProcesses.filter { it.uid == applicationUid }.map {
            F_2.e_2.d_2.a_2.c_2.a()
                .e(it.processName)
                .d(it.pid)
                .c(it.importance)
                .b(it.processName == defaultProcessName)
                .a()
        }
    }
    
    /**
     * Get info of the current process.
     *
     * It will loop all process to find the one that matches with current process ID in.
     */
    fun getCurrentProcess(context: Context): F_2.e_2.d_2.a_2.c_2 {
        val currentPid: Int = Process.myPid()
        // With no match, for example when the running list is empty, importance stays 0 and the
        // default flag stays false.
        return getSameUidProcesses(context).find { it.c() == currentPid }
            ?: buildProcessInfo(getCurrentProcessName(), pid = currentPid)
    }
    
    /**
     * Get current process name.
     */
    private fun getCurrentProcessName(): String {
        // Process.myProcessName exists only from API 33, so older versions use
        // Application.getProcessName.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Process.myProcessName()
        } else {
            // A null name from the platform becomes an empty string.
            Application.getProcessName() ?: ""
        }
    }
}
