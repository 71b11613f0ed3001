#!/bin/bash
# Build step run by Maven (pom.xml, generate-sources): Maven puts no AAR on a class path, so this
# unpacks the support libraries' AARs, puts their classes beside the app's (test ones beside the
# tests'), and runs Debian's aapt over the app's res/ and the libraries' res/. aapt writes R.java
# for the app and for every library package that reads its own R, and the resource package that
# Robolectric loads in its binary resource mode.
set -euo pipefail
base=$1
target=$base/target
for dir in aar-main aar-test; do
  for aar in "$target/$dir"/*.aar; do
    out=${aar%.aar}
    [ -d "$out" ] || { mkdir -p "$out"; (cd "$out" && jar xf "$aar"); }
  done
done
mkdir -p "$target/classes" "$target/test-classes/com/android/tools"
for jar in "$target"/aar-main/*/classes.jar; do (cd "$target/classes" && jar xf "$jar"); done
for jar in "$target"/aar-test/*/classes.jar; do (cd "$target/test-classes" && jar xf "$jar"); done

res=(-S "$base/src/main/res")
packages=()
for lib in "$target"/aar-main/*/; do
  [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ] && res+=(-S "$lib/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" \
  -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
PROPS
