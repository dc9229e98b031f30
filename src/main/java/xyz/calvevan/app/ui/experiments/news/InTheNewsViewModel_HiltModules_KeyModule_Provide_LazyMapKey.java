/*
 * Holds InTheNewsViewModel's full class name as a string key for the KeyModule's provided view
 * model map entry.
 */
package xyz.calvevan.app.ui.experiments.news;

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
public final class InTheNewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static InTheNewsViewModel keepFieldType;

  // Must spell the view model's package and class name exactly.
  public static String lazyClassKeyName = "xyz.calvevan.app.ui.experiments.news.InTheNewsViewModel";
}
