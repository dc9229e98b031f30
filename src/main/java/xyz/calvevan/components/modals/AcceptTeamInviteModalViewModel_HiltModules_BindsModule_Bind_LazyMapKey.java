/*
 * Stores AcceptTeamInviteModalViewModel's full class name as a string for the binds module's lazy
 * class-key map, so the map can refer to it without loading the class.
 */
package xyz.calvevan.components.modals;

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
public final class AcceptTeamInviteModalViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  // KeepFieldType keeps the view model class in shrunk builds, so the string below still names a
  // class that exists.
  @KeepFieldType
  static AcceptTeamInviteModalViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.components.modals.AcceptTeamInviteModalViewModel";
}
