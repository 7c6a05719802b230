package app.firetv.remote;

import android.content.Context;

import app.auth.GoogleAuthManager;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.firetv.data.AccountDataRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavHostController;

import androidx.compose.runtime.MutableState;
import app.auth.flow.SignInCoroutine;

import kotlinx.coroutines.CoroutineScope;

/**
 * Starts a background task on click; variant 0 runs once while the primary flag is unset,
 * variant 1 resets the states and starts the sign-in task.
 */
public final class SignInLauncher implements Function0 {
    /**
     * The four Object fields change meaning with variant. Variant 0 holds the extra state, the
     * AccountDataRepository, the GoogleAuthManager and the NavHostController. Variant 1 holds two
     * Function1s, a Context and a Function0. The casts in invoke rely on the constructor
     * that set variant.
     */
    public final int variant;
    public final CoroutineScope scope;
    public final MutableState primaryState;
    public final MutableState listState;
    public final MutableState flagState;
    public final Object callbackOrState;
    public final Object handlerOrClient;
    public final Object contextOrAuth;
    public final Object actionOrNavController;

    public SignInLauncher(CoroutineScope scope, MutableState primaryState, MutableState listState,
                          MutableState flagState, Function1 callback, Function1 handler,
                          Context context, Function0 action) {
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
                    AccountDataRepository client = (AccountDataRepository) this.handlerOrClient;
                    GoogleAuthManager authManager = (GoogleAuthManager) this.contextOrAuth;
                    NavHostController navController = (NavHostController) this.actionOrNavController;
                    MutableState extraState = (MutableState) this.callbackOrState;
                    MutableState primary = this.primaryState;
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
                                primary);
                        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) coroutine);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function1 callback = (Function1) this.callbackOrState;
                    Function1 handler = (Function1) this.handlerOrClient;
                    Context context = (Context) this.contextOrAuth;
                    Function0 action = (Function0) this.actionOrNavController;
                    MutableState primary = this.primaryState;
                    // The states are reset before the launch, so primary is cleared, the list is
                    // empty and the flag is busy before the task starts. The task then gets the
                    // same state holders. This variant has no guard, so each click launches
                    // another task.
                    primary.setValue(null);
                    EmptyList empty = EmptyList.INSTANCE;
                    MutableState list = this.listState;
                    list.setValue(empty);
                    Boolean busy = Boolean.TRUE;
                    MutableState flag = this.flagState;
                    flag.setValue(busy);

                    SignInCoroutine coroutine = new SignInCoroutine(
                            callback,
                            handler,
                            context,
                            action,
                            primary,
                            list,
                            flag);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) coroutine);

                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Constructor for variant 0. Note the field order differs from the parameter order.
     */
    public SignInLauncher(CoroutineScope scope, MutableState primaryState, AccountDataRepository client,
                          GoogleAuthManager authManager, NavHostController navController, MutableState listState,
                          MutableState flagState, MutableState extraState) {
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
