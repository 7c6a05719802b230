/*
 * Builds the root Compose screen of the Fire TV remote, holding account, controller, app and
 * paired-device state and passing it to FireTvBottomBar and ScaffoldContent. Once a user id is
 * known, account data is loaded from AccountDataRepository. Effects keyed on controller.value save
 * each new host and token pair and reconnect on every resume. State keyed on userId is recreated
 * on sign-in or sign-out, so each account starts with empty lists.
 */
@file:JvmName("FireTvRemoteRootKt")

package app.firetv.remote

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.compose.rememberNavController
import app.assistant2.AssistantClient
import app.auth.AccountState
import app.auth.GoogleAuthManager
import app.auth.SignedInUser
import app.auth.SignedOut
import app.firetv.data.AccountDataRepository
import firetv.FireTvAppEntry
import firetv.FireTvController
import firetv.PairedDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Composable
fun FireTvRemoteRoot() {
    val context = LocalContext.current
    val navController = rememberNavController()
    val authManager = remember { GoogleAuthManager(context = context) }

    // The remember block runs only once, so later account changes must be written into this state
    // rather than re-read from currentUser.
    val accountState = remember {
        val initialUser = authManager.auth.currentUser
        mutableStateOf<AccountState>(
            if (initialUser == null) SignedOut else SignedInUser(
                uid = initialUser.uid,
                displayName = initialUser.displayName,
                photoUrl = initialUser.photoUrl?.toString()
            )
        )
    }

    val controller = remember { mutableStateOf<FireTvController?>(null) }
    val userId = (accountState.value as? SignedInUser)?.uid
    val isSignedIn = userId != null

    val customApps = remember(userId) { mutableStateOf(emptyList<FireTvAppEntry>()) }
    val pairedDevices = remember(userId) { mutableStateOf(emptyList<PairedDevice>()) }
    // Starts true when signed in, so the first frame already shows syncing before syncAccountData
    // launches.
    val isSyncing = remember(userId) { mutableStateOf(isSignedIn) }
    val syncFailed = remember(userId) { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val repository = remember { AccountDataRepository() }

    LaunchedEffect(Unit) {
        prepareRemote(context)
    }

    // Reruns on each userId change; on sign-out nothing is loaded, so the recreated lists stay
    // empty.
    LaunchedEffect(userId) {
        if (userId == null) return@LaunchedEffect
        syncAccountData(isSignedIn, scope, repository, controller, customApps, isSyncing, syncFailed, pairedDevices)
    }

    // Remembers which device tokens were already stored for the current account.
    val syncedTokens = remember(userId) { mutableMapOf<String, String?>() }
    LaunchedEffect(controller.value, userId) {
        val current = controller.value ?: return@LaunchedEffect
        // Saves a host only when its token differs from the one last saved for this account: host
        // h with token t1 is saved once, the same pair again is skipped, and t2 is saved. The map
        // resets with userId.
        if (userId == null || syncedTokens[current.host] == current.token) return@LaunchedEffect
        syncedTokens[current.host] = current.token
        repository.savePairedDevice(current.host, current.token)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Restarts when the controller changes; each time the lifecycle reaches RESUMED, the current
    // controller reconnects.
    LaunchedEffect(controller.value, lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            controller.value?.reconnect()
        }
    }

    val idleConnectionState = remember { MutableStateFlow(null) }
    // Without a controller, the UI collects an idle flow holding null instead of a device flow.
    val connectionState = rememberUpdatedState(controller.value?.connectionState ?: idleConnectionState)

    val isDeletingAccount = remember { mutableStateOf(false) }
    val deleteError = remember { mutableStateOf<String?>(null) }

    // Stand-in controller used while signed in without a connected device.
    val placeholderController = remember {
        FireTvController("0.0.0.0").also { it.isPlaceholder = true }
    }
    val activeController = controller.value ?: if (isSignedIn) placeholderController else null

    // Computed only on first composition, so a later sign-in or sign-out does not change it.
    val startDestination = remember { if (accountState.value is SignedInUser) "remote" else "auth" }
    val assistant = remember { AssistantClient() }

    val hasRemote = controller.value != null || isSignedIn
    val backStackEntry = navController.currentBackStackEntryFlow.collectAsState(initial = null)
    // Shown only when a remote is usable and the current route is one of the five tab routes; on
    // "auth", or before any back stack entry exists, it is hidden.
    val showBottomBar = if (hasRemote) {
        listOf("remote", "apps", "quick_actions", "touchpad", "settings")
            .contains(backStackEntry.value?.destination?.route)
    } else {
        false
    }

    val widthDp = LocalConfiguration.current.screenWidthDp
    Scaffold(
        bottomBar = {
            FireTvBottomBar(showBottomBar, isSignedIn, navController, widthDp < 340, backStackEntry, widthDp < 400)
        }
    ) { innerPadding ->
        ScaffoldContent(
            navController,
            startDestination,
            authManager,
            isSignedIn,
            pairedDevices,
            scope,
            repository,
            activeController,
            customApps,
            assistant,
            isSyncing,
            syncFailed,
            connectionState,
            accountState,
            controller,
            isDeletingAccount,
            deleteError
        ).Content(innerPadding)
    }
}

/**
 * Skips when the current controller already has the same host and token, since a new but equal
 * controller would restart every effect keyed on controller.value.
 */
fun selectPairedDevice(controllerState: MutableState<FireTvController?>, device: PairedDevice) {
    if (controllerState.value?.host == device.ipAddress && controllerState.value?.token == device.clientToken) return
    val newController = FireTvController(device.ipAddress)
    newController.token = device.clientToken
    controllerState.value = newController
}

/**
 * Loads account data in the given scope and publishes it into the state holders; isSyncing is true
 * for the duration, and syncFailed marks a thrown load.
 */
fun syncAccountData(
    signedIn: Boolean,
    scope: CoroutineScope,
    repository: AccountDataRepository,
    controllerState: MutableState<FireTvController?>,
    customApps: MutableState<List<FireTvAppEntry>>,
    isSyncing: MutableState<Boolean>,
    syncFailed: MutableState<Boolean>,
    pairedDevices: MutableState<List<PairedDevice>>
) {
    if (!signedIn) return
    scope.launch {
        isSyncing.value = true
        syncFailed.value = false
        runCatching { repository.loadAccountData() }
            .onSuccess { data ->
                customApps.value = data.customApps
                pairedDevices.value = data.pairedDevices
                // The first paired device becomes the controller only when none is chosen yet; an
                // empty list leaves it null.
                if (controllerState.value == null) {
                    data.pairedDevices.firstOrNull()?.let { selectPairedDevice(controllerState, it) }
                }
            }
            .onFailure { syncFailed.value = true }
        isSyncing.value = false
    }
}

fun onAppOpened(
    signedIn: Boolean,
    scope: CoroutineScope,
    appsState: MutableState<List<FireTvAppEntry>>,
    repository: AccountDataRepository,
    app: FireTvAppEntry
) {
    if (signedIn) {
        // Only apps saved to the account are tracked.
        if (appsState.value.any { it.packageId == app.packageId }) {
            scope.launch {
                repository.recordAppOpened(app)
            }
        }
    }
}

/**
 * Sends the app's traffic over the phone's Wi-Fi network, where the TV is, so that a phone that
 * prefers mobile data still reaches the TV. Without Wi-Fi nothing changes.
 */
suspend fun prepareRemote(context: Context) {
    val connectivity = context.getSystemService(ConnectivityManager::class.java) ?: return
    // Picks the first network whose capabilities report Wi-Fi; null capabilities count as not
    // Wi-Fi.
    val wifi = connectivity.allNetworks.firstOrNull {
        connectivity.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    } ?: return
    // The binding covers the whole process, so all of the app's later sockets use this network.
    connectivity.bindProcessToNetwork(wifi)
}
