/*
 * Shows a crash screen that displays the stack trace passed in the "trace" intent extra.
 */
package com.ultraprodev.firetvremote

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.firetv.remote.CrashContent

class CrashActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty string, never null.
        val trace = intent.getStringExtra("trace").orEmpty()
        setContent { CrashContent(trace, 0).Content() }
    }
}
