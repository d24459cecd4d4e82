#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, resources for aapt2), links the
# app's resources with Debian's aapt2 into target/resources.ap_ and the R classes, and writes
# Robolectric's test_config.properties. Run by Maven in generate-sources.
set -euo pipefail
exec 9>/tmp/res-script.lock; flock 9
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/aar-x" "$t/res-zip" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
pkgs="app.barter.adapter:com.hyphenate.helpdesk:com.umeng.umlink:com.umeng.umzid:butterknife:com.velrorio.pay"
libres=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar-x/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # SmartRefreshLayout's kernel is built against the old support library: map it to AndroidX.
    case "$name" in refresh-layout-kernel-*)
      java -jar /usr/share/java/jarjar.jar process "$base/scripts/jetify-rules.txt" "$dir/classes.jar" "$dir/classes-x.jar"
      mv "$dir/classes-x.jar" "$dir/classes.jar";;
    esac
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$t/classes"
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes"; done
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$t/res-zip/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$t/res-zip/$name.zip"
    libres+=("$t/res-zip/$name.zip")
    pkgs="$pkgs:$pkg"
  fi
done
rm -f "$t/res-zip/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$t/res-zip/app.zip"
aapt2 link -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" --java "$t/generated-sources/r" \
  --extra-packages "$pkgs" --auto-add-overlay -o "$t/resources.ap_" "${libres[@]}" -R "$t/res-zip/app.zip"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.velrilia.app
PROPS
