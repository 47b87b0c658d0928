#!/usr/bin/env bash
# Maven's generate-sources step for the Android parts: unpacks the AARs that
# maven-dependency-plugin copied to target/aars, links the app's and the libraries' resources
# with Debian's aapt into R classes and a resource apk, and writes the config through which
# Robolectric finds the manifest, the resources and the assets.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
t=$top/target
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || {
  echo "android-prepare: needs Debian's aapt and android-framework-res (see README.md)" >&2; exit 1; }

rm -rf "$t/aar-unpacked" "$t/aar-res" "$t/merged-assets" "$t/generated-sources/r"
mkdir -p "$t/aar-unpacked" "$t/aar-res" "$t/merged-assets" "$t/generated-sources/r" \
         "$t/classes" "$t/test-classes/com/android/tools"
[ -d "$top/src/main/assets" ] && cp -r "$top/src/main/assets/." "$t/merged-assets/"

res_args=() packages=()
for kind in main test; do
  classes=$t/classes; [ $kind = test ] && classes=$t/test-classes
  for aar in "$t/aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$t/aar-unpacked/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    rm -rf "$classes/META-INF"
    [ $kind = main ] || continue
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$t/merged-assets/"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      cp -r "$dir/res" "$t/aar-res/$name"
      res_args+=(-S "$t/aar-res/$name")
    fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

# aapt 10 does not read a few forms that only aapt2 accepts.
find "$t/aar-res" -path '*/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
find "$t/aar-res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" \
  -A "$t/merged-assets" -I "$framework" -J "$t/generated-sources/r" \
  --extra-packages "$extra" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$t/merged-assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.example.calculator
EOF
