/*
 * Gives the pathway progress view model's fully qualified name as a string map key, with a typed
 * static field that binds the key to that class.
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
public final class PathwayProgressViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static PathwayProgressViewModel keepFieldType;

  // Must equal the class's qualified name; the annotation lets a shrinker rewrite this text if the
  // class is renamed.
  public static String lazyClassKeyName = "xyz.calvevan.app.ui.profile.PathwayProgressViewModel";
}
