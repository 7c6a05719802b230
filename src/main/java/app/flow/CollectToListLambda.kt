/*
 * When invoked, collects the source's flow into a ListCollector built from a fresh empty
 * ArrayList, the target and the limit.
 */
package app.flow

import app.auth.flow.MutableValue
import kotlinx.coroutines.CoroutineScope

internal class CollectToListLambda(
    private val source: FlowSource,
    private val target: MutableValue<Boolean>,
    private val limit: Int,
) {
    internal suspend operator fun invoke(scope: CoroutineScope) {
        source
            .flow()
            .collect(ListCollector(ArrayList(), target, limit))
    }
}
