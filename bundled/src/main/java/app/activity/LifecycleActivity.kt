/*
 * Base activity that sends key events through UiHelpers before the normal view hierarchy, and
 * keeps a v_2 built with itself in lifecycleRegistry.
 */
package app.activity

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.M_2
import androidx.lifecycle.S_2
import androidx.lifecycle.o_2
import androidx.lifecycle.t_2
import androidx.lifecycle.v_2
import app.keyevent.KeyEventComponent
import app.ui.UiHelpers

abstract class LifecycleActivity : Activity(), t_2, KeyEventComponent {
    val lifecycleRegistry = v_2(this)

    /**
     * Gives KeyEventComponent callers the default dispatch of Activity, skipping the override
     * below.
     */
    final override fun superDispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val view: View = getWindow().getDecorView()
        // If dispatchBeforeHierarchy consumes the event, true is returned at once; otherwise the
        // activity is passed twice, once as the Activity and once as the KeyEventComponent.
        return if (UiHelpers.dispatchBeforeHierarchy(view, event)) true else UiHelpers.dispatchKeyEvent(this, view, this, event)
    }

    final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        val view: View = getWindow().getDecorView()
        // Shortcut events fall back to the superclass rather than to UiHelpers.dispatchKeyEvent.
        return if (UiHelpers.dispatchBeforeHierarchy(view, event)) true else super.dispatchKeyShortcutEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the field access matters here; its value is not used.
        M_2.q
        S_2.m(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        lifecycleRegistry.v(o_2.CREATED)
        super.onSaveInstanceState(outState)
    }
}
