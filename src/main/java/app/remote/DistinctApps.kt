package app.remote

import app.assistant2.AppInfo
import firetv.FireTvAppEntry

/** The apps sent to the assistant: one per package, first label kept. */
fun distinctApps(apps: List<FireTvAppEntry>): List<AppInfo> =
    apps.distinctBy { it.packageId }.map { AppInfo(it.displayName, it.packageId) }
