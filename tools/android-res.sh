#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied into target/aar-main and
# target/aar-test into something javac/surefire and Robolectric can use:
#   1. classes.jar + libs/*.jar of each AAR  -> target/classes (test AARs -> target/test-classes)
#   2. aapt over app res + every AAR's res    -> target/generated-sources/r (R.java for the app
#      package and for every library package with an R.txt) and target/resources.ap_
#      (assets of the app, of every AAR and of the 3dmap jar merged into target/merged-assets, passed as -A)
#   3. com/android/tools/test_config.properties (read by Robolectric) -> target/test-classes
# Usage: android-res.sh <project.basedir> <project.build.directory>
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "android-res.sh: '$tool' missing (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

mkdir -p "$OUT/classes" "$OUT/test-classes" "$OUT/aars"
extract() {  # $1 = dir of copied .aar files, $2 = where their classes go
  local aar name dir jar
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$OUT/aars/$name"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    echo "$dir"
  done
}
MAIN_AARS=$(extract "$OUT/aar-main" "$OUT/classes")
extract "$OUT/aar-test" "$OUT/test-classes" >/dev/null

# -S: app first (first match wins), then each AAR that has res/.
# --extra-packages: every AAR whose R.txt is non-empty gets its own copy of R.
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for dir in $MAIN_AARS; do
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

# Assets: app's src/main/assets first, then each AAR's and the 3dmap jar's assets/ (aapt takes one -A dir).
ASSETS="$OUT/merged-assets"
rm -rf "$ASSETS"; mkdir -p "$ASSETS"
for dir in $MAIN_AARS "$OUT/jar-assets"; do
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$ASSETS/"
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"

GEN="$OUT/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" \
  -A "$ASSETS" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.selvorio
PROPS
