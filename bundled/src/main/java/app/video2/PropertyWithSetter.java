/*
 * Receiver-taking property that exposes a setter alongside its one-argument getter.
 */
package app.video2;

public interface PropertyWithSetter extends UnaryProperty, PropertyInfo {
    PropertySetter getSetter();
}
