/*
 * Holds the fully qualified name of OrbPreviewViewModel as the string key for the BindsModule's
 * lazily class-keyed map entry, while the @KeepFieldType field of that type ties the class to that
 * string.
 */
package xyz.calvevan.components.screens.preview;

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
public final class OrbPreviewViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static OrbPreviewViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.components.screens.preview.OrbPreviewViewModel";
}
