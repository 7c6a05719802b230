package app.firetv.remote

import firetv.FireTvClient
import d4.l0_2
import app.auth.flow.e1_2
import app.remote.RemoteScreens
import java.net.URLDecoder

class DeviceDetailRoute(
    val secure: Boolean,
    val selected: e1_2,
    val client: w8.d_2,
    val api: FireTvClient,
    val callback: l0_2,
    val pending: e1_2
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val `$this$composable` = p1 as m.g_2
        val entry = p2 as d4.l_2
        val `$composer` = p3 as l0.m_2
        val `$changed` = p4 as Int

        // A missing argument becomes "", and a missing name decodes to "".
        val ip = entry.a()?.getString("ip") ?: ""

        val encodedName = entry.a()?.getString("name") ?: ""
        // URLDecoder turns '+' into a space and throws IllegalArgumentException on a malformed %
        // sequence.
        val name = URLDecoder.decode(encodedName, "UTF-8")

        val impl = `$composer` as l0.r
        // Recreate the callback when one of its inputs changed.
        val invalid = impl.g(secure) or impl.f(name) or impl.f(ip) or impl.f(selected) or
                impl.h(client) or impl.h(api) or impl.h(callback)
        var onAction = impl.I()
        // The callback is also created when the stored value is l0.l_2.b. pending is passed in but
        // is not among the change checks.
        if (invalid || onAction === l0.l_2.b) {
            onAction = DeviceDetailCallback(
                secure,
                name,
                ip,
                client,
                callback,
                pending,
                selected,
                api
            )
            impl.c0(onAction)
        }
        RemoteScreens.DeviceDetailScreen(ip, name, onAction as (Any?, Any?) -> Unit, impl, 0)

        return Unit
    }
}
