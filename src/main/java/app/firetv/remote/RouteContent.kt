package app.firetv.remote

import firetv.FireTvController
import d4.l0_2
import screens.RemotePad
import app.remote.RemoteScreens

class RouteContent(val payload: Any?, val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val `$this$composable` = p1 as m.g_2
        val it = p2 as d4.l_2
        val `$composer` = p3 as l0.m_2
        val `$changed` = p4 as Int

        val impl = `$composer` as l0.r
        // kind 0 shows RemotePad and kind 1 shows ControllerScreen. Both take a nullable
        // controller and render nothing when it is null.
        when (kind) {
            0 -> {
                val controller = payload as FireTvController?
                if (controller == null) {
                    // Each branch passes its own S() key, one apart. q(false) follows both.
                    impl.S(72538290)
                } else {
                    impl.S(72538291)
                    RemotePad.Content(controller, impl, 0)
                }
                impl.q(false)
            }

            1 -> {
                val controller = payload as FireTvController?
                if (controller == null) {
                    impl.S(1254770901)
                } else {
                    impl.S(1254770902)
                    RemoteScreens.ControllerScreen(controller, impl, 0)
                }
                impl.q(false)
            }

            else -> {
                // Any other kind expects payload to be an l0_2, and any other type throws
                // ClassCastException.
                val navController = payload as l0_2
                val invalid = impl.h(navController)
                var onNavigate = impl.I()
                // NavAction is rebuilt only when navController changes or the stored value is
                // l0.l_2.b.
                if (invalid || onNavigate === l0.l_2.b) {
                    onNavigate = NavAction(navController, 0)
                    impl.c0(onNavigate)
                }
                RemoteScreens.HomeScreen(onNavigate as (Any?) -> Unit, impl, 0)
            }
        }
        return Unit
    }
}
