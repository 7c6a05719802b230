/*
 * Sets the app's Compose content: the root wrapped in FireTheme, whose dark mode follows the
 * system night setting.
 */
package com.ultraprodev.firetvremote

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.firetv.remote.FireTvRemoteRoot
import app.theme.FireTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { FireTheme.ApplyTheme { FireTvRemoteRoot() } }
    }
}
