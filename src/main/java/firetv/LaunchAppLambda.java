package firetv;

import app.concurrent.CoroutineScope;
import app.core.ResultBox;
import app.core.Unit;
import app.coroutines.Continuation;
import app.coroutines.impl.SuspendLambda;
import app.coroutines.intrinsics.SuspendResult;
import app.encoding.ResultUtils;
import app.functions.Callback2;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends a request with an empty body to the device's FireTVRemote app path on port 8009.
 */
public final class LaunchAppLambda extends SuspendLambda implements Callback2 {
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
        // Each call makes a fresh instance bound to the given scope and runs it with Unit.
        return ((LaunchAppLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object obj;
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SuspendResult suspendResult = SuspendResult.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any request is built.
        ResultUtils.throwOnFailure(object);
        FireTvController fireTvController = this.controller;
        try {
            Request.Builder builder = new Request.Builder();
            // ipAddress goes into the host part as-is, over plain HTTP.
            builder.e("http://" + fireTvController.ipAddress + ":8009/apps/FireTVRemote");
            builder.d(RequestBody.Companion.a("", null));
            Request request = builder.a();
            // The response is closed at once. Only whether the call succeeds matters, and its body
            // is never read.
            fireTvController.getHttpClient().c(request).e().close();
            obj = Unit.INSTANCE;
        } catch (Throwable th) {
            obj = ResultUtils.createFailure(th);
        }
        return new ResultBox(obj);
    }
}
