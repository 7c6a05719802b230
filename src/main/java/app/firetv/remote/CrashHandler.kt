/*
 * Turns an uncaught exception's stack trace into text, tries to save it as crash_log.txt and opens
 * CrashActivity with it under the "trace" extra. runCatching swallows any failure in those steps,
 * and the process is killed either way.
 */
package app.firetv.remote

import android.content.Context
import android.content.Intent
import android.os.Process
import com.ultraprodev.firetvremote.CrashActivity
import com.ultraprodev.firetvremote.FireTvRemoteApp
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.system.exitProcess

class CrashHandler(val app: FireTvRemoteApp) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val appContext: Context = app

        runCatching {
            val trace: String = run {
                val writer = StringWriter()
                throwable.printStackTrace(PrintWriter(writer))
                writer.toString()
            }

            // Keep a copy of the trace in the app's external files directory, if there is one.
            runCatching {
                // getExternalFilesDir returns null when external storage is unavailable, which
                // skips only the file write.
                val dir = appContext.getExternalFilesDir(null) ?: return@runCatching
                val file = File(dir, "crash_log.txt")
                file.writeText(trace)
            }

            val intent = Intent(appContext, CrashActivity::class.java).apply {
                this.putExtra("trace", trace)
                // NEW_TASK lets an application Context start an activity, and CLEAR_TASK removes
                // the crashed task's activities.
                this.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
            appContext.startActivity(intent)
        }

        Process.killProcess(Process.myPid())
        exitProcess(1)
    }
}
