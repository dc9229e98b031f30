/*
 * Provides the profile header view model's class name as a string map key, paired with a typed
 * field that ties the key to the class.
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
public final class ProfileHeaderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Not read anywhere here; the annotation keeps this field's type, so the profile header view
  // model is not removed while its string key names it.
  @KeepFieldType
  static ProfileHeaderViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.app.ui.profile.ProfileHeaderViewModel";
}
