/*
 * Setter marker that joins the accessor and composable function contracts and has no members of
 * its own.
 */
package app.video2;

public interface PropertySetter extends Accessor, functions.ComposableFunction {
}
