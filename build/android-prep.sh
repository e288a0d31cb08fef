#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): expands the AndroidX/Material AARs that
# Maven copied to target/aars, puts their classes into target/classes, and has Debian's aapt
# make the R classes and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/aar-res $T/generated-sources/r $T/filtered-src
mkdir -p $T/aar-x $T/aar-res $T/classes $T/generated-sources/r
resdirs=(); pkgs=()
# Order matters for aapt's -S priority: a library before those it depends on.
for aar in $(cat build/aar-order.txt); do
  f=$T/aars/$aar.aar
  [ -f "$f" ] || { echo "missing $f" >&2; exit 1; }
  d=$T/aar-x/$aar
  mkdir -p $d
  unzip -qo "$f" -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/MANIFEST.MF'
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/MANIFEST.MF'; done
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    r=$T/aar-res/$aar
    cp -r $d/res $r
    # aapt v1 rejects some aapt2 syntax in AAR resources.
    find $r -name '*.xml' -print0 | xargs -0 sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
      -e 's#="@id/#="@+id/#g'
    resdirs+=(-S $r); pkgs+=($pkg)
  fi
done
# Robolectric's own AndroidX test pieces are AARs too: their classes go to the test class path.
mkdir -p $T/test-classes
for aar in monitor espresso-idling-resource; do
  d=$T/aar-x/$aar; mkdir -p $d; unzip -qo $T/aars/$aar.aar -d $d
  unzip -qo $d/classes.jar -d $T/test-classes -x 'META-INF/MANIFEST.MF'
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${resdirs[@]}" -A src/main/assets \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.apk
