/*
 * Runs as a coroutine body that decides whether a device scan can start. invoke builds a fresh
 * copy through create and runs invokeSuspend once, and that body never suspends. On Android 13 and
 * later it checks the NEARBY_WIFI_DEVICES permission and then either scans or asks the permission
 * launcher, while older versions scan at once. In every path the permission-checked state is set
 * to true first.
 */
package app.remote;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.core.content.ContextCompat;

import androidx.compose.runtime.MutableState;
import app.discovery.DeviceDiscoverer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

/**
 * Starts a device scan, first requesting the nearby Wi-Fi permission on
 * Android 13 and later when it is not granted yet.
 */
public final class NearbyWifiPermissionCheck extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;
   public final ManagedActivityResultLauncher permissionLauncher;
   public final MutableState permissionChecked;
   public final CoroutineScope scope;
   public final MutableState foundHosts;
   public final MutableState isBusy;
   public final MutableState statusText;
   public final MutableState errorText;
   public final DeviceDiscoverer discoverer;

   public NearbyWifiPermissionCheck(Context context, ManagedActivityResultLauncher permissionLauncher, MutableState permissionChecked, CoroutineScope scope, MutableState foundHosts, MutableState isBusy, MutableState statusText, MutableState errorText, DeviceDiscoverer discoverer, Continuation completion) {
      super(2, completion);
      this.context = context;
      this.permissionLauncher = permissionLauncher;
      this.permissionChecked = permissionChecked;
      this.scope = scope;
      this.foundHosts = foundHosts;
      this.isBusy = isBusy;
      this.statusText = statusText;
      this.errorText = errorText;
      this.discoverer = discoverer;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each call gets a new instance that shares the same captured states and discoverer but has
      // the new completion, so one instance is not reused across runs.
      return new NearbyWifiPermissionCheck(context, permissionLauncher, permissionChecked, scope, foundHosts, isBusy, statusText, errorText, discoverer, completion);
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      NearbyWifiPermissionCheck check = (NearbyWifiPermissionCheck) create((CoroutineScope) p0, (Continuation) p1);
      Unit unit = Unit.INSTANCE;
      // The value passed in is Unit and the return value of invokeSuspend is discarded; invoke
      // always returns Unit.
      check.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows the exception if the coroutine was resumed with a failure result.
      ResultKt.throwOnFailure(result);
      int sdk = Build.VERSION.SDK_INT;
      Unit unit = Unit.INSTANCE;
      MutableState checked = this.permissionChecked;
      // TIRAMISU is API level 33; below it the NEARBY_WIFI_DEVICES permission does not exist, so
      // no check is made.
      if (sdk >= Build.VERSION_CODES.TIRAMISU) {
         boolean granted = ContextCompat.checkSelfPermission(context, "android.permission.NEARBY_WIFI_DEVICES") == PackageManager.PERMISSION_GRANTED;
         checked.setValue(Boolean.TRUE);
         if (granted) {
            AuthScreenKt.startScan(scope, foundHosts, isBusy, statusText, errorText, discoverer);
            return unit;
         }
         // The scan is not started here; this path ends right after the permission is requested.
         permissionLauncher.launch("android.permission.NEARBY_WIFI_DEVICES");
         return unit;
      }
      checked.setValue(Boolean.TRUE);
      AuthScreenKt.startScan(scope, foundHosts, isBusy, statusText, errorText, discoverer);
      return unit;
   }
}
