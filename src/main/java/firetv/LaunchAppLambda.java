/*
 * Coroutine body that posts an empty request to /apps/FireTVRemote at the controller's ipAddress,
 * then closes the response. create copies the lambda with the given scope, and invoke makes a
 * fresh copy and runs it at once. Exceptions from building or sending the request are caught
 * rather than thrown.
 */
package firetv;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class LaunchAppLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FireTvController controller;
    public Object scope;

    public LaunchAppLambda(FireTvController fireTvController, Continuation continuation) {
        super(2, continuation);
        this.controller = fireTvController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchAppLambda launchAppLambda = new LaunchAppLambda(this.controller, continuation);
        launchAppLambda.scope = obj;
        return launchAppLambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LaunchAppLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object obj;
        ResultKt.throwOnFailure(object);
        FireTvController fireTvController = this.controller;
        try {
            Request.Builder builder = new Request.Builder();
            builder.url("http://" + fireTvController.ipAddress + ":" + Integer.getInteger("firetv.dial.port", 8009) + "/apps/FireTVRemote");
            builder.post(RequestBody.Companion.create("", null));
            Request request = builder.build();
            // Runs the blocking call on the current thread and only closes the response, so any
            // status code, including errors, still yields Unit.
            fireTvController.getHttpClient().newCall(request).execute().close();
            obj = Unit.INSTANCE;
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // Unit or the failure, unboxed: getRemoteResult() wraps it in the Result.
        return obj;
    }
}
