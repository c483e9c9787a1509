#!/usr/bin/env bash
# Called by the Maven build (generate-sources). Puts the classes of the AARs that
# maven-dependency-plugin unpacked on the class path (target/classes for main, target/test-classes
# for test-only AARs), links src/main/res with the AARs' res/ by Debian's aapt into R sources for
# the app, the other R packages the code imports and each AAR's package, and writes the resource
# APK with the test_config.properties that Robolectric reads in its binary resource mode.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

unpack_classes() { # $1: AAR file, unpacked beside it; $2: destination of its classes
  dir=${1%.aar}
  if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
    rm -rf "$dir"; unzip -qo "$1" -d "$dir"
    # An AAR built against the support library is taken in its AndroidX form, as Android's build
    # takes it with Jetifier (arouter-api, butterknife).
    if [ -f "$dir/classes.jar" ] && ! unzip -l "$dir/classes.jar" | grep ' android/support/' >/dev/null \
        && unzip -p "$dir/classes.jar" | grep -a 'android/support/\(v4\|v7\|design\)/' >/dev/null; then
      mkdir -p $T/jetified && java -cp "$T/jetifier/*" build/Jetify.java "$1" $T/jetified/${1##*/}
      rm -rf "$dir"; unzip -qo $T/jetified/${1##*/} -d "$dir"
    fi
    # Debian's aapt (Android 10) reads the older form of two things that newer AARs write.
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's|<id name="([^"]*)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[a-z|]*" name="android:|<attr name="android:|g' {} +
  fi
  set -- "$dir" "$2"
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2" >/dev/null
  done
  return 0
}

RES=(-S src/main/res)
PACKAGES=com.example.modelcommon:com.torbenia.wwdz.android.mediaselect:com.torbenia.wwdz.hybridflutter:com.torbenia.wwdz.wwdzutils
# R packages of stand-ins in stubs/ and of classes that an AAR carries for another library
PACKAGES=$PACKAGES:com.mobile.auth:com.huawei.updatesdk:com.chad.library:com.xiaomi:com.yalantis.ucrop
for file in $T/aar-main/*.aar; do
  unpack_classes "$file" $T/classes
  aar=${file%.aar}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then RES+=(-S "$aar/res"); fi
  if [ -n "$pkg" ] && [ -s "$aar/R.txt" ]; then PACKAGES="$PACKAGES:$pkg"; fi
done
# Ids that an AAR's layouts declare with @+id, as values, so that a reference before the
# declaration links under aapt 1 too.
mkdir -p $T/aar-ids/values
{ echo '<resources>'
  find $T/aar-main/*/res -path '*/layout*' -name '*.xml' -exec cat {} + | grep -o '@+id/[A-Za-z0-9_]*' | sort -u | sed 's|@+id/\(.*\)|  <item type="id" name="\1"/>|'
  echo '</resources>'; } > $T/aar-ids/values/ids.xml
RES+=(-S $T/aar-ids)
for file in $T/aar-test/*.aar; do unpack_classes "$file" $T/test-classes; done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets -I $FRAMEWORK \
  -J $T/generated-sources/r --extra-packages "$PACKAGES" -F $T/resources.ap_

# R2: the same ids under the name that ButterKnife's binders of library modules use.
for pkg in com/example/modelcommon com/torbenia/wwdz; do
  sed 's/public final class R {/public final class R2 {/' $T/generated-sources/r/$pkg/R.java > $T/generated-sources/r/$pkg/R2.java
done

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.torbenia.wwdz
PROPS
