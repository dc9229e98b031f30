/*
 * Empty marker class with no members, state or behaviour.
 */
package xyz.calvevan.app;

public final class App_ComponentTreeDeps {
}
