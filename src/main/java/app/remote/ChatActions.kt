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
     * Fixed by the constructor: 0 for the text-field action, 1 for the grid.
     */
    val mode: Int
    val scope: CoroutineScope
    val messageStatus: MutableState<String>
    val isSendingCommand: MutableState<Boolean>
    val repository: FireTvController
    val msg: MutableState<String?>
    /**
     * Holds a MutableState<Boolean> in mode 0 and a HapticFeedback in mode 1. The casts in invoke
     * depend on which constructor was used.
     */
    val backHandler: Any

    constructor(
        messageStatus: MutableState<String>,
        isSendingCommand: MutableState<Boolean>,
        msg: MutableState<String?>,
        backHandler: MutableState<Boolean>,
        repository: FireTvController,
        scope: CoroutineScope,
    ) {
        mode = 0
        this.scope = scope
        this.messageStatus = messageStatus
        this.isSendingCommand = isSendingCommand
        this.repository = repository
        this.msg = msg
        this.backHandler = backHandler
    }

    override fun invoke(target: Any) {
        when (mode) {
            // The target argument is ignored in this mode.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val errorState = backHandler as MutableState<Boolean>
                sendTypedText(messageStatus, isSendingCommand, msg, errorState, repository, scope)
            }
            else -> {
                val haptics = backHandler as HapticFeedback
                // In this mode the target must be a LazyGridScope, or the cast throws.
                val grid = target as LazyGridScope
                val entries = gridItems
                @Suppress("UNCHECKED_CAST")
                grid.items(entries, key = RequestMapper(0) as (QuickAction) -> Any) { entry ->
                    RemoteGridItem(entry, haptics, scope, repository, messageStatus, isSendingCommand, msg)
                }
                // The footer is added after the entries, so it comes last in the grid.
                @Suppress("UNCHECKED_CAST")
                grid.item(span = RequestMapper(1) as LazyGridItemSpanScope.() -> GridItemSpan) {
                    RemoteGridFooter()
                }
            }
        }
    }

    constructor(
        backHandler: HapticFeedback,
        scope: CoroutineScope,
        repository: FireTvController,
        messageStatus: MutableState<String>,
        isSendingCommand: MutableState<Boolean>,
        msg: MutableState<String?>,
    ) {
        mode = 1
        this.backHandler = backHandler
        this.scope = scope
        this.repository = repository
        this.messageStatus = messageStatus
        this.isSendingCommand = isSendingCommand
        this.msg = msg
    }
}
