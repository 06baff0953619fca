#!/usr/bin/env bash
# aars (target/aars) -> classes into target/classes; aapt -> R.java (app + library packages) + target/app.ap_
# usage: android-res.sh <basedir> <builddir> <framework-res.apk>
set -euo pipefail
B=$1 T=$2 FW=$3
AARS=$T/aars X=$T/aar-x GEN=$T/generated-sources/r CLS=$T/classes
rm -rf "$GEN"; mkdir -p "$X" "$GEN" "$CLS"
S=() PKGS=(com.luck.picture.lib in.srain.cube.views.ptr)
for a in "$AARS"/*.aar; do
  [ -e "$a" ] || continue
  d=$X/$(basename "$a" .aar)
  if [ ! -f "$d.stamp" ] || [ "$a" -nt "$d.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$a")
    # aapt (v1) does not know aapt2's <id name=".."/> nor attrs newer than the
    # API 29 framework-res.apk (android:lStar is API 31): rewrite / drop them.
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"[[:space:]]*\/>/d' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"[[:space:]]*/>#<attr name="\1"/>#g' {} +
      # aapt (v1) wants ids referenced before their declaration made with @+id
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d.stamp"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$CLS" && jar xf "$j")
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S+=(-S "$d/res"); fi
  # library code reads <its package>.R at run time; R.txt lists what it needs
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
rm -f "$CLS"/META-INF/MANIFEST.MF
EXTRA=(--extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)")
ASSETS=()
if [ -d "$B/src/main/assets" ]; then ASSETS=(-A "$B/src/main/assets"); fi
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${S[@]}" \
  "${ASSETS[@]}" -I "$FW" -J "$GEN" "${EXTRA[@]}" -F "$T/app.ap_"
python3 "$B/src/build/lstar.py" "$GEN"
