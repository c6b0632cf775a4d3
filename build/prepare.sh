#!/usr/bin/env bash
# Runs in generate-sources: unpacks the AARs that Maven copied into target/aar (classes into
# target/classes, test-only ones into target/test-classes), makes R with Debian's aapt and writes
# Robolectric's test config. $1 is android-all's jar, copied without its Kotlin module files for kotlinc.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd) t=target
rm -rf $t/aar/unpacked-*
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
unpack() { # $1: folder of copied AARs, $2: class folder
    local out=$t/aar/unpacked-$(basename "$1")
    for aar in "$1"/*.aar; do
        [ -f "$aar" ] || continue
        d=$out/$(basename "$aar" .aar)
        if [ "$1" = $t/aar/test ] && [ -d $t/aar/unpacked-main/$(basename "$d") ]; then rm "$aar"; continue; fi
        mkdir -p "$d" && unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        rm "$aar"
    done
}
unpack $t/aar/main $t/classes
unpack $t/aar/test $t/test-classes

# AAPT1 reads no AAPT2-only syntax: rewrite it in the unpacked copies.
find $t/aar/unpacked-main -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/<attr format="[^"]*" name="android:([^"]*)"/<attr name="android:\1"/g' \
    -e 's/<attr name="android:([^"]*)" format="[^"]*"/<attr name="android:\1"/g' {} +
find $t/aar/unpacked-main -path '*/res/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +

res=() packages=com.quai.swedek.shao:com.zero.magicshow
for d in $t/aar/unpacked-main/*; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        packages=$packages:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    fi
done
rm -rf $t/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res -S stubs/res "${res[@]}" \
    --extra-packages "$packages" -J $t/generated-sources/r -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<CONFIG
android_resource_apk=$base/$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.fenvodex.seek.me
CONFIG

if [ ! -f $t/android-all-kotlin.jar ]; then
    cp "$1" $t/android-all-kotlin.jar
    zip -qd $t/android-all-kotlin.jar 'META-INF/*.kotlin_module' || true
fi
