/*
 * Gives the class-name string that keys SessionTaskStampEarnedUiViewModel in a map, so building
 * the key never has to load the class.
 */
package xyz.calvevan.components.session.sessionTasks;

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
public final class SessionTaskStampEarnedUiViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  // Only the declared type matters here; it keeps SessionTaskStampEarnedUiViewModel from being
  // stripped from the built app.
  @KeepFieldType
  static SessionTaskStampEarnedUiViewModel keepFieldType;

  public static String lazyClassKeyName = "xyz.calvevan.components.session.sessionTasks.SessionTaskStampEarnedUiViewModel";
}
