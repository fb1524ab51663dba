/*
 * Marker subtype of member function metadata that declares no members of its own.
 */
package app.video2;

public interface FunctionDescriptor extends MemberFunction {
}
