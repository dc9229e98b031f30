/*
 * Holds ProfileCertificationViewModel's fully qualified name, in the certification package, as a
 * Dagger lazy class key string. The @KeepFieldType static field refers to the class by type, so
 * code shrinking keeps the two matching.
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
public final class ProfileCertificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ProfileCertificationViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.app.ui.profile.certification.ProfileCertificationViewModel";
}
