/*
 * Holds CohortFeedViewModel's full class name as a string key for the BindsModule's class-keyed
 * view model map entry.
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
public final class CohortFeedViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  @KeepFieldType
  static CohortFeedViewModel keepFieldType;

  // Must spell the view model's package and class name exactly.
  public static String lazyClassKeyName = "xyz.calvevan.app.ui.cohort.CohortFeedViewModel";
}
