#!/usr/bin/env bash
# Bound to Maven's generate-sources phase (exec-maven-plugin), after dependency:copy-dependencies
# has put every resolved AAR in $TARGET/aar-files (named groupId.artifactId-version.aar).
#   1. jetify the AARs built against the old support library (arouter-api, vlayout), as Gradle's
#      Jetifier did; unpack each AAR: its classes.jar and libs/*.jar go into target/classes
#      (compile/runtime AARs) or target/test-classes (test-only AARs);
#   2. aapt: app res + every AAR's res -> R.java for the app package and every library package
#      (--extra-packages), and the binary resource package resources.ap_ that Robolectric reads;
#   3. com/android/tools/test_config.properties: tells Robolectric where the .ap_ and manifest are;
#   4. the source root both compilers read: src/main/java and stubs/java less the files on
#      build/staged-out.txt, and the kotlinx.android.synthetic accessors made from res/layout.
# Usage: android-prep.sh TARGET_DIR APP_PACKAGE FRAMEWORK_RES_APK [EXTRA_R_PACKAGES a.b:c.d]
set -euo pipefail
TARGET=$1; PKG=$2; FRAMEWORK=$3; EXTRA_R=${4:-}
BASE=$(cd "$(dirname "$0")/.." && pwd)
command -v aapt >/dev/null || { echo "aapt missing: run ./setup.sh first" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: run ./setup.sh first" >&2; exit 1; }

AARS=$TARGET/aar-files
TESTAARS=$TARGET/aar-files-test
X=$TARGET/aar
rm -rf "$X"; mkdir -p "$X" "$TARGET/classes" "$TARGET/test-classes"

# 1. jetify
JET=$TARGET/jetified; mkdir -p "$JET"
for aar in "$AARS"/com.alibaba.arouter-api-*.aar "$AARS"/com.alibaba.android.vlayout-*.aar; do
  [ -f "$aar" ] || continue
  out=$JET/$(basename "$aar")
  [ "$out" -nt "$aar" ] || java -cp "$TARGET/jetifier-lib/*" "$BASE/build/Jetify.java" "$aar" "$out"
  cp "$out" "$aar"
done

res_dirs=(); pkgs=()
for aar in "$AARS"/*.aar; do
  name=$(basename "$aar" .aar)
  d=$X/$name; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  dest=$TARGET/classes
  [ -f "$TESTAARS/$name.aar" ] && dest=$TARGET/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$dest"
  done
  [ "$dest" = "$TARGET/test-classes" ] && continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AAR values were merged by AGP for aapt2; aapt (v1) with API-29 framework-res rejects some forms
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<attr name="android:lStar"( */)?>#<attr name="android_lStar" format="float"/>#g' {} +
    res_dirs+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done

# 2. aapt
GEN=$TARGET/generated-sources/aapt
rm -rf "$GEN"; mkdir -p "$GEN"
[ -n "$EXTRA_R" ] && pkgs+=(${EXTRA_R//:/ })
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_dirs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  --custom-package "$PKG" --extra-packages "$extra" \
  -J "$GEN" \
  -F "$TARGET/resources.ap_"

# 3. Robolectric
CFG=$TARGET/robolectric-config/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$PKG
PROPS

# 4. sources
python3 "$BASE/build/sources.py" "$BASE" "$TARGET/generated-sources" "$PKG"
echo "android-prep: $(ls "$AARS" | wc -l) AARs; R for $PKG + $extra"
