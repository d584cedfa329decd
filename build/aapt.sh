#!/bin/bash
# Runs in generate-sources (exec-maven-plugin); the AARs were copied by maven-dependency-plugin into
# target/aar-files/. usage: aapt.sh APP_PACKAGE EXTRA_R_PACKAGES(':'-joined)
#  0. unzips each AAR into target/aars/<name>/
#  1. unzips every classes.jar (and libs/*.jar) into target/classes, so kotlinc, javac and surefire see them
#  2. rewrites each AAR's res/ for aapt v1 (fixres.py), then links src/main/res and them with Debian's
#     aapt into one table: R.java for the app, for every package the code names and for each AAR
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd); T=$BASE/target; PKG=$1; EXTRA=$2
FW=/usr/share/android-framework-res/framework-res.apk
[ -f $FW ] || { echo "missing $FW: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p $T/classes $T/generated-sources/r $T/aapt/assets $T/test-classes/com/android/tools
S=()
rm -rf $T/aars $T/aapt/fixres.log; mkdir -p $T/aars
for a in $T/aar-files/*.aar; do n=$(basename $a .aar); mkdir -p $T/aars/$n; (cd $T/aars/$n && unzip -qo $a); done
for d in $T/aars/*/; do
  d=${d%/}
  # kotlinc finds top-level functions through META-INF/*.kotlin_module: those come too, renamed per AAR
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd $T/classes && unzip -qo "$j" -x 'META-INF/*' 2>/dev/null) || true
    for m in $(unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null); do
      mkdir -p $T/classes/META-INF; unzip -p "$j" "$m" > $T/classes/META-INF/$(basename $d)-$(basename $m)
    done
  done
  # an AAR's assets (libphonenumber's metadata, for the country code picker) join the app's
  [ -d $d/assets ] && cp -r $d/assets/. $T/aapt/assets/
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    python3 $BASE/build/fixres.py $d/res 29 >> $T/aapt/fixres.log
    S+=(-S $d/res)
  fi
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] && p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  [ -n "${p:-}" ] && EXTRA="$EXTRA:$p"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $BASE/src/main/AndroidManifest.xml -S $BASE/src/main/res "${S[@]}" \
  -I $FW -J $T/generated-sources/r -F $T/aapt/resources.ap_ -A $T/aapt/assets \
  --custom-package $PKG --extra-packages "$EXTRA"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/aapt/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$T/aapt/assets
android_custom_package=$PKG
P
