package app.firetv.remote

import app.assistant2.AssistantClient
import firetv.FireTvClient
import firetv.FireTvController
import app.auth.flow.e1_2
import app.auth.flow.y0_2
import model.DeviceListState
import app.remote.RemoteScreens

class DeviceListRoute(
    val controller: FireTvController?,
    val bridge: AssistantClient,
    val expanded: Boolean,
    val items: e1_2,
    val scope: w8.d_2,
    val actions: FireTvClient,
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
            impl.S(2003052175)
            impl.q(false)
        } else {
            impl.S(2003052176)
            val state = status.getValue() as DeviceListState
            val devices = items.getValue() as List<*>
            val empty: y0_2 = l0.l_2.b

            var actionShowScanner = impl.I()
            // This callback has no inputs, so it is built once and never recreated.
            if (actionShowScanner === empty) {
                actionShowScanner = io.ktor.util.a_2(14)
                impl.c0(actionShowScanner)
            }

            // Recreate the callback when one of its inputs changed.
            val invalid = impl.g(expanded) or impl.f(items) or impl.h(scope) or impl.h(actions)
            var onOpenDevice = impl.I()
            if (invalid || onOpenDevice === empty) {
                // The trailing 0 selects DeviceAction's variant. ScanRoute uses 1 and 2 with the
                // same class.
                onOpenDevice = DeviceAction(expanded, scope, items, actions, 0)
                impl.c0(onOpenDevice)
            }

            RemoteScreens.DeviceListScreen(
                3072,
                devices,
                impl,
                state,
                controller,
                bridge,
                actionShowScanner as (Any?) -> Unit,
                onOpenDevice as (Any?) -> Unit
            )
            impl.q(false)
        }
        return Unit
    }
}
