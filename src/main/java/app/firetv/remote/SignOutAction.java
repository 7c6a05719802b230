package app.firetv.remote;

import app.assistant.AssistantTask;

import app.auth.GoogleAuthManager;
import auth.SignedOut;

import base.Unit;

import collections.EmptyMarker;

import coroutines.Coroutines;

import firetv.ConnectedDevice;

import functions.Callback2;
import functions.ClickAction;

import io.ktor.util.IndexedLambda;

import navigation.BaseNavController;
import navigation.NavController;

import app.auth.flow.MutableValue;

import scopes.CoroutineScope;

/**
 * Variant 0 signs out, clears the states and navigates to "auth";
 * variant 1 starts a background task for the given device.
 */
public final class SignOutAction implements ClickAction {
    public final int variant;
    /**
     * authOrScope, navOrDevice and stateOrCallback hold a GoogleAuthManager, NavController and
     * extra list state in variant 0, and a CoroutineScope, ConnectedDevice and Callback2 in
     * variant 1.
     */
    public final Object authOrScope;
    public final Object navOrDevice;
    public final MutableValue primaryState;
    public final MutableValue secondaryState;
    public final MutableValue listState;
    public final Object stateOrCallback;

    public SignOutAction(GoogleAuthManager authManager, NavController navController, MutableValue primaryState,
                         MutableValue secondaryState, MutableValue listState, MutableValue extraListState) {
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
                    BaseNavController navController = (NavController) this.navOrDevice;
                    MutableValue extraListState = (MutableValue) this.stateOrCallback;
                    // Sign-out runs first. Then primary becomes SignedOut, secondary becomes null
                    // and both lists get the empty marker. Navigation to "auth" comes last, after
                    // the states are cleared.
                    authManager.authClient.signOut();
                    SignedOut signedOut = SignedOut.INSTANCE;
                    this.primaryState.setValue(signedOut);
                    this.secondaryState.setValue(null);
                    MutableValue list = this.listState;
                    EmptyMarker empty = EmptyMarker.INSTANCE;
                    list.setValue(empty);
                    extraListState.setValue(empty);
                    navController.navigate("auth", new IndexedLambda(17));
                    break;
                }
            default:
                {
                    CoroutineScope scope = (CoroutineScope) this.authOrScope;
                    ConnectedDevice device = (ConnectedDevice) this.navOrDevice;
                    Callback2 callback = (Callback2) this.stateOrCallback;
                    MutableValue primary = this.primaryState;
                    // Primary is cleared and the busy flag is set before the launch, so both show
                    // at once. listState is passed on untouched. There is no guard against repeat
                    // invocations, so each call starts another task.
                    primary.setValue(null);
                    Boolean busy = Boolean.TRUE;
                    MutableValue secondary = this.secondaryState;
                    secondary.setValue(busy);
                    Coroutines.launch(scope, null,
                            new AssistantTask(device, callback, this.listState, primary, secondary, null, 13), 3);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Constructor for variant 1. stateOrCallback holds the callback here, not a state.
     */
    public SignOutAction(CoroutineScope scope, MutableValue primaryState, MutableValue secondaryState,
                         ConnectedDevice device, Callback2 callback, MutableValue listState) {
        this.variant = 1;
        this.authOrScope = scope;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.navOrDevice = device;
        this.stateOrCallback = callback;
        this.listState = listState;
    }
}
