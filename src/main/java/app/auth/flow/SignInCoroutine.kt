/*
 * Packs five unrelated suspend bodies into one callable. The private primary constructor stores a
 * kind number, each public secondary constructor fills only the lateinit fields its body reads,
 * and invoke dispatches on that number. Kind 0 turns a plain block into a stream of distinct
 * values by re-running it whenever an applied Compose snapshot touches a state it read. Kind 3
 * emits the animator scale each time the change channel delivers. Kinds 1, 2 and 4 run once and
 * write their results into the MutableState fields, and kinds 1 and 4 clear busy on every exit. A
 * field that the chosen constructor does not set stays uninitialised, so each body reads only its
 * own fields.
 */
package app.auth.flow

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.Snapshot
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.NoCredentialException
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import app.auth.GoogleAuthManager
import app.auth.SignedInUser
import app.auth.SignedOut
import app.firetv.data.AccountDataRepository
import app.firetv.remote.selectPairedDevice
import firetv.FireTvController
import firetv.PairedDevice
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend block whose body is chosen by [kind]: a snapshot-tracking flow (0), account deletion (1),
 * device loading (2), the animator duration scale flow (3) and Google sign-in (4).
 */
class SignInCoroutine private constructor(private val kind: Int) : suspend (Any?) -> Any? {

    /**
     * Only kind 0 sets this, and readTracked runs it inside a read-tracking snapshot.
     */
    private lateinit var block: () -> Any?

    private lateinit var repository: AccountDataRepository
    private lateinit var authManager: GoogleAuthManager
    private lateinit var navController: NavHostController
    private lateinit var accountState: MutableState<Any?>
    private lateinit var errorMessage: MutableState<String?>
    private lateinit var busy: MutableState<Boolean>

    /**
     * Kind 2 state: loading brackets the two fetches, and loadFailed is true if either fetch
     * returned null.
     */
    private lateinit var loading: MutableState<Boolean>
    private lateinit var loadFailed: MutableState<Boolean>
    private lateinit var deviceList: MutableState<List<PairedDevice>>
    private lateinit var entryList: MutableState<List<Any?>>
    private lateinit var selectedDevice: MutableState<FireTvController?>

    /**
     * Kind 3 inputs: changes is consumed only as a tick signal, and the values it carries are
     * ignored.
     */
    private lateinit var resolver: ContentResolver
    private lateinit var uri: Uri
    private lateinit var observer: ContentObserver
    private lateinit var changes: ReceiveChannel<*>
    private lateinit var context: Context

    /**
     * Kind 4 inputs: fingerprintValues is called only when a cancellation message mentions reauth,
     * and its result is stored in fingerprints.
     */
    private lateinit var signIn: suspend () -> SignedInUser
    private lateinit var onSignedIn: (SignedInUser) -> Unit
    private lateinit var fingerprintValues: () -> List<Any?>
    private lateinit var fingerprints: MutableState<List<Any?>>

    /**
     * The block is re-run only when snapshot state it read changes, so plain fields it reads never
     * cause a new emission.
     */
    constructor(block: () -> Any?) : this(0) {
        this.block = block
    }

    constructor(
        repository: AccountDataRepository,
        authManager: GoogleAuthManager,
        navController: NavHostController,
        selectedDevice: MutableState<FireTvController?>,
        accountState: MutableState<Any?>,
        errorMessage: MutableState<String?>,
        busy: MutableState<Boolean>,
    ) : this(1) {
        this.repository = repository
        this.authManager = authManager
        this.navController = navController
        this.selectedDevice = selectedDevice
        this.accountState = accountState
        this.errorMessage = errorMessage
        this.busy = busy
    }

    constructor(
        repository: AccountDataRepository,
        loading: MutableState<Boolean>,
        loadFailed: MutableState<Boolean>,
        deviceList: MutableState<List<PairedDevice>>,
        entryList: MutableState<List<Any?>>,
        selectedDevice: MutableState<FireTvController?>,
    ) : this(2) {
        this.repository = repository
        this.loading = loading
        this.loadFailed = loadFailed
        this.deviceList = deviceList
        this.entryList = entryList
        this.selectedDevice = selectedDevice
    }

    constructor(
        resolver: ContentResolver,
        uri: Uri,
        observer: ContentObserver,
        changes: ReceiveChannel<*>,
        context: Context,
    ) : this(3) {
        this.resolver = resolver
        this.uri = uri
        this.observer = observer
        this.changes = changes
        this.context = context
    }

    constructor(
        signIn: suspend () -> SignedInUser,
        onSignedIn: (SignedInUser) -> Unit,
        context: Context,
        fingerprintValues: () -> List<Any?>,
        errorMessage: MutableState<String?>,
        fingerprints: MutableState<List<Any?>>,
        busy: MutableState<Boolean>,
    ) : this(4) {
        this.signIn = signIn
        this.onSignedIn = onSignedIn
        this.context = context
        this.fingerprintValues = fingerprintValues
        this.errorMessage = errorMessage
        this.fingerprints = fingerprints
        this.busy = busy
    }

