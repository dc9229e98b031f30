/*
 * Gives Dagger the class-name string for AddCertificationViewModel, in the certification package,
 * to use as a lazy map key. A typed static field marked @KeepFieldType keeps the class tied to
 * that name through code shrinking.
 */
package xyz.calvevan.app.ui.profile.certification;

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
public final class AddCertificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static AddCertificationViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.app.ui.profile.certification.AddCertificationViewModel";
}
