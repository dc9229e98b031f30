/*
 * Holds the certification buttons view model's class name as a string map key, paired with a
 * static field declared with that same class type.
 */
package xyz.calvevan.app.ui.map.sessionButtons;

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
public final class CertificationButtonsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Never assigned or read; the annotation keeps this field's type, so the certification buttons
  // view model is not removed while the string key still names it.
  @KeepFieldType
  static CertificationButtonsViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.app.ui.map.sessionButtons.CertificationButtonsViewModel";
}
