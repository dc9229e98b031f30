/*
 * Holds the fully qualified name of RateAppModalViewModel as a string key for Dagger's lazy
 * class-key maps. The @KeepFieldType field keeps that class referenced, so the class and the key
 * name stay in step when a shrinker renames it.
 */
package xyz.calvevan.components.modals;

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
public final class RateAppModalViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static RateAppModalViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.components.modals.RateAppModalViewModel";
}
