/*
 * Function metadata that is also a zero-argument function object and adds no members.
 */
package app.video2;

public interface NullaryFunction extends FunctionDescriptor, functions.Function0 {
}
