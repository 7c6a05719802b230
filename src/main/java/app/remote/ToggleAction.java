package app.remote;

import app.discovery.DeviceDiscoverer;
import g5.Unit;
import v5.Function1;

/**
 * Nearby Wi-Fi permission result: records the answer and starts scanning when granted.
 */
public final class ToggleAction implements Function1 {
   public final l0.e1_2 permissionChecked;
   public final l0.e1_2 permissionDenied;
   public final w8.d_2 scope;
   public final l0.e1_2 foundHosts;
   public final l0.e1_2 isBusy;
   public final l0.e1_2 statusText;
   public final l0.e1_2 errorText;
   public final DeviceDiscoverer discoverer;

   public ToggleAction(l0.e1_2 permissionChecked, l0.e1_2 permissionDenied, w8.d_2 scope, l0.e1_2 foundHosts, l0.e1_2 isBusy, l0.e1_2 statusText, l0.e1_2 errorText, DeviceDiscoverer discoverer) {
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
      boolean granted = (Boolean) p0;
      Boolean on = Boolean.TRUE;
      // The checked flag is set for both answers, so it records that a reply arrived, not that
      // access was granted.
      this.permissionChecked.setValue(on);
      Boolean denied = !granted;
      // The denied flag always holds the opposite of the answer, so a later grant clears it.
      this.permissionDenied.setValue(denied);
      if (granted) {
         // A denial starts no scan and shows no error from here.
         AuthScreenKt.startScan(scope, foundHosts, isBusy, statusText, errorText, discoverer);
      }
      return Unit.INSTANCE;
   }
}
