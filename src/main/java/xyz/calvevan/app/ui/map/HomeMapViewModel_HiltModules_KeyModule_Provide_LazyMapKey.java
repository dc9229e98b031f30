/*
 * Gives the home map view model's class name as a string map key, paired with a field whose
 * declared type names the same class.
 */
package xyz.calvevan.app.ui.map;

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
public final class HomeMapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Never read or assigned; the annotation keeps the field's type, so the view model class is not
  // stripped while this key still names it.
  @KeepFieldType
  static HomeMapViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.app.ui.map.HomeMapViewModel";
}
