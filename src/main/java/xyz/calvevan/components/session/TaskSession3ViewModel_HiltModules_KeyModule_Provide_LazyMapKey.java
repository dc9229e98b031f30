/*
 * Supplies TaskSession3ViewModel's key for this module as a plain class-name string, matching the
 * key in the binds-module class above.
 */
package xyz.calvevan.components.session;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class TaskSession3ViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static TaskSession3ViewModel keepFieldType;

  // Must stay identical to the fully qualified name of TaskSession3ViewModel, or a lookup by that
  // name finds nothing.
  public static String lazyClassKeyName = "xyz.calvevan.components.session.TaskSession3ViewModel";
}
