#!/usr/bin/env bash
# sources.sh SRC_DIR EXCLUDED_LIST OUT_DIR
# Links every .kt/.java file under SRC_DIR into OUT_DIR (same relative path), except the paths that
# EXCLUDED_LIST names (one path a line, relative to SRC_DIR; a path ending in / names a folder;
# text after # is a comment). Prints how many of the first commit's source files the build compiles.
set -euo pipefail
src=$(cd "$1" && pwd) list=$2 out=$3
first=e345cf92cd21ad4df7ae638538a462fd0fae0083
rm -rf "$out"; mkdir -p "$out"
cd "$src"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort > "$out.all"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$list" | sort -u > "$out.excluded"
awk 'NR == FNR { if ($0 ~ /\/$/) dirs[++n] = $0; else ex[$0] = 1; next }
     { if ($0 in ex) next; for (i = 1; i <= n; i++) if (index($0, dirs[i]) == 1) next; print }' \
  "$out.excluded" "$out.all" > "$out.included"
while IFS= read -r f; do
  mkdir -p "$out/$(dirname "$f")"; ln -s "$src/$f" "$out/$f"
done < "$out.included"
top=$(git -C "$src" rev-parse --show-toplevel 2>/dev/null || true)
if [ -n "$top" ] && git -C "$top" cat-file -e "$first^{commit}" 2>/dev/null; then
  rel=${src#"$top"/}
  git -C "$top" ls-tree -r --name-only "$first" -- "$rel" | sed "s|^$rel/||" | grep -E '\.(kt|java)$' > "$out.first"
  total=$(wc -l < "$out.first")
  built=$(grep -cxFf "$out.included" "$out.first" || true)
  merged=$(grep -vxFf "$out.all" "$out.first" | wc -l)
  echo "sources.sh: compiling $(wc -l < "$out.included") files; of the first commit's $total source files $((built + merged)) are compiled ($built as they stand, $merged joined into other files or renamed)"
else
  echo "sources.sh: compiling $(wc -l < "$out.included") files (the first commit is not in this clone: no count against it)"
fi
