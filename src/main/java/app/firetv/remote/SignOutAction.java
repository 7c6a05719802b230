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
     * extra list state in variant 0, and a CoroutineScope, FireTvController and Function2 in
     * variant 1.
     */
    public final Object authOrScope;
    public final Object navOrDevice;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final MutableState listState;
    public final Object stateOrCallback;

    public SignOutAction(GoogleAuthManager authManager, NavHostController navController, MutableState primaryState,
                         MutableState secondaryState, MutableState listState, MutableState extraListState) {
        this.variant = 0;
        this.authOrScope = authManager;
        this.navOrDevice = navController;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.listState = listState;
        this.stateOrCallback = extraListState;
    }

    @Override
    public Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    GoogleAuthManager authManager = (GoogleAuthManager) this.authOrScope;
                    NavController navController = (NavHostController) this.navOrDevice;
                    MutableState extraListState = (MutableState) this.stateOrCallback;
                    // Sign-out runs first. Then primary becomes SignedOut, secondary becomes null
                    // and both lists get the empty marker. Navigation to "auth" comes last, after
                    // the states are cleared.
                    authManager.signOut();
                    SignedOut signedOut = SignedOut.INSTANCE;
                    this.primaryState.setValue(signedOut);
                    this.secondaryState.setValue(null);
                    MutableState list = this.listState;
                    EmptyList empty = EmptyList.INSTANCE;
                    list.setValue(empty);
                    extraListState.setValue(empty);
                    navController.navigate("auth", options -> {
                        options.popUpTo(0, popUpTo -> { popUpTo.setInclusive(true); return Unit.INSTANCE; });
                        return Unit.INSTANCE;
                    });
                    break;
                }
            default:
                {
                    CoroutineScope scope = (CoroutineScope) this.authOrScope;
                    FireTvController device = (FireTvController) this.navOrDevice;
                    Function2 callback = (Function2) this.stateOrCallback;
                    MutableState primary = this.primaryState;
                    // Primary is cleared and the busy flag is set before the launch, so both show
                    // at once. listState is passed on untouched. There is no guard against repeat
                    // invocations, so each call starts another task.
                    primary.setValue(null);
                    Boolean busy = Boolean.TRUE;
                    MutableState secondary = this.secondaryState;
                    secondary.setValue(busy);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new AssistantTask(device, callback, this.listState, primary, secondary));
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Constructor for variant 1. stateOrCallback holds the callback here, not a state.
     */
    public SignOutAction(CoroutineScope scope, MutableState primaryState, MutableState secondaryState,
                         FireTvController device, Function2 callback, MutableState listState) {
        this.variant = 1;
        this.authOrScope = scope;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.navOrDevice = device;
        this.stateOrCallback = callback;
        this.listState = listState;
    }
}
