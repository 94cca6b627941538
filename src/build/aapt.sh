#!/usr/bin/env bash
# Unpacks the AARs and compiles Android resources with Debian's aapt (v1) for a Robolectric
# (binary resources) test run.
# Called by exec-maven-plugin in generate-sources:  aapt.sh <basedir> <build dir> <framework-res.apk>
# Inputs : <basedir>/src/main/AndroidManifest.xml, <basedir>/src/main/res,
#          <build dir>/aar-files/{main,test}/*.aar (copied there by maven-dependency-plugin)
# Outputs: <build dir>/aars/<name>/{classes.jar,libs,res,AndroidManifest.xml}, <build dir>/test-aars/<name>/
#          <build dir>/classes/**        <- contents of every main AAR's classes.jar (+ libs/*.jar)
#          <build dir>/test-classes/**   <- contents of every test-only AAR's classes.jar
#          <build dir>/generated-sources/aapt/**/R.java              (app + one R per AAR package)
#          <build dir>/aapt/resources.ap_                             (resource APK read by Robolectric)
#          <build dir>/generated-test-resources/aapt/com/android/tools/test_config.properties
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
OUT=${2:-$BASE/target}; mkdir -p "$OUT"; OUT=$(cd "$OUT" && pwd)
FRAMEWORK=${3:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$OUT/generated-sources/aapt
APK_DIR=$OUT/aapt
CFG_DIR=$OUT/generated-test-resources/aapt/com/android/tools

command -v unzip >/dev/null || { echo "unzip not found: run ./build-setup" >&2; exit 1; }
command -v aapt >/dev/null || { echo "aapt not found: run ./build-setup (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: run ./build-setup" >&2; exit 1; }

# --- 1. unpack AARs (once per AAR file name, i.e. per artifact version) ---
unpack_aars() { # <dir with .aar files> <unpack root> <classes dir>
  local src=$1 root=$2 classes=$3 f name dest rc
  mkdir -p "$root" "$classes"
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar); dest=$root/$name
    [ -f "$dest/.unpacked" ] && continue
    rm -rf "$dest"; mkdir -p "$dest"
    rc=0; unzip -q -o "$f" 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$dest" 2>/dev/null || rc=$?
    [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "unzip $f failed ($rc)" >&2; exit 1; }   # 11 = some pattern absent
    for j in "$dest"/classes.jar "$dest"/libs/*.jar; do
      [ -e "$j" ] || continue
      rc=0; unzip -q -o "$j" -x 'META-INF/*' -d "$classes" 2>/dev/null || rc=$?
      [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "unzip $j failed ($rc)" >&2; exit 1; }
      # Kotlin libraries' top-level functions are found through their META-INF/*.kotlin_module
      rc=0; unzip -q -o "$j" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || rc=$?
      [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "unzip $j failed ($rc)" >&2; exit 1; }
    done
    touch "$dest/.unpacked"
  done
  # drop unpacked AARs that are no longer dependencies (their classes stay until mvn clean)
  for dest in "$root"/*/; do
    [ -e "$dest" ] || continue
    name=$(basename "$dest"); [ -e "$src/$name.aar" ] || rm -rf "$dest"
  done
}
unpack_aars "$OUT/aar-files/main" "$OUT/aars" "$OUT/classes"
unpack_aars "$OUT/aar-files/test" "$OUT/test-aars" "$OUT/test-classes"

# --- 2. aapt ---
res_args=(-S "$BASE/src/main/res")
extra_pkgs=()
# Library resource dirs, in a stable (sorted) order. The app's res/ comes first and so wins.
for aar in $(ls -d "$OUT"/aars/*/ 2>/dev/null | sort); do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n1)
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "${aar%/}/res")
  fi
  # like AGP: an R class for every library that has resources of its own or inherited (non-empty R.txt)
  if [ -d "$aar/res" ] || [ -s "$aar/R.txt" ]; then
    extra_pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${extra_pkgs[*]}")

rm -rf "$GEN" && mkdir -p "$GEN" "$APK_DIR" "$CFG_DIR"
cmd=(aapt package -f -m --auto-add-overlay
  -M "$MANIFEST"
  -I "$FRAMEWORK"
  "${res_args[@]}"
  ${extra:+--extra-packages "$extra"}
  -J "$GEN"
  -F "$APK_DIR/resources.ap_")
[ -z "${AAPT_VERBOSE:-}" ] || echo "${cmd[*]}" >&2
"${cmd[@]}" || { echo "FAILED: ${cmd[*]}" >&2; exit 1; }

pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
cat > "$CFG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK_DIR/resources.ap_
android_custom_package=$pkg
EOF
