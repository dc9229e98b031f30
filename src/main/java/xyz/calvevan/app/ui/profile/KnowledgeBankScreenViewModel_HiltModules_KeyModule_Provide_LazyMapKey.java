/*
 * Holds the knowledge bank screen view model's class name as a string map key, paired with a
 * static field declared with the same class type.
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
public final class KnowledgeBankScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Not read here; the annotation keeps this field's type, so the knowledge bank screen view model
  // is not stripped while its string key refers to it.
  @KeepFieldType
  static KnowledgeBankScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.app.ui.profile.KnowledgeBankScreenViewModel";
}
