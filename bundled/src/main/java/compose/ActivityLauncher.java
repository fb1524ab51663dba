/*
 * Forwards launch input to utils once it is set; calling launch while utils is null throws
 * IllegalStateException.
 */
package compose;

import base.Unit;

import app.video2.VideoComposeUtils;

public final class ActivityLauncher {
    public VideoComposeUtils utils;

    public final void launch(Cloneable obj) {
        VideoComposeUtils videoComposeUtils = this.utils;
        // unit stays null only when utils is null, and that case triggers the throw below.
        Unit unit = null;
        if (videoComposeUtils != null) {
            videoComposeUtils.applyState(obj);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            throw new IllegalStateException("Launcher has not been initialized".toString());
        }
    }
}
