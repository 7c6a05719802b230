package app.firetv.remote;

import android.content.Context;

import app.auth.GoogleAuthManager;

import base.Unit;

import collections.EmptyMarker;

import coroutines.Coroutines;

import firetv.FireTvClient;

import functions.ClickAction;
import functions.KeyboardAction;

import navigation.NavController;

import app.auth.flow.MutableValue;
import app.auth.flow.SignInCoroutine;

import scopes.CoroutineScope;

/**
 * Starts a background task on click; variant 0 runs once while the primary flag is unset,
 * variant 1 resets the states and starts the sign-in task.
 */
public final class SignInLauncher implements ClickAction {
    /**
     * The four Object fields change meaning with variant. Variant 0 holds the extra state, the
     * FireTvClient, the GoogleAuthManager and the NavController. Variant 1 holds two
     * KeyboardActions, a Context and a ClickAction. The casts in invoke rely on the constructor
     * that set variant.
     */
    public final int variant;
    public final CoroutineScope scope;
    public final MutableValue primaryState;
    public final MutableValue listState;
    public final MutableValue flagState;
    public final Object callbackOrState;
    public final Object handlerOrClient;
    public final Object contextOrAuth;
    public final Object actionOrNavController;

    public SignInLauncher(CoroutineScope scope, MutableValue primaryState, MutableValue listState,
                          MutableValue flagState, KeyboardAction callback, KeyboardAction handler,
                          Context context, ClickAction action) {
        // Constructor for variant 1.
        this.variant = 1;
        this.scope = scope;
        this.primaryState = primaryState;
        this.listState = listState;
        this.flagState = flagState;
        this.callbackOrState = callback;
        this.handlerOrClient = handler;
        this.contextOrAuth = context;
        this.actionOrNavController = action;
    }

    @Override
    public Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    FireTvClient client = (FireTvClient) this.handlerOrClient;
                    GoogleAuthManager authManager = (GoogleAuthManager) this.contextOrAuth;
                    NavController navController = (NavController) this.actionOrNavController;
                    MutableValue extraState = (MutableValue) this.callbackOrState;
                    MutableValue primary = this.primaryState;
                    // Setting the flag to TRUE before launching means repeat clicks launch nothing
                    // until the flag is reset. primaryState must hold a Boolean here, because null
                    // would throw a NullPointerException on unboxing.
                    if (!(Boolean) primary.getValue()) {
                        primary.setValue(Boolean.TRUE);
                        SignInCoroutine coroutine = new SignInCoroutine(
                                client,
                                authManager,
                                navController,
                                this.listState,
                                this.flagState,
                                extraState,
                                primary,
                                null);
                        Coroutines.launch(this.scope, null, coroutine, 3);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    KeyboardAction callback = (KeyboardAction) this.callbackOrState;
                    KeyboardAction handler = (KeyboardAction) this.handlerOrClient;
                    Context context = (Context) this.contextOrAuth;
                    ClickAction action = (ClickAction) this.actionOrNavController;
                    MutableValue primary = this.primaryState;
                    // The states are reset before the launch, so primary is cleared, the list is
                    // empty and the flag is busy before the task starts. The task then gets the
                    // same state holders. This variant has no guard, so each click launches
                    // another task.
                    primary.setValue(null);
                    EmptyMarker empty = EmptyMarker.INSTANCE;
                    MutableValue list = this.listState;
                    list.setValue(empty);
                    Boolean busy = Boolean.TRUE;
                    MutableValue flag = this.flagState;
                    flag.setValue(busy);

                    SignInCoroutine coroutine = new SignInCoroutine(
                            callback,
                            handler,
                            context,
                            action,
                            primary,
                            list,
                            flag,
                            null);
                    Coroutines.launch(this.scope, null, coroutine, 3);

                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Constructor for variant 0. Note the field order differs from the parameter order.
     */
    public SignInLauncher(CoroutineScope scope, MutableValue primaryState, FireTvClient client,
                          GoogleAuthManager authManager, NavController navController, MutableValue listState,
                          MutableValue flagState, MutableValue extraState) {
        this.variant = 0;
        this.scope = scope;
        this.primaryState = primaryState;
        this.handlerOrClient = client;
        this.contextOrAuth = authManager;
        this.actionOrNavController = navController;
        this.listState = listState;
        this.flagState = flagState;
        this.callbackOrState = extraState;
    }
}
