/*
 * Runs a coroutine body that, for a non-null email, clears the selected Fire TV controller when no
 * paired device has its IP address, then calls syncAccountData with the captured states. The
 * constructor captures the states, scope and repository. create copies them into a fresh instance,
 * and invoke builds that instance and runs its body once with Unit. The body has no suspension
 * points, so it finishes in one invokeSuspend call and returns Unit.
 */
package app.firetv.remote;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import app.firetv.data.AccountDataRepository;
import firetv.FireTvController;
import firetv.PairedDevice;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Iterator;
import java.util.List;

/**
 * Clears the selected device when it is no longer listed, then refreshes the app list.
 */
public final class AccountCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $pairedDevices;
    public final String $email;
    public final MutableState $syncFailed;
    public final boolean $signedIn;
    public final MutableState $isSyncing;
    public final CoroutineScope $scope;
    public final AccountDataRepository $repository;
    public final MutableState $controllerState;
    public final MutableState $customApps;

    public AccountCheckCoroutine(String email, MutableState controllerState, MutableState pairedDevices,
                                 boolean signedIn, CoroutineScope scope, AccountDataRepository repository,
                                 MutableState isSyncing, MutableState syncFailed,
                                 MutableState customApps, Continuation completion) {
        // Arity 2 matches the Function2 shape of scope receiver plus continuation that invoke
        // receives.
        super(2, completion);
        this.$email = email;
        this.$controllerState = controllerState;
        this.$pairedDevices = pairedDevices;
        this.$signedIn = signedIn;
        this.$scope = scope;
        this.$repository = repository;
        this.$isSyncing = isSyncing;
        this.$syncFailed = syncFailed;
        this.$customApps = customApps;
    }

    @Override
    public Continuation create(Object obj, Continuation completion) {
        // The receiver argument is ignored, and every captured value is passed on unchanged, so
        // the new instance shares the same MutableState holders as this one.
        return new AccountCheckCoroutine(
                this.$email,
                this.$controllerState,
                this.$pairedDevices,
                this.$signedIn,
                this.$scope,
                this.$repository,
                this.$isSyncing,
                this.$syncFailed,
                this.$customApps,
                completion);
    }

    @Override
    public Object invoke(Object scopeReceiver, Object completion) {
        AccountCheckCoroutine coroutine = (AccountCheckCoroutine) this.create(
                (CoroutineScope) scopeReceiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is dropped, and invoke returns Unit either way.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the body is resumed with a failure result, before any state is read.
        ResultKt.throwOnFailure(result);
        String email = this.$email;
        // A null email skips both the device check and the sync.
        if (email == null) return Unit.INSTANCE;

        MutableState controllerState = this.$controllerState;
        MutableState pairedDevices = this.$pairedDevices;

        // A null selection skips the match loop but still reaches the sync below.
        Object selected = controllerState.getValue();
        if (selected != null) {
            List devices = (List) pairedDevices.getValue();
            // Check if current device is still registered
            boolean found = false;
            // Compares each paired device's ipAddress with the selected device's address. A null
            // or empty list leaves found false, so the selection is cleared. Paired devices
            // must have a non-null ipAddress, or equals throws a NullPointerException.
            if (devices != null && !devices.isEmpty()) {
                Iterator it = devices.iterator();
                while (it.hasNext()) {
                    String ip = ((PairedDevice) it.next()).ipAddress;
                    // The controller is read again from the state on each pass, and selected is
                    // used only for the null check. If the state turns null mid-loop, null is
                    // compared and matches nothing.
                    FireTvController currentDevice = (FireTvController) controllerState.getValue();
                    if (ip.equals(currentDevice != null
                            ? currentDevice.ipAddress : null)) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                controllerState.setValue(null);
            }
        }
        // The refresh runs whether or not the selection was cleared, as long as email is non-null.
        FireTvRemoteRootKt.syncAccountData(
                this.$signedIn,
                this.$scope,
                this.$repository,
                this.$controllerState,
                this.$customApps,
                this.$isSyncing,
                this.$syncFailed,
                pairedDevices
        );
        return Unit.INSTANCE;
    }
}
