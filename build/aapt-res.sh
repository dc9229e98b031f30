#!/usr/bin/env bash
# Builds the resource APK (target/aapt/resources.ap_) with Debian's aapt, and the R classes that
# no given R.java holds (xyz.calvevan.R, xyz.calvevan.compose.ui.R); res/values/public.xml pins
# the given ids. AAR resources (unpacked by build/AarTool.java into target/aars) are overlays.
set -euo pipefail
base=$1; out=$2
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
gen=$out/generated-sources/aapt; apt=$out/aapt
rm -rf "$gen" "$apt"
mkdir -p "$gen" "$apt"      # aapt does not create -J / --output-text-symbols dirs
# API 30-35 public android resources missing from the API-29 apk, as a 2nd package 0x01
aapt package -f -x -M "$base/build/fw-supplement/AndroidManifest.xml" \
     -S "$base/build/fw-supplement/res" -F "$apt/fw-supplement.apk"
# app res first (wins), then each AAR's res as auto-added overlay
args=(-S "$base/src/main/res")
for d in "$out"/aars/*/; do [ -d "$d/res" ] && args+=(-S "$d/res"); done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
     -M "$base/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
     -I "$FW" -I "$apt/fw-supplement.apk" \
     --custom-package xyz.calvevan --extra-packages xyz.calvevan.compose.ui \
     -J "$gen" -F "$apt/resources.ap_" --output-text-symbols "$apt" 2> "$apt/aapt.log" \
  || { cat "$apt/aapt.log" >&2; exit 1; }
grep -v 'ResourceType W\|^warning: Package not found for resource #0101' "$apt/aapt.log" >&2 || true
cp "$base/src/main/AndroidManifest.xml" "$apt/AndroidManifest.xml"
echo "aapt: $(grep -c . "$apt/R.txt") symbols"
