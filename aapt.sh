#!/usr/bin/env bash
# Called by pom.xml (generate-sources) with the build folder: unpacks each AAR that Maven copied to its aars/, puts its
# classes into target/classes, makes R (the app's and each AAR's package) and the resource apk with
# Debian's aapt, and writes Robolectric's test_config.properties.
set -e
FRAMEWORK=$1; T=$2
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=(); P=""
for a in $T/aars/*.aar; do
  d=${a%.aar}; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] || continue
  S+=(-S "$d/res")
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
rm -rf $T/classes/META-INF
# GPUImage's GPUImageView renders through GL, which can't run here: its stand-in in stubs/ takes its place.
rm -f $T/classes/jp/co/cyberagent/android/gpuimage/GPUImageView*.class
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${S[@]}" -A src/main/assets -I "$FRAMEWORK" -F $T/app.apk --extra-packages "${P#:}"
printf '%s\n' "android_resource_apk=$PWD/$T/app.apk" "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
  "android_merged_assets=$PWD/src/main/assets" "android_custom_package=com.Telmera.GhostCameraPro" \
  > $T/test-classes/com/android/tools/test_config.properties
