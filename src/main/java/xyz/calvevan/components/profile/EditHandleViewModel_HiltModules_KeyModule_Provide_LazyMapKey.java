/*
 * Holds the fully qualified name of EditHandleViewModel as a string key for Dagger's lazy
 * class-key maps. The @KeepFieldType field keeps that class referenced, so the class and the key
 * name stay in step when a shrinker renames it.
 */
package xyz.calvevan.components.profile;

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
public final class EditHandleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static EditHandleViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.components.profile.EditHandleViewModel";
}
