#!/usr/bin/env bash
# Run by the Maven build (generate-sources): opens the AARs that Maven copied to target/aar, puts
# their classes on the class path, runs Debian's aapt over the app's and the libraries' resources
# (an R class per package, and the resource table) and writes the file through which Robolectric
# finds the app.
set -euo pipefail
top=$(pwd)
out=$top/target
res_args=()
packages=()

# $1 the AAR, $2 where its classes go, $3 "res" when its resources belong to the app
open_aar() {
    local dir=$out/aar/open/$(basename "$1" .aar)
    rm -rf "$dir"
    mkdir -p "$dir" "$2"
    (cd "$dir" && jar xf "$1")
    if [ -f "$dir/classes.jar" ]; then (cd "$2" && jar xf "$dir/classes.jar"); fi
    if [ "$3" = res ] && [ -d "$dir/res" ]; then
        # aapt v1 takes an id only in the form <item type="id" name="x"/>
        find "$dir/res" -path '*/values*/*.xml' -exec \
            sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}

for aar in "$out"/aar/main/*.aar; do open_aar "$aar" "$out/classes" res; done
for aar in "$out"/aar/test/*.aar; do
    [ -e "$out/aar/main/$(basename "$aar")" ] || open_aar "$aar" "$out/test-classes" no
done

mkdir -p "$out/generated-sources/r"
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=obbenix.guns_weapons_mod_mcpe
CONFIG
