package app.remote;

import android.content.Context;
import android.os.Build;

import app.discovery.DeviceDiscoverer;
import g5.Unit;
import k5.Continuation;
import l5.CoroutineSingletons;
import m5.SuspendLambda;
import r8.CoroutineScope;
import v5.Function2;

/**
 * Starts a device scan, first requesting the nearby Wi-Fi permission on
 * Android 13 and later when it is not granted yet.
 */
public final class NearbyWifiPermissionCheck extends SuspendLambda implements Function2 {
   public final Context context;
   public final c.g_2 permissionLauncher;
   public final l0.e1_2 permissionChecked;
   public final w8.d_2 scope;
   public final l0.e1_2 foundHosts;
   public final l0.e1_2 isBusy;
   public final l0.e1_2 statusText;
   public final l0.e1_2 errorText;
   public final DeviceDiscoverer discoverer;

   public NearbyWifiPermissionCheck(Context context, c.g_2 permissionLauncher, l0.e1_2 permissionChecked, w8.d_2 scope, l0.e1_2 foundHosts, l0.e1_2 isBusy, l0.e1_2 statusText, l0.e1_2 errorText, DeviceDiscoverer discoverer, Continuation completion) {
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
      l0.e1_2 errorText = this.errorText;
      DeviceDiscoverer discoverer = this.discoverer;
      return new NearbyWifiPermissionCheck(context, permissionLauncher, permissionChecked, scope, foundHosts, isBusy, statusText, errorText, discoverer, completion);
   }

   @Override
   public final Object invoke(Object p0, Object p1) {
      // The body never suspends, so it runs to completion right here. Its return value is
      // discarded.
      NearbyWifiPermissionCheck check = (NearbyWifiPermissionCheck) create((CoroutineScope) p0, (Continuation) p1);
      Unit unit = Unit.INSTANCE;
      check.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      g0.a_2.U(result);
      int sdk = Build.VERSION.SDK_INT;
      w8.d_2 scope = this.scope;
      Unit unit = Unit.INSTANCE;
      l0.e1_2 checked = this.permissionChecked;
      // The nearby Wi-Fi permission exists only from API level 33. Older versions skip the request
      // and scan straight away.
      if (sdk >= 33) {
         boolean granted = x2.h_2.checkSelfPermission(context, "android.permission.NEARBY_WIFI_DEVICES") == 0;
         // The checked flag is set whether or not the permission is held, and always before a scan
         // or request begins.
         checked.setValue(Boolean.TRUE);
         if (granted) {
            l0.e1_2 errorText = this.errorText;
            DeviceDiscoverer discoverer = this.discoverer;
            AuthScreenKt.startScan(scope, foundHosts, isBusy, statusText, errorText, discoverer);
            return unit;
         }
         // No scan starts on this path. Scanning waits for a grant to come back through the
         // request.
         permissionLauncher.a("android.permission.NEARBY_WIFI_DEVICES");
         return unit;
      }
      // On older versions the flag is still set, so callers that wait on it behave the same on
      // every version.
      checked.setValue(Boolean.TRUE);
      l0.e1_2 errorText = this.errorText;
      DeviceDiscoverer discoverer = this.discoverer;
      AuthScreenKt.startScan(scope, foundHosts, isBusy, statusText, errorText, discoverer);
      return unit;
   }
}
