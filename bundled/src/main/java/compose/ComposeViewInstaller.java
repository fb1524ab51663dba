/*
 * Sets a composable state as an activity's content. If the content frame's first child is a
 * ComposeView, that view just receives the new state. Otherwise a new ComposeView is created, the
 * activity is attached to the decor view as each missing view-tree owner, and the view becomes the
 * content with wrap-content sizing.
 */
package compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.S_2;

import activity.BaseActivity;

import app.collections.State;

import viewtree.ViewTreeOwners;

import ui.ComposeView;

public abstract class ComposeViewInstaller {
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
     */
    public static final ViewGroup.LayoutParams WRAP_CONTENT = new ViewGroup.LayoutParams(-2, -2);

    // Reuses a compose view already set as content, otherwise installs a new one and attaches the view tree owners.
    public static void install(BaseActivity activity, State state) {
        ComposeView existing = null;
        View childAt = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        if (childAt instanceof ComposeView) {
            existing = (ComposeView) childAt;
        }
        if (existing != null) {
            // Both paths clear the parent composition context before setting content.
            existing.setParentCompositionContext(null);
            existing.setContent(state);
            return;
        }
        ComposeView composeView = new ComposeView(activity);
        composeView.setParentCompositionContext(null);
        composeView.setContent(state);
        View decorView = activity.getWindow().getDecorView();
        // Each owner is set only when absent, so owners already on the decor view are kept.
        if (S_2.h(decorView) == null) {
            S_2.o(decorView, activity);
        }
        if (S_2.i(decorView) == null) {
            S_2.p(decorView, activity);
        }
        if (ViewTreeOwners.get(decorView) == null) {
            ViewTreeOwners.set(decorView, activity);
        }
        // The owners are in place before the view is added as content.
        activity.setContentView(composeView, WRAP_CONTENT);
    }
}
