/*
 * Holds ProfileStatsViewModel's fully qualified name as a Dagger lazy class key string. The
 * @KeepFieldType static field refers to the class by type, so code shrinking keeps the class
 * matching that string.
 */
package xyz.calvevan.app.ui.profile;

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
public final class ProfileStatsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ProfileStatsViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.app.ui.profile.ProfileStatsViewModel";
}
