/*
 * Gives Dagger the view model's full class name as a string key, so entries for this view model
 * can be matched without loading the class.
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
public final class ProfileCustomizationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // The declared type keeps the view model class referenced next to its name.
  @KeepFieldType
  static ProfileCustomizationViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.components.profile.ProfileCustomizationViewModel";
}
