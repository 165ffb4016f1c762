#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the unpacked AARs on the class
# path and runs Debian's aapt over the app's resources and theirs. It writes R for the app, for
# every AAR package with resources and for com.umeng, the resource apk that Robolectric loads, and
# the test_config.properties through which Robolectric finds them.
set -euo pipefail
framework_res=$1
t=target
mkdir -p $t/classes $t/aar-test-classes $t/generated-sources/r $t/test-classes/com/android/tools

unpack() { # each AAR in $1 into a folder of its own, and its classes into $2
    for aar in "$1"/*.aar; do
        [ -f "$aar" ] || continue
        d=${aar%.aar}/
        [ -d "$d" ] && [ "$d" -nt "$aar" ] && continue
        rm -rf "$d" && unzip -o -q "$aar" -d "$d"
        for jar in "$d"classes.jar "$d"libs/*.jar; do
            [ -f "$jar" ] && unzip -o -q "$jar" -x 'META-INF/*' -d "$2"
        done
    done
    return 0
}
unpack $t/aar $t/classes
unpack $t/aar-test $t/aar-test-classes

res=(-S src/main/res)
packages=com.umeng
for d in $t/aar/*/; do
    [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
    # AndroidX (under lottie and utilcode) repeats the support library's resources under the
    # same names: the support ones serve both, and R is made for both packages.
    case $pkg in androidx.*) ;; *) res+=(-S "${d}res") ;; esac
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework_res" \
    "${res[@]}" "${assets[@]}" \
    -J $t/generated-sources/r --extra-packages "$packages" \
    -F $t/resources.ap_

root=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$t/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.velvaro.masterwifikey
PROPS
