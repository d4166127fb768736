#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (target/classes), and links all resources with aapt2 into R sources and the resource apk that
# Robolectric reads. Called by maven-antrun-plugin at generate-sources: android-res.sh <basedir> <target>
set -euo pipefail
base=$1; target=$2
fw=/usr/share/android-framework-res/framework-res.apk
x=$target/aar-x; zips=$target/aar-res
mkdir -p "$x" "$zips" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
links=(); pkgs=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar); dir=$x/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$zips/$name.zip"
    fi
    touch "$dir/.done"
  fi
  [ -f "$zips/$name.zip" ] && links+=("$zips/$name.zip")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
# classes only, from libraries whose resources aapt2 can't read
grep -v '^#' "$base/scripts/partial-classes.txt" | while read -r aar patterns; do
  [ -n "$aar" ] || continue
  rm -rf "$x/partial"; mkdir -p "$x/partial"
  unzip -q -o "$target/aar-partial/$aar" classes.jar -d "$x/partial"
  unzip -q -o "$x/partial/classes.jar" $patterns -d "$target/classes"
done
# R packages that the app's code imports, beside the libraries' own
pkgs+=(cn.obsarex.im com.obsarex.base com.obsarex.im.chat com.obsarex.im.mine com.obsarex.imsdk
       com.obsarex.imsdk.contact com.obsarex.login com.owen.im com.obsarex.call)
rm -f "$target/app-res.zip"
aapt2 compile --dir "$base/src/main/res" -o "$target/app-res.zip"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${links[@]}" -R "$target/app-res.zip" "${assets[@]}" --java "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -o "$target/app.apk"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=cn.obsarex.im
PROPS
