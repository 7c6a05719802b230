/*
 * Invoked as a no-argument action, it calls startScan with the captured scope, host list, busy,
 * status and error states and discoverer, then returns Unit.
 */
package app.remote;

import androidx.compose.runtime.MutableState;
import app.discovery.DeviceDiscoverer;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;

/**
 * Starts a device scan; both kinds run the same scan.
 */
public final class RunAction implements Function0 {
   /**
    * Only 0 has its own branch, but the default branch makes the same call, so any value,
    * including negatives, behaves identically.
    */
   public final int kind;
   public final CoroutineScope scope;
   public final MutableState foundHosts;
   public final MutableState isBusy;
   public final MutableState statusText;
   public final MutableState errorText;
   public final DeviceDiscoverer discoverer;

   public RunAction(CoroutineScope scope, MutableState foundHosts, MutableState isBusy, MutableState statusText, MutableState errorText, DeviceDiscoverer discoverer, int kind) {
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
      // Both branches make exactly one startScan call with identical arguments before returning
      // Unit.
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
