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
 * Starts a background task on click; variant 0 deletes the account unless a deletion is already
 * running, variant 1 resets the states and starts the sign-in task.
 */
public final class SignInLauncher implements Function0 {
    /**
     * The four Object fields change meaning with variant. Variant 0 holds the error state, the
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

    public SignInLauncher(CoroutineScope scope, MutableState errorState, MutableState fingerprintsState,
                          MutableState busyState, Function1 signIn, Function1 onSignedIn,
                          Context context, Function0 fingerprintValues) {
        // Constructor for variant 1.
        this.variant = 1;
        this.scope = scope;
        this.primaryState = errorState;
        this.listState = fingerprintsState;
        this.flagState = busyState;
        this.callbackOrState = signIn;
        this.handlerOrClient = onSignedIn;
        this.contextOrAuth = context;
        this.actionOrNavController = fingerprintValues;
    }

    @Override
    public Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    AccountDataRepository repository = (AccountDataRepository) this.handlerOrClient;
                    GoogleAuthManager authManager = (GoogleAuthManager) this.contextOrAuth;
                    NavHostController navController = (NavHostController) this.actionOrNavController;
                    MutableState errorState = (MutableState) this.callbackOrState;
                    MutableState busyState = this.primaryState;
                    // Setting the flag to TRUE before launching means repeat clicks launch nothing
                    // until the flag is reset. busyState must hold a Boolean here, because null
                    // would throw a NullPointerException on unboxing.
                    if (!(Boolean) busyState.getValue()) {
                        busyState.setValue(Boolean.TRUE);
                        SignInCoroutine coroutine = new SignInCoroutine(
                                repository,
                                authManager,
                                navController,
                                this.listState,
                                this.flagState,
                                errorState,
                                busyState);
                        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) coroutine);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function1 signIn = (Function1) this.callbackOrState;
                    Function1 onSignedIn = (Function1) this.handlerOrClient;
                    Context context = (Context) this.contextOrAuth;
                    Function0 fingerprintValues = (Function0) this.actionOrNavController;
                    MutableState errorState = this.primaryState;
                    // The states are reset before the launch, so the error is cleared, the fingerprint
                    // list is empty and busy is set before the task starts. The task then gets the
                    // same state holders. This variant has no guard, so each click launches
                    // another task.
                    errorState.setValue(null);
                    EmptyList empty = EmptyList.INSTANCE;
                    MutableState fingerprintsState = this.listState;
                    fingerprintsState.setValue(empty);
                    Boolean busy = Boolean.TRUE;
                    MutableState busyState = this.flagState;
                    busyState.setValue(busy);

                    SignInCoroutine coroutine = new SignInCoroutine(
                            signIn,
                            onSignedIn,
                            context,
                            fingerprintValues,
                            errorState,
                            fingerprintsState,
                            busyState);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) coroutine);

                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Constructor for variant 0. Note the field order differs from the parameter order.
     */
    public SignInLauncher(CoroutineScope scope, MutableState busyState, AccountDataRepository repository,
                          GoogleAuthManager authManager, NavHostController navController, MutableState controllerState,
                          MutableState accountState, MutableState errorState) {
        this.variant = 0;
        this.scope = scope;
        this.primaryState = busyState;
        this.handlerOrClient = repository;
        this.contextOrAuth = authManager;
        this.actionOrNavController = navController;
        this.listState = controllerState;
        this.flagState = accountState;
        this.callbackOrState = errorState;
    }
}
