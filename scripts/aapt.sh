#!/usr/bin/env bash
# aapt.sh AARS_DIR MANIFEST RES_DIR SRC_DIR BUILT_SRC_DIR BUILD_DIR FRAMEWORK_APK EXTRA_PACKAGES [ASSETS_DIR]
# 1. unzips res/ + AndroidManifest.xml of every AAR in AARS_DIR into BUILD_DIR/aar-res/<aar>/
# 2. pins the app's ids (scripts/public_ids.py reads them from the tree's R and AppResources
#    holders) -> values/public.xml
# 3. aapt package: app res (+ public.xml) first, then each AAR's res as auto-added overlays;
#    R.java for every AAR package and for the app packages in EXTRA_PACKAGES (a:b:c) into
#    BUILD_DIR/generated-sources/aapt (also as R_2, the name the decompiled code gives R where two
#    R classes met in one file); binary resources into BUILD_DIR/android/resources.ap_.
#    A package whose R.java the build compiles (BUILT_SRC_DIR) keeps that R (its ids are the pinned ones).
# 4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
aars=$1 manifest=$2 res=$3 src=$4 built=$5 build=$6 framework=$7 own=$8 assets=${9:-}
here=$(cd "$(dirname "$0")" && pwd)
out=$build/android gen=$build/generated-sources/aapt
mkdir -p "$out" "$gen" "$build/aar-res"

