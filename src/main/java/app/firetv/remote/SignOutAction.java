package app.firetv.remote;

import app.assistant.AssistantTask;

import app.auth.GoogleAuthManager;
import app.auth.SignedOut;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import firetv.FireTvController;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

/**
 * Variant 0 signs out, clears the states and navigates to "auth";
 * variant 1 starts a background task for the given device.
 */
public final class SignOutAction implements Function0 {
    public final int variant;
    /**
     * authOrScope, navOrDevice and stateOrCallback hold a GoogleAuthManager, NavController and
     * custom apps state in variant 0, and a CoroutineScope, FireTvController and Function2 in
     * variant 1.
     */
    public final Object authOrScope;
    public final Object navOrDevice;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final MutableState listState;
    public final Object stateOrCallback;

    public SignOutAction(GoogleAuthManager authManager, NavHostController navController, MutableState accountState,
                         MutableState controllerState, MutableState pairedDevices, MutableState customApps) {
        this.variant = 0;
        this.authOrScope = authManager;
        this.navOrDevice = navController;
        this.primaryState = accountState;
        this.secondaryState = controllerState;
        this.listState = pairedDevices;
        this.stateOrCallback = customApps;
    }

    @Override
    public Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    GoogleAuthManager authManager = (GoogleAuthManager) this.authOrScope;
                    NavController navController = (NavHostController) this.navOrDevice;
                    MutableState customApps = (MutableState) this.stateOrCallback;
                    // Sign-out runs first. Then the account becomes SignedOut, the controller becomes
                    // null and both lists get the empty marker. Navigation to "auth" comes last, after
                    // the states are cleared.
                    authManager.signOut();
                    SignedOut signedOut = SignedOut.INSTANCE;
                    this.primaryState.setValue(signedOut);
                    this.secondaryState.setValue(null);
                    MutableState list = this.listState;
                    EmptyList empty = EmptyList.INSTANCE;
                    list.setValue(empty);
                    customApps.setValue(empty);
                    navController.navigate("auth", options -> {
                        options.popUpTo(0, popUpTo -> { popUpTo.setInclusive(true); return Unit.INSTANCE; });
                        return Unit.INSTANCE;
                    });
                    break;
                }
            default:
                {
                    CoroutineScope scope = (CoroutineScope) this.authOrScope;
                    FireTvController controller = (FireTvController) this.navOrDevice;
                    Function2 work = (Function2) this.stateOrCallback;
                    MutableState errorState = this.primaryState;
                    // The error is cleared and the busy flag is set before the launch, so both show
                    // at once. The result state (listState) is passed on untouched. There is no guard against repeat
                    // invocations, so each call starts another task.
                    errorState.setValue(null);
                    Boolean busy = Boolean.TRUE;
                    MutableState busyState = this.secondaryState;
                    busyState.setValue(busy);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new AssistantTask(controller, work, this.listState, errorState, busyState));
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Constructor for variant 1. stateOrCallback holds the work here, not a state.
     */
    public SignOutAction(CoroutineScope scope, MutableState errorState, MutableState busyState,
                         FireTvController controller, Function2 work, MutableState resultState) {
        this.variant = 1;
        this.authOrScope = scope;
        this.primaryState = errorState;
        this.secondaryState = busyState;
        this.navOrDevice = controller;
        this.stateOrCallback = work;
        this.listState = resultState;
    }
}
