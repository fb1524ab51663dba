/*
 * Function metadata that is also a one-argument function object and adds no members.
 */
package app.video2;

public interface UnaryFunction extends FunctionDescriptor, functions.Function1 {
}
