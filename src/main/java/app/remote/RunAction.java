package app.remote;

import app.discovery.DeviceDiscoverer;
import g5.Unit;
import v5.Function0;

/**
 * Starts a device scan; both kinds run the same scan.
 */
public final class RunAction implements Function0 {
   /**
    * Stored but without effect: every value runs the same scan.
    */
   public final int kind;
   public final w8.d_2 scope;
   public final l0.e1_2 foundHosts;
   public final l0.e1_2 isBusy;
   public final l0.e1_2 statusText;
   public final l0.e1_2 errorText;
   public final DeviceDiscoverer discoverer;

   public RunAction(w8.d_2 scope, l0.e1_2 foundHosts, l0.e1_2 isBusy, l0.e1_2 statusText, l0.e1_2 errorText, DeviceDiscoverer discoverer, int kind) {
      this.kind = kind;
      this.scope = scope;
      this.foundHosts = foundHosts;
      this.isBusy = isBusy;
      this.statusText = statusText;
      this.errorText = errorText;
      this.discoverer = discoverer;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      l0.e1_2 errorText = this.errorText;
      DeviceDiscoverer discoverer = this.discoverer;
      // Both branches make the same call, so any kind starts the scan.
      switch (kind) {
         case 0:
            AuthScreenKt.startScan(scope, foundHosts, isBusy, statusText, errorText, discoverer);
            break;
         default:
            AuthScreenKt.startScan(scope, foundHosts, isBusy, statusText, errorText, discoverer);
            break;
      }
      return Unit.INSTANCE;
   }
}
