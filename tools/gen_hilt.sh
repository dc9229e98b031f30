#!/usr/bin/env bash
# A development tool, not run by the build: generates, once, the Hilt/Dagger classes the sources
# lack, with hilt-android-compiler and dagger-compiler 2.53.1 (from Maven Central), and copies into
# src/main/java only the classes that are not there yet.
#   tools/gen_hilt.sh bases       the Hilt_X base classes of the @HiltAndroidApp/@AndroidEntryPoint
#                                 classes (from small Java copies of their declarations)
#   tools/gen_hilt.sh component   xyz.calvevan.app.DaggerApp_HiltComponents_SingletonC from
#                                 app/App_HiltComponents.java; needs `mvn compile` with every class
#                                 of the graph in the build first (it reads target/classes); it
#                                 replaces the one present
#   tools/gen_hilt.sh viewmodels F... for the given X_HiltModules.java files: puts back the map qualifiers
#                                 (@HiltViewModelMap, @HiltViewModelMap.KeySet,
#                                 @HiltViewModelAssistedMap) the sources lost, and
#                                 generates their missing X_HiltModules_*_LazyMapKey classes, which
#                                 the component reads the view model maps through
# Generated files lose their @Generated annotation, as the generated files present do; the Hilt_X
# bases are public, since Kotlin classes extend them.
set -euo pipefail
cd "$(dirname "$0")/.."
work=target/gen-hilt
mkdir -p "$work"
cat > "$work/pom.xml" <<'EOF'
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>tmp</groupId><artifactId>gen-hilt</artifactId><version>1</version><dependencies>
<dependency><groupId>com.google.dagger</groupId><artifactId>dagger-compiler</artifactId><version>2.53.1</version></dependency>
<dependency><groupId>com.google.dagger</groupId><artifactId>hilt-android-compiler</artifactId><version>2.53.1</version></dependency>
</dependencies></project>
EOF
(cd "$work" && mvn -B -q dependency:build-classpath -Dmdep.outputFile=processors.txt)
mvn -B -q dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile="$work/cp.txt"
android=$(ls ~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar | head -1)
cp="target/classes:$(cat "$work/cp.txt"):$android"
rm -rf "$work/src" "$work/out"; mkdir -p "$work/src" "$work/out"

stub() { # package, class, annotation, base class
  mkdir -p "$work/src/${1//.//}"
  echo "package $1; @$3($4.class) public class $2 extends Hilt_$2 {}" > "$work/src/${1//.//}/$2.java"
}
case "${1:-}" in
  bases)
    stub xyz.calvevan.app App dagger.hilt.android.HiltAndroidApp android.app.Application
    stub xyz.calvevan.app MainActivity dagger.hilt.android.AndroidEntryPoint androidx.activity.ComponentActivity
    stub xyz.calvevan.app.background CalvevanRemoteNotificationService dagger.hilt.android.AndroidEntryPoint com.google.firebase.messaging.FirebaseMessagingService
    stub xyz.calvevan.app.background DeviceBroadcast dagger.hilt.android.AndroidEntryPoint android.content.BroadcastReceiver
    stub xyz.calvevan.app.background StampWeekWidgetUpdateReceiver dagger.hilt.android.AndroidEntryPoint androidx.glance.appwidget.GlanceAppWidgetReceiver
    stub xyz.calvevan.data.background AlarmTriggeredReceiver dagger.hilt.android.AndroidEntryPoint android.content.BroadcastReceiver
    stub xyz.calvevan.components.media.audio AudioPlayerService dagger.hilt.android.AndroidEntryPoint android.app.Service
    javac -proc:only -processorpath "$(cat "$work/processors.txt")" -cp "$cp" -s "$work/out" -d "$work/out" \
      $(find "$work/src" -name '*.java')
    pattern='Hilt_*.java'
    ;;
  component)
    javac -proc:only -processor dagger.internal.codegen.ComponentProcessor -Adagger.fastInit=enabled \
      -processorpath "$(cat "$work/processors.txt")" -cp "$cp" -s "$work/out" -d "$work/out" \
      src/main/java/xyz/calvevan/app/{App_HiltComponents,App_GeneratedInjector,App_MembersInjector,Hilt_App}.java \
      src/main/java/xyz/calvevan/app/{MainActivity_GeneratedInjector,MainActivity_MembersInjector,Hilt_MainActivity}.java
    pattern='*.java'
    rm -f src/main/java/xyz/calvevan/app/DaggerApp_HiltComponents_SingletonC.java
    ;;
  viewmodels)
    shift
    for f in "$@"; do
      grep -q HiltViewModelMap "$f" || perl -0pi -e 's/(\n(\s*)public abstract ViewModel binds\()/\n$2\@HiltViewModelMap$1/; s/(\n(\s*)public abstract Object bind\()/\n$2\@HiltViewModelAssistedMap$1/; s/(\n(\s*)public static boolean provide\(\))/\n$2\@HiltViewModelMap.KeySet$1/; s/(\nimport dagger.Provides;\n)/$1import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;\n/; s/(\nimport dagger.Provides;\n)/$1import dagger.hilt.android.internal.lifecycle.HiltViewModelAssistedMap;\n/ if /\@HiltViewModelAssistedMap\n/' "$f"
    done
    javac -proc:only -processor dagger.internal.codegen.ComponentProcessor \
      -processorpath "$(cat "$work/processors.txt")" -cp "$cp" -s "$work/out" -d "$work/out" "$@"
    pattern='*.java'
    ;;
  *) echo "usage: $0 bases|component|viewmodels FILES" >&2; exit 2 ;;
esac
(cd "$work/out" && find . -name "$pattern") | while read -r f; do
  f=${f#./}
  if [ ! -e "src/main/java/$f" ]; then
    mkdir -p "$(dirname "src/main/java/$f")"
    # Kotlin classes extend the bases, so the bases are public
    sed -e '/^import javax.annotation.processing.Generated;$/d' -e '/^@Generated(.*)$/d' -e '/^@Generated($/,/^)$/d' \
      -e '/^import dagger.internal.DaggerGenerated;$/d' -e '/^@DaggerGenerated$/d' \
      -e 's/^abstract class Hilt_/public abstract class Hilt_/' "$work/out/$f" > "src/main/java/$f"
    echo "added src/main/java/$f"
  fi
done
