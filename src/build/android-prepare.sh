#!/usr/bin/env bash
# Expands the AAR dependencies and compiles Android resources with Debian's aapt (v1).
# Run by exec-maven-plugin in generate-sources (see pom.xml), after
# dependency:build-classpath has written the two ordered AAR lists.
#
#   $1 basedir   $2 build dir (target)   $3 local Maven repo   $4 framework-res.apk (API 29)
#
# Produces:
#   target/classes/               classes.jar + libs/*.jar of every compile/runtime AAR
#                                 (the output dir is on kotlinc's, javac's and surefire's classpath)
#   target/test-classes/          the same for test-only AARs (androidx.test:monitor ...)
#   target/aar/<group.artifact>/  each AAR unpacked (res/ patched for aapt 1, AndroidManifest.xml, R.txt)
#   target/merged-assets/         src/main/assets + AAR assets (app first)
#   target/resources.ap_          binary resources: resources.arsc, compiled XML, AndroidManifest.xml
#   target/R.txt                  all symbols of the merged resource table
#   target/generated-sources/r/   R.java of the app (all symbols) and of every AAR package
#                                 (only the symbols listed in that AAR's R.txt, same ids)
set -euo pipefail

basedir=$1; build=$2; repo=$3; framework=$4
main_list=$build/aar-main.txt   # compile+runtime scope, Maven order (a dependent before its deps)
test_list=$build/aar-test.txt   # test-only scope
aar_dir=$build/aar
r_dir=$build/generated-sources/r
assets=$build/merged-assets

command -v aapt  >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$framework" ] || { echo "missing $framework: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$aar_dir" "$r_dir" "$assets" "$build/R.txt"
mkdir -p "$aar_dir" "$r_dir" "$assets" "$build/classes" "$build/test-classes"
if [ -d "$basedir/src/main/assets" ]; then cp -r "$basedir/src/main/assets/." "$assets/"; fi

# build-classpath writes one line with ':' between entries
read_list() { if [ -s "$1" ]; then tr ':' '\n' < "$1" | grep -v '^$' || true; fi; }

res_args=(-S "$basedir/src/main/res")   # first -S wins on duplicates: app, then AARs in Maven order
declare -A lib_rtxt=()                  # package -> R.txt files of the AARs with that package
declare -A kotlin_module=()             # META-INF/*.kotlin_module -> AAR (a clash would hide top-level functions)

expand() {   # $1 aar file, $2 class output dir, $3 "res" to merge its resources
  local aar=$1 out=$2 rel name d j m pkg
  rel=${aar#"$repo"/}; rel=${rel%/*/*}   # androidx/core/core
  name=${rel//\//.}                      # androidx.core.core
  d=$aar_dir/$name
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    for m in $(unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null || true); do
      if [ -n "${kotlin_module[$m]:-}" ]; then echo "WARNING: $m in ${kotlin_module[$m]} and $name" >&2; fi
      kotlin_module[$m]=$name
    done
    unzip -q -o "$j" -d "$out"
  done
  [ "$3" = res ] || return 0
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$assets/"; fi
  if [ -n "$(find "$d/res" -type f 2>/dev/null | head -1)" ]; then
    # aapt 1 vs. resources written by newer AGP versions:
    #  - <id name="x"/> shorthand is unknown (lifecycle 2.5, savedstate 1.2)      -> <item type="id" .../>
    #  - a format on a framework attr in a declare-styleable is a redefinition
    #    (constraintlayout 2.x: <attr format="dimension" name="android:translationX"/>) -> drop the format
    #  - "@id/x" used above the "@+id/x" that declares it fails (material 1.4)      -> "@+id/x"
    #  - android:lStar (API 31, androidx.core >= 1.8) is unknown to the API-29 framework-res -> dropped
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<attr name="android:lStar"[^>]*/>##g' -e 's#<item name="android:lStar">[^<]*</item>##g' \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i -e 's#"@id/#"@+id/#g' -e 's#android:lStar="[^"]*"##g' {} +
    res_args+=(-S "$d/res")
  fi
  # the library's classes use <its package>.R.<type>.<name> for every symbol in its R.txt
  if [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
    if [ -n "$pkg" ]; then lib_rtxt[$pkg]+="$d/R.txt "; else echo "WARNING: $name: no package in AndroidManifest.xml, no R class" >&2; fi
  fi
}

while read -r f; do expand "$f" "$build/classes" res; done < <(read_list "$main_list")
while read -r f; do expand "$f" "$build/test-classes" no; done < <(read_list "$test_list")

echo "aapt: app + $(( ${#res_args[@]} / 2 - 1 )) AAR res folders"
if [ -d "$basedir/stubs/res" ]; then res_args+=(-S "$basedir/stubs/res"); fi
run_aapt() {
  aapt package -f -m --auto-add-overlay \
    -M "$basedir/src/main/AndroidManifest.xml" \
    -I "$framework" \
    "$@" "${res_args[@]}" \
    -A "$assets" \
    -J "$r_dir" \
    --output-text-symbols "$build" \
    -F "$build/resources.ap_"
}
# The app's R is the tracked src/main/java/com/lanterel/azlpds/R.java: a first pass lists the names the
# resources define, then public.xml pins each of them that R.java names to the id R.java gives it.
run_aapt
public=$build/public-res/values; mkdir -p "$public"
python3 - "$basedir/src/main/java/com/lanterel/azlpds/R.java" "$build/R.txt" > "$public/public.xml" <<'PY'
import re, sys
defined = {tuple(l.split()[1:3]) for l in open(sys.argv[2]) if l.split()[1] != "styleable"}
print('<?xml version="1.0" encoding="utf-8"?>\n<resources>')
for cls, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", open(sys.argv[1]).read(), re.S):
    for name, value in re.findall(r"public static int (\w+) = (0x[0-9a-fA-F]{8});", body):
        if (cls, name) in defined:
            if cls == "id":  # ids made by "@+id/" in layouts count as defined only once declared here
                print('  <item type="id" name="%s" />' % name)
            print('  <public type="%s" name="%s" id="%s" />' % (cls, name, value))
print("</resources>")
PY
run_aapt -S "$build/public-res"
rm -f "$r_dir/com/lanterel/azlpds/R.java"

# R classes of the libraries: what their classes.jar was compiled against (R.txt), ids of the merged table.
for pkg in "${!lib_rtxt[@]}"; do
  out=$r_dir/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    FNR == NR { line[$2 " " $3] = $0; next }            # merged R.txt: "<int|int[]> <type> <name> <value>"
    {
      k = $2 " " $3
      if (k in done) next
      done[k] = 1
      if (!(k in line) && $2 == "styleable" && (m = k) && sub(/_android_lStar$/, "_lStar", m) && (m in line)) {
        split(line[m], f, " "); line[k] = f[1] " " f[2] " " $3 " " f[4]   # API-31 attr dropped for aapt 1: read the app attr
      }
      if (!(k in line)) { missing++; next }
      n = split(line[k], f, " "); v = line[k]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      if (!(f[2] in body)) order[++types] = f[2]
      body[f[2]] = body[f[2]] "    public static final " f[1] " " f[3] " = " v ";\n"
    }
    END {
      printf "/* Generated by android-prepare.sh from R.txt. */\npackage %s;\n\npublic final class R {\n", pkg
      for (i = 1; i <= types; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
      if (missing) printf "note: %s: %d R.txt symbols not in the merged table (skipped)\n", pkg, missing > "/dev/stderr"
    }' "$build/R.txt" ${lib_rtxt[$pkg]} > "$out"
done
echo "R: app + ${#lib_rtxt[@]} library packages"
