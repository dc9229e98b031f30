/*
 * Gives Dagger the class-name string for ExtendedSettingsViewModel to use as a lazy map key. A
 * typed static field marked @KeepFieldType keeps the class tied to that name through code
 * shrinking.
 */
package xyz.calvevan.app.ui.settings;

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
public final class ExtendedSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ExtendedSettingsViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.app.ui.settings.ExtendedSettingsViewModel";
}
