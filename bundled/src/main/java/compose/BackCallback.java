/*
 * Back-press callback that reads the current function from the state on each back event and
 * invokes it, so replacing the state value changes the handler without re-registering.
 */
package compose;

import runtime.ReadableState;
import runtime.MutableState;

import activity.BackPressCallback;

public final class BackCallback extends BackPressCallback {
    public final ReadableState onBack;

    public BackCallback(MutableState mutableState, boolean enabled) {
        super(enabled);
        this.onBack = mutableState;
    }

    @Override
    public final void handleBack() {
        ((functions.Function0) this.onBack.getValue()).invoke();
    }
}
