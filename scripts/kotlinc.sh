#!/usr/bin/env bash
# Run by Maven in the compile phase (pom.xml), before javac: compiles the Kotlin sources of
# target/src-build (reading its Java sources) with Kotlin 1.7.22 and the kotlin-android-extensions
# plugin into target/classes. Argument: the local Maven repository.
set -euo pipefail
cd "$(dirname "$0")/.."
R=$1; K=$R/org/jetbrains/kotlin
compiler=$K/kotlin-compiler-embeddable/1.7.22/kotlin-compiler-embeddable-1.7.22.jar:$K/kotlin-stdlib/1.7.22/kotlin-stdlib-1.7.22.jar:$K/kotlin-script-runtime/1.7.22/kotlin-script-runtime-1.7.22.jar:$K/kotlin-reflect/1.7.22/kotlin-reflect-1.7.22.jar:$K/kotlin-daemon-embeddable/1.7.22/kotlin-daemon-embeddable-1.7.22.jar:$R/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$R/org/jetbrains/annotations/13.0/annotations-13.0.jar
java -Xmx3g -cp "$compiler" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect \
  -jvm-target 1.8 -module-name travel -Xskip-metadata-version-check \
  -Xnullability-annotations=@android.annotation:warn -Xnullability-annotations=@android.support.annotation:warn \
  -Xplugin=$K/kotlin-android-extensions/1.7.22/kotlin-android-extensions-1.7.22.jar \
  -P "plugin:org.jetbrains.kotlin.android:package=com.calvorix.travel,plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
  -cp "target/classes:$(cat target/compile-classpath.txt)" -d target/classes \
  target/src-build target/generated-sources/aapt
