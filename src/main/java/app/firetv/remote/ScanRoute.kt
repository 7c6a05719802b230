package app.firetv.remote

import firetv.FireTvClient
import firetv.FireTvController
import app.auth.flow.e1_2
import app.auth.flow.y0_2
import screens.SystemIcons

class ScanRoute(
    val controller: FireTvController?,
    val connected: Boolean,
    val scope: w8.d_2,
    val loading: e1_2,
    val actions: FireTvClient,
    val visible: e1_2,
    val query: e1_2,
    val devices: e1_2,
    val status: e1_2
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val `$this$composable` = p1 as m.g_2
        val it = p2 as d4.l_2
        val `$composer` = p3 as l0.m_2
        val `$changed` = p4 as Int

        val impl = `$composer` as l0.r
        // Each branch passes its own S() key, one apart, and each ends with q(false). A null
        // controller renders nothing.
        if (controller == null) {
            impl.S(-1109679069)
            impl.q(false)
        } else {
            impl.S(-1109679068)
            // These values are read before the callbacks are built, while the callbacks receive
            // the holders themselves.
            val deviceList = devices.getValue() as List<*>
            val isLoading = loading.getValue() as Boolean
            val isVisible = visible.getValue() as Boolean
            val empty: y0_2 = l0.l_2.b

            // Each callback is recreated when one of its inputs changed.
            val loadChanged = impl.g(connected) or impl.h(scope) or impl.f(loading) or
                    impl.h(actions) or impl.f(visible) or impl.f(query) or impl.f(devices)
            var onLoad = impl.I()
            if (loadChanged || onLoad === empty) {
                onLoad = ScanAction(
                    connected,
                    scope,
                    actions,
                    loading,
                    visible,
                    query,
                    devices,
                    status,
                    1
                )
                impl.c0(onLoad)
            }

            // onConnect, onRefresh and onScanAgain check the same four inputs. They differ only in
            // class and variant.
            val connectChanged = impl.g(connected) or impl.f(devices) or impl.h(scope) or impl.h(actions)
            var onConnect = impl.I()
            if (connectChanged || onConnect === empty) {
                onConnect = DeviceItemAction(
                    connected,
                    scope,
                    devices,
                    actions
                )
                impl.c0(onConnect)
            }

            val refreshChanged = impl.f(devices) or impl.g(connected) or impl.h(scope) or impl.h(actions)
            var onRefresh = impl.I()
            if (refreshChanged || onRefresh === empty) {
                onRefresh = DeviceAction(
                    connected,
                    scope,
                    devices,
                    actions,
                    1
                )
                impl.c0(onRefresh)
            }

            val scanAgainChanged = impl.g(connected) or impl.f(devices) or impl.h(scope) or impl.h(actions)
            var onScanAgain = impl.I()
            if (scanAgainChanged || onScanAgain === empty) {
                onScanAgain = DeviceAction(
                    connected,
                    scope,
                    devices,
                    actions,
                    2
                )
                impl.c0(onScanAgain)
            }

            // The casts must match ScanScreen's parameters. onConnect takes three arguments, and
            // onRefresh and onScanAgain take one each.
            SystemIcons.ScanScreen(
                controller,
                deviceList,
                connected,
                isLoading,
                isVisible,
                onLoad as () -> Unit,
                onConnect as (Any?, Any?, Any?) -> Unit,
                onRefresh as (Any?) -> Unit,
                onScanAgain as (Any?) -> Unit,
                impl,
                0
            )
            impl.q(false)
        }
        return Unit
    }
}
