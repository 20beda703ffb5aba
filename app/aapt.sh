#!/usr/bin/env bash
# Makes R (com.ixvivel.face3 and each library package) and the resource package with Debian's aapt,
# and points Robolectric at them.
set -euo pipefail
app="$1"; root="$app/.."; libs="$root/libs/target"; target="$app/target"
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
args=(-S "$root/res")
while read -r dir; do args+=(-S "$dir"); done < "$libs/res-dirs.txt"
aapt package -f -m --auto-add-overlay -M "$root/AndroidManifest.xml" "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(cat "$libs/extra-packages.txt")"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/AndroidManifest.xml
android_custom_package=com.ixvivel.face3
PROPS
