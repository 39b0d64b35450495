#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml): unpacks the AARs, lays out the sources that are
# compiled (src/main/java and stubs/sdk, less the files named in left-out.txt) and runs aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/aapt

# AARs: runtime ones onto the main class path, test-only ones onto the test class path.
unpack() { # list-file classes-dir dirs-out
  tr ":" "\n" < "$1" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    # last groupId segment: the folder above <artifact>/<version>/
    seg=$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")
    dir=$T/aars/$seg.$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    fi
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # exit 11: a jar that holds nothing but META-INF
      [ ! -f "$j" ] || unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]
    done
    echo "$dir" >> "$3"
  done
}
: > $T/aar-dirs.txt; : > $T/aar-test-dirs.txt
unpack $T/aars-runtime.txt $T/classes $T/aar-dirs.txt
grep -vxFf <(tr ':' '\n' < $T/aars-runtime.txt) <(tr ':' '\n' < $T/aars-test.txt) | tr '\n' ':' > $T/aars-test-only.txt || true
unpack $T/aars-test-only.txt $T/test-classes $T/aar-test-dirs.txt

# Sources in the build: everything but the left-out list (one path a line; '#' starts a note).
rm -rf $T/src-build && mkdir -p $T/src-build
cp -r src/main/java/. $T/src-build/
if [ -d stubs/sdk ]; then cp -r stubs/sdk/. $T/src-build/; fi
sed -e 's/#.*//' -e 's/[[:space:]]*$//' left-out.txt | { grep -v '^$' || true; } | sed 's#^src/main/java/##' | while read -r f; do
  rm -f "$T/src-build/$f"
done

# R for the app and for each library that has resources.
res=(-S src/main/res); pkgs=()
while read -r dir; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done < $T/aar-dirs.txt
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --custom-package com.calvorix.travel --extra-packages "$extra" \
  -J $T/generated-sources/aapt -F $T/resources.ap_
