/*
 * Holds the session complete mock view model's class name as a string map key, together with a
 * field declared with the same class type.
 */
package xyz.calvevan.app.ui.mocks.resultScreens;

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
public final class SessionCompleteMockViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Never assigned or read; the annotation preserves this field's type so the session complete
  // mock view model is kept while the key names it.
  @KeepFieldType
  static SessionCompleteMockViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.app.ui.mocks.resultScreens.SessionCompleteMockViewModel";
}
