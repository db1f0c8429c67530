#!/bin/bash
# Build step (called by the pom in generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aars, puts their classes on the class
# path (target/classes), and runs aapt once for R and the resource package.
set -euo pipefail
base=$1; extra=$2
t=${3:-$base/target}
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res_args=(); pkgs=()
for aar in "$t"/aars/*.aar; do
    d=${aar%.aar}
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$aar" -d "$d"
        out=$t/classes
        case $(basename "$d") in androidx.*) out=$t/test-classes ;; esac
        if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out"; fi
        for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi; done
    fi
    case $(basename "$d") in androidx.*) continue ;; esac
    if [ -d "$d/res/values" ]; then
        res_args+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
IFS=:; extra_all="$extra${pkgs[*]:+:${pkgs[*]}}"; unset IFS
assets=; [ -d "$base/src/main/assets" ] && assets=$base/src/main/assets
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" \
    ${assets:+-A "$assets"} \
    -J "$t/generated-sources/r" \
    --extra-packages "$extra_all" \
    -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.ralbelio.property
CFG
# the app has its own com/ralbelio/property/Manifest.java (src/main/java)
rm -f "$t/generated-sources/r/com/ralbelio/property/Manifest.java"
