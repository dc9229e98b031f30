/*
 * Holds CohortPageViewModel's full class name as a string key for the KeyModule's provided view
 * model map entry.
 */
package xyz.calvevan.app.ui.cohort;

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
public final class CohortPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static CohortPageViewModel keepFieldType;

  // Must spell the view model's package and class name exactly.
  public static String lazyClassKeyName = "xyz.calvevan.app.ui.cohort.CohortPageViewModel";
}
