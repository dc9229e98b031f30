/*
 * Pairs MainActivityViewModel's fully qualified name in lazyClassKeyName with a @KeepFieldType
 * field of that type, so shrinking keeps the class, and @IdentifierNameString lets the string be
 * rewritten if the class is renamed.
 */
package xyz.calvevan.app;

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
public final class MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static MainActivityViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.app.MainActivityViewModel";
}
