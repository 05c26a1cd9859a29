#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of every unpacked AAR on the
# class path (target/classes), merges the assets, runs aapt to make R and the resource APK
# that Robolectric reads, and writes Robolectric's test_config.properties.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
target=target
aars=$target/aar
mkdir -p $aars $target/classes/com/android/tools $target/generated-sources/r $target/assets

res_args=(-S src/main/res)
packages=app.core:app.registration:app.reminder:telrerio.progress
cp -r src/main/assets/. $target/assets/ 2>/dev/null || true
for file in $target/aar-files/*.aar; do
  dir=$aars/$(basename "$file" .aar)
  [ -d "$dir" ] || unzip -qo "$file" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $target/classes
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $target/classes
  done
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." $target/assets/
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages=$packages:$package
  fi
done

rm -rf $target/classes/META-INF

aapt package -f -m --auto-add-overlay --min-sdk-version 16 \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A $target/assets \
  -I "$framework" -J $target/generated-sources/r \
  --custom-package com.app.appdominals --extra-packages "$packages" \
  -F $target/resources.ap_

cat > $target/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$target/assets
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.app.appdominals
PROPS
