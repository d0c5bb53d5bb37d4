#!/bin/bash
# Build step (run by pom.xml): unpacks the AndroidX .aar files that Maven copied to
# target/aar-files, puts their classes into target/classes and compiles the app's and the
# aars' resources with Debian's aapt into R.java files and target/resources.ap_.
set -euo pipefail
cd target
rm -rf aars && mkdir -p aars classes generated-sources/r
res=() packages=()
for aar in aar-files/*.aar; do
    dir=aars/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d classes -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 does not read the <id name="..."/> form
        find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages "$extra" -F resources.ap_
