/*
 * Holds InitialDataSyncViewModel's qualified name as a lazy class key string; the @KeepFieldType
 * field keeps that class through shrinking, and @IdentifierNameString marks the string as its
 * class name.
 */
package xyz.calvevan.app.onboarding;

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
public final class InitialDataSyncViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static InitialDataSyncViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.app.onboarding.InitialDataSyncViewModel";
}
