/*
 * Joins a getter that takes no receiver with property metadata and adds no members.
 */
package app.video2;

public interface MemberProperty extends PropertyGetter, PropertyInfo {
}
