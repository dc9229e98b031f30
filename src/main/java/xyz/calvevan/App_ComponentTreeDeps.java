/*
 * Declares an empty final class with no members and no behavior.
 */
package xyz.calvevan;

public final class App_ComponentTreeDeps {
}
