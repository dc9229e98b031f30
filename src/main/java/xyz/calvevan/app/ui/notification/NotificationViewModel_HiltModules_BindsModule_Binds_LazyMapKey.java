/*
 * Holds the notification view model's fully qualified name as a string map key, beside a typed
 * static field that ties the key to that class.
 */
package xyz.calvevan.app.ui.notification;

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
public final class NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static NotificationViewModel keepFieldType;

  // Must equal the class's qualified name; the class annotation lets a shrinker rewrite this text
  // if the class is renamed.
  public static String lazyClassKeyName = "xyz.calvevan.app.ui.notification.NotificationViewModel";
}
