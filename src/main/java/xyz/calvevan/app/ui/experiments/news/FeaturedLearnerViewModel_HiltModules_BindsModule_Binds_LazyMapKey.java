/*
 * Holds FeaturedLearnerViewModel's full class name as a string key for the BindsModule's
 * class-keyed view model map entry.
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
public final class FeaturedLearnerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static FeaturedLearnerViewModel keepFieldType;

  // Must spell the view model's package and class name exactly, or the key names another class.
  public static String lazyClassKeyName = "xyz.calvevan.app.ui.experiments.news.FeaturedLearnerViewModel";
}
