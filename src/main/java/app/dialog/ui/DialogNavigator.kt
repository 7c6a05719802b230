/*
 * A navigator annotated with the name dialog that creates DialogDestination instances and forwards
 * pushes and pops to the object returned by b(). d() passes each entry to b().f in list order. e()
 * pops through b().e, then calls b().b on every entry positioned after popUpTo in the list read
 * afterwards.
 */
package app.dialog.ui

import d4.e0_2
import d4.p0_2
import d4.x0_2
import d4.y0_2

@x0_2("dialog")
class DialogNavigator : y0_2() {

    override fun a(): e0_2 {
        @Suppress("UNUSED_VARIABLE")
        val defaultContent: t0.a_2 = DialogComposableSingletons.defaultContent
        return DialogDestination(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun d(entries: List<*>, navOptions: p0_2?) {
        (entries as List<d4.l_2>).forEach { entry ->
            this@DialogNavigator.b().f(entry)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun e(popUpTo: d4.l_2, savedState: Boolean) {
        this@DialogNavigator.b()
            .e(popUpTo, savedState)

        // If popUpTo is no longer in the list, indexOf returns -1 and every entry receives b().
        val index: Int = (this@DialogNavigator.b().f.a.value as Iterable<d4.l_2>).indexOf(popUpTo)

        // Every entry above the popped one is marked as complete too.
        (this@DialogNavigator.b().f.a.value as Iterable<d4.l_2>)
            .forEachIndexed { i, entry ->
                if (i > index) {
                    this@DialogNavigator.b().b(entry)
                }
            }
    }

    companion object
}