    /**
     * The receiver arrives as Any?, so the cast is unchecked. Kinds 1, 2 and 4 ignore the
     * receiver, and any kind outside 0 to 3 runs sign-in.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> collectSnapshotValues(receiver as FlowCollector<Any?>)
        1 -> deleteAccount()
        2 -> refreshDevices()
        3 -> emitAnimationScale(receiver as FlowCollector<Float>)
        else -> signInWithGoogle()
    }

    /**
     * This loop only stops when the collecting coroutine is cancelled, and then the finally block
     * removes the apply observer.
     */
    private suspend fun collectSnapshotValues(collector: FlowCollector<Any?>): Nothing {
        val readSet = MutableScatterSet<Any>()
        val readObserver: (Any) -> Unit = { readSet.add(it) }
        // The channel is unlimited, so trySend from the apply callback never drops a change set.
        val appliedChanges = Channel<Set<Any>>(Channel.UNLIMITED)
        // The observer is registered before the first read, so an apply that happens between
        // reading and waiting is still queued.
        val applyObserver = Snapshot.registerApplyObserver { changed, _ -> appliedChanges.trySend(changed) }
        try {
            var lastValue = readTracked(readObserver)
            collector.emit(lastValue)
            while (true) {
                var found = false
                var changedObjects = appliedChanges.receive()
                // Drain every pending change set before re-reading the block
                while (true) {
                    val changed = changedObjects
                    // For example, if the block read A and B and the pending sets are {C} then
                    // {B}, found turns true on the second set. The block is then re-read once
                    // rather than twice.
                    found = found || readSet.any { it in changed }
                    changedObjects = appliedChanges.tryReceive().getOrNull() ?: break
                }
                if (found) {
                    // The set is cleared before the re-read, so a state the block no longer reads
                    // stops triggering re-runs.
                    readSet.clear()
                    val newValue = readTracked(readObserver)
                    // Equal results are dropped, so a change that leaves the block's output the
                    // same emits nothing.
                    if (newValue != lastValue) {
                        lastValue = newValue
                        collector.emit(newValue)
                    }
                }
            }
        } finally {
            applyObserver.dispose()
        }
    }

    // Runs the block in a nested snapshot so that every state it reads is recorded
    private fun readTracked(readObserver: (Any) -> Unit): Any? {
        // The snapshot is read-only and disposed in finally, so it is released even if the block
        // throws.
        val snapshot = Snapshot.takeSnapshot(readObserver)
        try {
            return snapshot.enter(block)
        } finally {
            snapshot.dispose()
        }
    }

    /**
     * Any exception, including the one raised when the delete returns false, becomes a user
     * message, and busy is cleared either way.
     */
    private suspend fun deleteAccount() {
        try {
            // A false result stops before sign-out, so local state and navigation stay unchanged
            // when the server delete fails.
            if (!repository.deleteAll()) {
                throw IllegalStateException("Couldn't reach the server to delete your data. Check your internet and try again.")
            }
            authManager.signOut()
            selectedDevice.value = null
            accountState.value = SignedOut
            // The back stack is popped before auth opens, so Back cannot lead to screens of the
            // deleted account.
            navController.navigate("auth", navOptions { popUpTo(0) { inclusive = true } })
        } catch (e: Exception) {
            errorMessage.value = e.message ?: "Couldn't delete your account. Try again."
        } finally {
            busy.value = false
        }
    }

    /**
     * Each list is replaced only when its own fetch returned non-null, so a failed fetch keeps the
     * earlier list. For example, if devices load and apps return null, the device list updates,
     * entries stay as they were, and loadFailed is true.
     */
    private suspend fun refreshDevices() {
        loading.value = true
        val devices = repository.listDevices()
        val entries = repository.listApps()
        loadFailed.value = devices == null || entries == null
        if (devices != null) {
            deviceList.value = devices
        }
        if (entries != null) {
            entryList.value = entries
        }
        loading.value = false
        // A device is picked only when none is selected. The pick is the first entry of the
        // current list, which can be an older list if this fetch failed.
        if (selectedDevice.value == null) {
            val first = deviceList.value.firstOrNull()
            if (first != null) {
                selectPairedDevice(selectedDevice, first)
            }
        }
    }

    /**
     * Nothing is emitted at start; each emission follows a change signal, and 1.0 is used when the
     * setting is absent.
     */
    private suspend fun emitAnimationScale(collector: FlowCollector<Float>) {
        resolver.registerContentObserver(uri, false, observer)
        try {
            // Each element received, whatever its value, triggers one fresh read of the global
            // setting.
            for (ignored in changes) {
                collector.emit(Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f))
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }

    /**
     * On success only onSignedIn runs. Each failure type maps to its own message, and busy is
     * reset in every case.
     */
    private suspend fun signInWithGoogle() {
        try {
            val result = signIn()
            onSignedIn(result)
        } catch (e: NoCredentialException) {
            errorMessage.value = "No Google account found on this device \u2014 opening account setup\u2026"
            context.startActivity(
                Intent("android.settings.ADD_ACCOUNT_SETTINGS")
                    .putExtra("account_types", arrayOf("com.google"))
            )
        } catch (e: GetCredentialCancellationException) {
            val message = e.message
            // A cancellation whose message contains reauth, in any case, is treated as a
            // configuration problem. The fingerprint values are published before the text that
            // refers to them.
            errorMessage.value = if (message != null && message.contains("reauth", ignoreCase = true)) {
                fingerprints.value = fingerprintValues()
                "Google Sign-In is misconfigured for this build: this app's signing fingerprint isn't registered in Firebase. Copy the values below into Firebase > Project settings > your Android app > Add fingerprint, then download google-services.json again and rebuild."
            } else {
                "Sign-in was cancelled."
            }
        } catch (e: GetCredentialProviderConfigurationException) {
            errorMessage.value = "Google Sign-In isn't available on this device. Try updating Google Play Services from the Play Store, or continue as guest below."
        } catch (e: GetCredentialUnsupportedException) {
            errorMessage.value = "This device doesn't support Google Sign-In. Please continue as guest below."
        } catch (e: Exception) {
            // The fallback message keeps the exception class name, so different unexpected
            // failures can be told apart.
            errorMessage.value = e.javaClass.simpleName + ": " + (e.message ?: "no message")
        } finally {
            busy.value = false
        }
    }
}
