/*
 * Supplies the mock tile placer view model's fully qualified name as a string map key, beside a
 * static field typed as that class.
 */
package xyz.calvevan.app.ui.mocks;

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
public final class MockTilePlacerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static MockTilePlacerViewModel keepFieldType;

  // The text must match the class's package and name; the annotation lets a shrinker update it
  // when the class is renamed.
  public static String lazyClassKeyName = "xyz.calvevan.app.ui.mocks.MockTilePlacerViewModel";
}
