package app.firetv

import app.pages.c_2
import app.pages.u0_2
import o3.l_2
import p3.g_2

/** True when [state] is a data state whose version is not newer than [current]'s. */
fun isCurrentData(current: u0_2): suspend (u0_2) -> Boolean = { state ->
    state is c_2 && state.a <= current.a
}

/** True when all keys are migrated or some of [keysToMigrate] are missing from the stored keys. */
fun shouldRunMigration(keysToMigrate: Set<String>): suspend (g_2) -> Boolean = { prefs ->
    val storedKeys = prefs.a().keys.map { it.a }
    if (keysToMigrate === l_2.a) {
        // Identity comparison: only that exact set instance takes this branch, not an equal set.
        true
    } else {
        keysToMigrate.any { it !in storedKeys }
    }
}
