/*
 * Marker type that joins property metadata with the composable function contract and adds no
 * members.
 */
package app.video2;

public interface ComposableProperty extends PropertyInfo, functions.ComposableFunction {
}
