package app.firetv.remote;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import app.firetv.data.AccountDataRepository;
import firetv.FireTvController;
import firetv.PairedDevice;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Iterator;
import java.util.List;

/**
 * Clears the selected device when it is no longer listed, then refreshes the app list.
 */
public final class AccountCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $accountState;
    public final String $email;
    public final MutableState $errorState;
    public final boolean $isDismissible;
    public final MutableState $loadingState;
    public final CoroutineScope $scope;
    public final AccountDataRepository $session;
    public final MutableState $userState;
    public final MutableState $pendingState;

    public AccountCheckCoroutine(String email, MutableState userState, MutableState accountState,
                                 boolean isDismissible, CoroutineScope scope, AccountDataRepository session,
                                 MutableState loadingState, MutableState errorState,
                                 MutableState pendingState, Continuation completion) {
        // 2 is the lambda's arity: the scope receiver and the continuation.
        super(2, completion);
        this.$email = email;
        this.$userState = userState;
        this.$accountState = accountState;
        this.$isDismissible = isDismissible;
        this.$scope = scope;
        this.$session = session;
        this.$loadingState = loadingState;
        this.$errorState = errorState;
        this.$pendingState = pendingState;
    }

    @Override
    public Continuation create(Object obj, Continuation completion) {
        return new AccountCheckCoroutine(
                this.$email,
                this.$userState,
                this.$accountState,
                this.$isDismissible,
                this.$scope,
                this.$session,
                this.$loadingState,
                this.$errorState,
                this.$pendingState,
                completion);
    }

    @Override
    public Object invoke(Object scopeReceiver, Object completion) {
        AccountCheckCoroutine coroutine = (AccountCheckCoroutine) this.create(
                (CoroutineScope) scopeReceiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend here never suspends and always returns Unit, so invoke completes the whole
        // body synchronously.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure.
        ResultKt.throwOnFailure(result);
        String email = this.$email;
        // With no email, nothing runs, including the app list refresh.
        if (email == null) return Unit.INSTANCE;

        MutableState userState      = this.$userState;
        MutableState accountState  = this.$accountState;

        Object flag = userState.getValue();
        // Runs the check only when a device is selected.
        if (flag != null) {
            List state = (List) accountState.getValue();
            // Check if current device is still registered
            boolean found = false;
            // Compares each paired device's ipAddress with the selected device's address. A null
            // or empty list leaves found false, so the selection is cleared. Paired devices
            // must have a non-null ipAddress, or equals throws a NullPointerException.
            if (state != null && !state.isEmpty()) {
                Iterator it = state.iterator();
                while (it.hasNext()) {
                    String deviceId = ((PairedDevice) it.next()).ipAddress;
                    FireTvController currentDevice = (FireTvController) userState.getValue();
                    if (deviceId.equals(currentDevice != null
                            ? currentDevice.ipAddress : null)) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                userState.setValue(null);
            }
        }
        // The refresh runs whether or not the selection was cleared, as long as email is non-null.
        FireTvRemoteRootKt.syncAccountData(
                this.$isDismissible,
                this.$scope,
                this.$session,
                this.$userState,
                this.$pendingState,
                this.$loadingState,
                this.$errorState,
                accountState
        );
        return Unit.INSTANCE;
    }
}
