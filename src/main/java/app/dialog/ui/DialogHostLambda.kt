/*
 * Renders one dialog back-stack entry unless the skip test on the change bits holds. It keeps a
 * cached effect built from stateHolder, the entry and the navigator, and registers it through
 * l0.d_2.d keyed by the entry. It then hands c6.j0_2.a a content block that runs
 * DialogComposableLambda case 0 with destinationContent and the entry.
 */
package app.dialog.ui

import kotlin.jvm.internal.Lambda

class DialogHostLambda(
    val backStackEntry: d4.l_2,
    val navigator: DialogNavigator,
    content: u0.h_2,
    val stateHolder: v0.u_2,
    val destinationContent: DialogDestination
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    val content: u0.c_2 = content

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as l0.m_2
        val changed = (p2 as Number).toInt()

        if (changed and 0b11 == 0b10 && (composer as l0.r).z()) {
            composer.N()
        } else {
            val composerImpl = composer as l0.r
            val entry = this.backStackEntry
            val entryChanged = composerImpl.h(entry)
            val dialogNavigator: DialogNavigator = this.navigator
            // The non-short-circuit or makes f(dialogNavigator) run even when h(entry) already
            // reported a change.
            val invalid = entryChanged or composerImpl.f(dialogNavigator)

            // Remember the dispose effect; recreate it when the entry or navigator changes.
            var effect = composerImpl.I()
            if (invalid || effect == l0.l_2.b) {
                effect = a0.k_2(stateHolder, entry, dialogNavigator, 6)
                composerImpl.c0(effect)
            }
            @Suppress("UNCHECKED_CAST")
            l0.d_2.d(entry, effect as (Any?) -> Any?, composerImpl)

            val dialogContent = t0.g_2.c(
                -497631156,
                DialogComposableLambda(0, destinationContent, entry),
                composerImpl
            )
            c6.j0_2.a(entry, this.content, dialogContent, composerImpl, 384)
        }
        return Unit
    }
}
