#!/usr/bin/env bash
# Called by the build (pom.xml) with the paths of the library AARs: unpacks each, puts its classes in
# target/classes and compiles src/main/res with the libraries' res into R sources and target/resources.ap_.
# The dimens keep the ids that app.res.DimenIds gives them, through a public.xml made from that class.
set -e
rm -rf target/aar
mkdir -p target/aar target/classes target/generated-sources/r target/generated-res/values
{
    echo '<resources>'
    sed -n 's/.* int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/    <public type="dimen" name="\1" id="\2"\/>/p' src/main/java/app/res/DimenIds.java
    echo '</resources>'
} > target/generated-res/values/public.xml
res=()
packages=()
for aar in "$@"; do
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res -S target/generated-res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J target/generated-sources/r -F target/resources.ap_
