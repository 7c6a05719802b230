package app.firetv.data

import firetv.FireTvAppEntry
import firetv.FireTvClient
import firetv.PairedDevice
import java.io.IOException

/**
 * The signed-in user's account data on the account server: the paired TVs and the custom apps. It
 * adds to [FireTvClient]'s actions the calls the screens make with their own arguments.
 */
class AccountDataRepository : FireTvClient() {

    class AccountData(val customApps: List<FireTvAppEntry>, val pairedDevices: List<PairedDevice>)

    /** Both lists of the account; throws when either cannot be loaded. */
    suspend fun loadAccountData(): AccountData {
        val devices = listDevices() ?: throw IOException("Couldn't load your paired TVs from your account.")
        val apps = listApps() ?: throw IOException("Couldn't load your apps from your account.")
        return AccountData(customApps = apps, pairedDevices = devices)
    }

    /** Stores the TV's token under its address; the blank name keeps the name the account has for it. */
    suspend fun savePairedDevice(host: String, token: String?) {
        upsertDevice(PairedDevice(friendlyName = "", ipAddress = host, clientToken = token))
    }

    suspend fun recordAppOpened(app: FireTvAppEntry) {
        markAppOpened(app.packageId)
    }

    /** Saves the app to the account and gives the entry the account now holds for it. */
    suspend fun addCustomApp(displayName: String, packageId: String): Result<FireTvAppEntry> {
        val entry = upsertApp(displayName, packageId)?.firstOrNull { it.packageId == packageId }
        return if (entry != null) Result.success(entry)
        else Result.failure(IOException("Couldn't save the app to your account. Check your internet and try again."))
    }
}
