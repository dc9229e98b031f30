/*
 * Holds the path shelf view model's class name as a plain string key, paired with a field declared
 * with the same class type.
 */
package xyz.calvevan.app.ui.map.shelf;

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
public final class PathShelfViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Never read or set; the annotation preserves this field's type so the path shelf view model is
  // not stripped while the key names it.
  @KeepFieldType
  static PathShelfViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.app.ui.map.shelf.PathShelfViewModel";
}
