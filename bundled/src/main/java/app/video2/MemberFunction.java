/*
 * Function metadata that adds external, infix, inline and operator flags and redeclares the
 * suspend check.
 */
package app.video2;

public interface MemberFunction extends CallableMember, base.FunctionMarker {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
