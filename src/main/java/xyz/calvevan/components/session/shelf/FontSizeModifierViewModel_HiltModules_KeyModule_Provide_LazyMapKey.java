/*
 * Supplies FontSizeModifierViewModel's key for this module as a plain class-name string, matching
 * the key in the binds-module class above.
 */
package xyz.calvevan.components.session.shelf;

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
public final class FontSizeModifierViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static FontSizeModifierViewModel keepFieldType;

  // Must stay identical to the fully qualified name of FontSizeModifierViewModel, or a lookup by
  // that name finds nothing.
  public static String lazyClassKeyName = "xyz.calvevan.components.session.shelf.FontSizeModifierViewModel";
}
