/*
 * VideoComposeUtils adapter that routes applyState to an ActivityLauncher. Its release method
 * always throws UnsupportedOperationException, so callers must not use it.
 */
package compose;

import runtime.ReadableState;
import runtime.MutableState;

import app.video2.VideoComposeUtils;

public final class LauncherUtils extends VideoComposeUtils {
    public final ActivityLauncher launcher;
    public ReadableState pendingState;

    public LauncherUtils(ActivityLauncher activityLauncher, MutableState mutableState) {
        this.launcher = activityLauncher;
    }

    @Override
    public final void applyState(Cloneable obj) {
        // Throws IllegalStateException from the launcher if the launcher's utils have not been
        // set.
        this.launcher.launch(obj);
    }

    @Override
    public final void release() {
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
