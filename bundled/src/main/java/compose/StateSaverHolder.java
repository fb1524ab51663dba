/*
 * Holds one static LocalValue, built once at class load from the default policy and
 * DefaultValueFactory.INSTANCE.
 */
package compose;

import runtime.LocalValue;
import runtime.Policy;

public abstract class StateSaverHolder {
    public static final LocalValue SAVER;

    static {
        DefaultValueFactory factory = DefaultValueFactory.INSTANCE;
        Policy policy = Policy.DEFAULT;
        SAVER = new LocalValue(policy, factory);
    }
}
