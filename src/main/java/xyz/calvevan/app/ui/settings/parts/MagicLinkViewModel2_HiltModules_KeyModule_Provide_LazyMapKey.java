/*
 * Gives MagicLinkViewModel2's full class name as the key-set lazy key. The marker annotations keep
 * the string and the class's type consistent if a shrinker renames it.
 */
package xyz.calvevan.app.ui.settings.parts;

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
public final class MagicLinkViewModel2_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static MagicLinkViewModel2 keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.app.ui.settings.parts.MagicLinkViewModel2";
}