# 1. AAR resources (redo only when the set of AARs changed)
stamp=$build/aar-res/.stamp sig="R.txt $(ls "$aars")"
if [ ! -f "$stamp" ] || [ "$sig" != "$(cat "$stamp")" ]; then
  rm -rf "$build/aar-res"; mkdir -p "$build/aar-res"
  for aar in "$aars"/*.aar; do
    d=$build/aar-res/$(basename "$aar" .aar); mkdir -p "$d"
    unzip -qo "$aar" 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  done
  # aapt (v1) fixups of aapt2-era AAR values: <id name=x/> shorthand, and re-declared formats of
  # framework attrs inside declare-styleable ("Attribute android:translationX has already been defined")
  find "$build/aar-res" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  # newer AndroidX/Material (compileSdk >= 31) vs. an API-29 framework-res: drop resource dirs
  # qualified -v30 and up, <attr name="android:lStar"/>, inline aapt2 <macro>s
  find "$build/aar-res" -mindepth 3 -maxdepth 3 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
  find "$build/aar-res" -path '*/res/values*' -name '*.xml' -exec sed -i -E -e '/<attr name="android:lStar"\/>/d' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#' {} +
  macros=$(find "$build/aar-res" -path '*/res/values*' -name '*.xml' -exec grep -h '<macro name=' {} + || true)
  if [ -n "$macros" ]; then
    printf '%s\n' "$macros" | perl -ne 'print "$1\t$2\n" if m#<macro name="([^"]+)">([^<]*)</macro>#' > "$build/aar-res/macros.tsv"
    find "$build/aar-res" -path '*/res/*' -name '*.xml' -exec perl -i -e '
      open(M, "<", shift) or die; %m = map { chomp; split /\t/ } <M>; close M;
      while (<>) { next if m#<macro name=#; 1 while s#\@macro/([A-Za-z0-9_.]+)#$m{$1}#g; print }' "$build/aar-res/macros.tsv" {} +
  fi
  # aapt (v1) rejects forward references "@id/x" to an id first declared later ("@+id/x")
  find "$build/aar-res" \( -path '*/res/layout*' -o -path '*/res/xml*' \) -name '*.xml' \
    -exec sed -i 's#"@id/#"@+id/#g' {} +
  echo "$sig" > "$stamp"
fi

# 2. app res + generated public.xml in one base dir (aapt wants <public> in the base res, not an overlay)
rm -rf "$out/res"; mkdir -p "$out/res/values"; [ -d "$res" ] && cp -a "$res/." "$out/res/"
find "$out/res" \( -path '*/layout*' -o -path '*/xml*' -o -path '*/menu*' \) -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
python3 "$here/public_ids.py" "$src" > "$out/res/values/public.xml"
# aapt (v1) wants attr as the first type (0x01), the tree has anim there: link with the two swapped
python3 "$here/swap_types.py" 01 04 "$out/res/values/public.xml"

# 3. aapt
args=() pkgs=()
for d in "$build"/aar-res/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" $(tr ':' '\n' <<< "$own") | sort -u | paste -sd:)
assetargs=(); [ -n "$assets" ] && [ -d "$assets" ] && assetargs=(-A "$assets")
# aapt v1 refuses asset names outside ASCII: it gets a copy without them, and they go into the
# package under their own names after it (step 3's end)
rm -rf "$out/assets"
if [ -n "${assetargs[*]}" ] && [ -n "$(LC_ALL=C find "$assets" -type f -name '*[! -~]*')" ]; then
  cp -r "$assets" "$out/assets"; LC_ALL=C find "$out/assets" -type f -name '*[! -~]*' -delete
  assetargs=(-A "$out/assets")
fi
rm -rf "$gen"; mkdir -p "$gen"
run_aapt() {
  aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$manifest" -I "$framework" -S "$out/res" "${args[@]}" "${assetargs[@]}" \
    --extra-packages "$extra" -J "$gen" -F "$out/resources.ap_" 2> "$out/aapt.err"
}
if ! run_aapt; then
  # ids pinned by the tree but with no resource in res/ fail with "Public symbol T/N declared here
  # is not defined": drop those <public> lines and link once more
  grep -o 'Public symbol [^ ]* declared here is not defined' "$out/aapt.err" | cut -d' ' -f3 | sort -u > "$out/undefined.txt" || true
  if [ ! -s "$out/undefined.txt" ]; then cat "$out/aapt.err" >&2; exit 1; fi
  echo "aapt.sh: $(wc -l < "$out/undefined.txt") ids that the tree pins have no resource (see $out/undefined.txt)" >&2
  awk -F'"' 'NR == FNR { bad[$0] = 1; next } !(($2 "/" $4) in bad)' "$out/undefined.txt" "$out/res/values/public.xml" > "$out/public.tmp"
  mv "$out/public.tmp" "$out/res/values/public.xml"
  run_aapt || { cat "$out/aapt.err" >&2; exit 1; }
fi
python3 "$here/swap_types.py" 01 04 "$out/resources.ap_" $(find "$gen" -name R.java)
if [ -d "$out/assets" ]; then
  (cd "$assets/.." && LC_ALL=C find "$(basename "$assets")" -type f -name '*[! -~]*' -print0 |
    xargs -0 -r python3 -c 'import sys, zipfile; z = zipfile.ZipFile(sys.argv[1], "a"); [z.write(f, "assets/" + f.split("/", 1)[1]) for f in sys.argv[2:]]; z.close()' "$out/resources.ap_")
fi
# aapt v1 knows no android:lStar (API 31), so ColorStateListItem has no android_lStar index, which
# the compat color inflater reads (RadioButton, CheckBox tints): point it at the app attribute lStar
for r in $(grep -rl 'ColorStateListItem_lStar = ' "$gen"); do
  grep -q 'ColorStateListItem_android_lStar' "$r" ||
    sed -i -E 's/^( *)public static int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static int ColorStateListItem_android_lStar = \2;/' "$r"
done
# each library package keeps only its own names (the AAR's R.txt), as the Android build gives it
app=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)
python3 "$here/lean_r.py" "$gen" "$app" "$build/aar-res"
# a package whose R is in the tree keeps it; the app's own packages also get R_2
for r in $(cd "$gen" && find . -name R.java | sed 's|^\./||'); do
  if [ -e "$built/$r" ]; then rm -f "$gen/$r"; fi
done
for p in $(tr ':' '\n' <<< "$own"); do
  r=$gen/${p//.//}/R.java
  [ -f "$r" ] && sed -e 's/^public final class R {/public final class R_2 {/' "$r" > "${r%R.java}R_2.java"
done

# 4. Robolectric build-system config
cfg=$build/generated-test-resources/android/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$(readlink -f "$manifest")
android_custom_package=$app
PROPS
