#!/usr/bin/env bash
# Android resources for the Maven build: unpacks the AndroidX/library AARs (classes onto the class
# path, res for aapt), pins the ids of the app/res tables (public.xml), runs Debian's aapt v1 to make
# R and target/resources.ap_, and tells Robolectric where they are.
set -euo pipefail
out=${1:-target}
aars=${AARS:-$out/aar}
here=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
pkg=com.velradex.photo.collage.grid.maker
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
rm -rf "$out/aar-res" "$out/app-res"
libs=() extra=()
for scope in main test; do
  dest=$out/classes; [ $scope = test ] && dest=$out/test-classes
  for aar in "$aars"/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ $scope = test ] && [ -e "$aars/main/$name.aar" ] && continue
    lib=$out/aar-res/$scope/$name
    mkdir -p "$lib"
    unzip -qo "$aar" 'classes.jar' 'AndroidManifest.xml' 'R.txt' 'res/*' -d "$lib" 2>/dev/null || true
    [ -f "$lib/classes.jar" ] && unzip -qo "$lib/classes.jar" -x "META-INF/*" -d "$dest" 2>/dev/null
    [ $scope = main ] || continue
    if [ -d "$lib/res" ]; then
      # aapt v1 takes no format= on android: attrs and no <id name=".."/>
      find "$lib/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's/(<attr name="android:[A-Za-z]+")[^>]*format="[^"]*"/\1/' \
        -e 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/' \
        -e 's/<id name="([^"]+)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
      libs+=(-S "$lib/res")
    fi
    if [ -s "$lib/R.txt" ]; then
      extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
    fi
  done
done
cp -r "$here/src/main/res" "$out/app-res"
python3 "$here/build/public_xml.py" "$here/src/main/java" "$here/src/main/res" "$out/app-res/values"
assets=(); [ -d "$here/src/main/assets" ] && assets=(-A "$here/src/main/assets")
extra_arg=(); [ ${#extra[@]} -gt 0 ] && extra_arg=(--extra-packages "$(IFS=:; echo "${extra[*]}")")
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$here/src/main/AndroidManifest.xml" \
  -S "$out/app-res" "${libs[@]}" "${assets[@]}" -I "$framework" "${extra_arg[@]}" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$out" && pwd)/resources.ap_
android_custom_package=$pkg
PROPS
