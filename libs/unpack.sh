#!/usr/bin/env bash
# Unpacks the fetched AARs: their classes (with the plain jars) go into one jar for the class path,
# their res/ into copies that Debian's aapt 10 accepts, their packages into the list aapt makes R for.
set -euo pipefail
target="$1"
rm -rf "$target/aar" "$target/res" "$target/merged"
mkdir -p "$target/aar" "$target/res" "$target/merged"
: > "$target/res-dirs.txt"
packages=()
for f in "$target"/download/*; do
    name=$(basename "$f"); name="${name%.*}"
    case "$f" in
    *.aar)
        dir="$target/aar/$name"
        unzip -q -o "$f" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/merged" -x 'META-INF/*' 2>/dev/null || true
        for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$target/merged" -x 'META-INF/*' 2>/dev/null || true; done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            cp -r "$dir/res" "$target/res/$name"
            find "$target/res/$name" -name '*.xml' -print0 | xargs -0 sed -i \
                -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
                -e 's|<id name="\([^"]*\)"></id>|<item type="id" name="\1"/>|g'
            [ -d "$target/res/$name/layout" ] && sed -i 's|"@id/|"@+id/|g' "$target/res/$name"/layout*/*.xml
            echo "$target/res/$name" >> "$target/res-dirs.txt"
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
        ;;
    *.jar)
        unzip -q -o "$f" -d "$target/merged" -x 'META-INF/*' 2>/dev/null || true
        ;;
    esac
done
(IFS=:; echo "${packages[*]}") > "$target/extra-packages.txt"
rm -f "$target/android-libs.jar"
(cd "$target/merged" && jar cf "$target/android-libs.jar" .)
