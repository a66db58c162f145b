#!/usr/bin/env bash
# aar-classes.sh AARS_DIR OUT_DIR
# Unzips classes.jar and libs/*.jar of every AAR in AARS_DIR into OUT_DIR (a jar module's
# target/classes), and points the few classes still built on android.support at AndroidX
# (jetify.py). Skips the work when the set of AAR file names (= versions) is unchanged.
set -euo pipefail
aars=$1 out=$2 stamp=$2/.aar-classes.stamp
mkdir -p "$out"
sig="jetified $(ls "$aars")"
if [ -f "$stamp" ] && [ "$sig" = "$(cat "$stamp")" ]; then exit 0; fi
find "$out" -mindepth 1 -delete   # no stale classes from a previous version set
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
for aar in "$aars"/*.aar; do
  d=$tmp/$(basename "$aar" .aar); mkdir -p "$d"
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' -d "$d" 2>/dev/null || true   # some AARs have no libs/
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d "$out" || [ $? -eq 1 ]; }   # 1: warnings only (an empty classes.jar)
  done
done
python3 "$(dirname "$0")/jetify.py" "$out"
echo "$sig" > "$stamp"
