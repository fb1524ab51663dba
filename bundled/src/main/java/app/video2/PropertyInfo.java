/*
 * Property metadata built on callable members that exposes const and lateinit flags.
 */
package app.video2;

public interface PropertyInfo extends CallableMember {
    boolean isConst();

    boolean isLateinit();
}
