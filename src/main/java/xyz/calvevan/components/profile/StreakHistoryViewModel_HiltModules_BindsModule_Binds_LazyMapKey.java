/*
 * Holds the view model's full class name as a string map key for Dagger, so the class is not
 * loaded just to key its map entry.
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
public final class StreakHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Its declared type keeps the named view model class referenced.
  @KeepFieldType
  static StreakHistoryViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.components.profile.StreakHistoryViewModel";
}
