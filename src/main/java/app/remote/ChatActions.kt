/*
 * One callable class serves two roles, picked by which constructor builds it. The fields are
 * shared between the roles with different meanings. isErrorOrHaptics is cast back to its real type
 * inside invoke, so the constructor and invoke must agree on mode.
 */
package app.remote

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import kotlinx.coroutines.CoroutineScope
import firetv.FireTvController

// Mode 0 sends the typed text on the keyboard action; mode 1 fills the remote's grid.
class ChatActions : (Any) -> Unit {
    /**
     * Set only by the constructors, to 0 or 1; the else branch of invoke handles 1.
     */
    val mode: Int
    val scope: CoroutineScope
    val textOrStatus: MutableState<String>
    val isSendingOrError: MutableState<Boolean>
    val controller: FireTvController
    val statusOrBusyLabel: MutableState<String?>
    /**
     * Holds a MutableState<Boolean> in mode 0 and a HapticFeedback in mode 1.
     */
    val isErrorOrHaptics: Any

    constructor(
        text: MutableState<String>,
        isSending: MutableState<Boolean>,
        status: MutableState<String?>,
        isError: MutableState<Boolean>,
        controller: FireTvController,
        scope: CoroutineScope,
    ) {
        mode = 0
        this.scope = scope
        this.textOrStatus = text
        this.isSendingOrError = isSending
        this.controller = controller
        this.statusOrBusyLabel = status
        this.isErrorOrHaptics = isError
    }

    /**
     * In mode 0 the argument is not used. In mode 1 it must be a LazyGridScope, or the cast throws
     * ClassCastException.
     */
    override fun invoke(target: Any) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val errorState = isErrorOrHaptics as MutableState<Boolean>
                sendTypedText(textOrStatus, isSendingOrError, statusOrBusyLabel, errorState, controller, scope)
            }
            else -> {
                val haptics = isErrorOrHaptics as HapticFeedback
                // Every gridItems entry becomes one grid cell keyed by RequestMapper(0). It is
                // followed by one footer cell whose span comes from RequestMapper(1).
                val grid = target as LazyGridScope
                @Suppress("UNCHECKED_CAST")
                grid.items(gridItems, key = RequestMapper(0) as (QuickAction) -> Any) { entry ->
                    RemoteGridItem(entry, haptics, scope, controller, textOrStatus, isSendingOrError, statusOrBusyLabel)
                }
                @Suppress("UNCHECKED_CAST")
                grid.item(span = RequestMapper(1) as LazyGridItemSpanScope.() -> GridItemSpan) {
                    RemoteGridFooter()
                }
            }
        }
    }

    /**
     * Here status, isError and busyLabel land in the fields that mode 0 uses for text, isSending
     * and status.
     */
    constructor(
        haptics: HapticFeedback,
        scope: CoroutineScope,
        controller: FireTvController,
        status: MutableState<String>,
        isError: MutableState<Boolean>,
        busyLabel: MutableState<String?>,
    ) {
        mode = 1
        this.isErrorOrHaptics = haptics
        this.scope = scope
        this.controller = controller
        this.textOrStatus = status
        this.isSendingOrError = isError
        this.statusOrBusyLabel = busyLabel
    }
}
