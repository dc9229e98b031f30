/*
 * Stores DailyChallengeLeaderboardViewModel's full class name as a string for the key module's
 * lazy class-key map, so the key can name the class without loading it.
 */
package xyz.calvevan.components.challenge;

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
public final class DailyChallengeLeaderboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static DailyChallengeLeaderboardViewModel keepFieldType;

  // IdentifierNameString lets the shrinker rewrite this string whenever it renames the class,
  // keeping the key and the class in step.
  public static String lazyClassKeyName = "xyz.calvevan.components.challenge.DailyChallengeLeaderboardViewModel";
}
