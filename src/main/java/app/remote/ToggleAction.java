/*
 * Takes the boolean permission answer and records both that a check happened and whether it was
 * denied. It calls startScan with the captured states and discoverer only when the permission was
 * granted.
 */
package app.remote;

import androidx.compose.runtime.MutableState;
import app.discovery.DeviceDiscoverer;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;

/**
 * Nearby Wi-Fi permission result: records the answer and starts scanning when granted.
 */
public final class ToggleAction implements Function1 {
   public final MutableState permissionChecked;
   public final MutableState permissionDenied;
   public final CoroutineScope scope;
   public final MutableState foundHosts;
   public final MutableState isBusy;
   public final MutableState statusText;
   public final MutableState errorText;
   public final DeviceDiscoverer discoverer;

   public ToggleAction(MutableState permissionChecked, MutableState permissionDenied, CoroutineScope scope, MutableState foundHosts, MutableState isBusy, MutableState statusText, MutableState errorText, DeviceDiscoverer discoverer) {
      this.permissionChecked = permissionChecked;
      this.permissionDenied = permissionDenied;
      this.scope = scope;
      this.foundHosts = foundHosts;
      this.isBusy = isBusy;
      this.statusText = statusText;
      this.errorText = errorText;
      this.discoverer = discoverer;
   }

   @Override
   public final Object invoke(Object p0) {
      // A null or non-Boolean argument throws during unboxing, before any state is written.
      boolean granted = (Boolean) p0;
      // Checked becomes true for both answers, so this method never sets it back to false.
      this.permissionChecked.setValue(Boolean.TRUE);
      // Denied is the inverse of the answer, so a grant writes false and clears any earlier
      // denial.
      this.permissionDenied.setValue(!granted);
      if (granted) {
         AuthScreenKt.startScan(scope, foundHosts, isBusy, statusText, errorText, discoverer);
      }
      return Unit.INSTANCE;
   }
}
