#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by maven-antrun-plugin in generate-sources):
#  1. unpack every AAR that Maven resolved (the lists come from dependency:build-classpath)
#     and put each AAR's classes.jar (and libs/*.jar) into the class output directory:
#     main AARs -> target/classes, test-only AARs -> target/test-classes;
#  2. compile the app's res/ together with the res/ of every main AAR with Debian's aapt2 (aapt v1 only for
#     the framework attr list) into a resources apk for Robolectric, plus R.java for the app's package (all resources)
#     and one R.java per AAR package holding the symbols of that AAR's R.txt, with the app's
#     ids (what AGP does; aapt's own --extra-packages writes every resource into every R).
# Needs: apt-get install -y aapt android-framework-res   (aapt brings aapt2; and unzip, or a JDK's jar)
# Inputs (environment, set in pom.xml):
#   AAR_LIST_MAIN AAR_LIST_TEST  files holding ':'-separated .aar paths
#   AAR_DIR        where to unpack (AAR_DIR/main/NNN-name, AAR_DIR/test/NNN-name)
#   CLASSES_DIR TEST_CLASSES_DIR
#   MANIFEST APP_RES ASSETS      the app's AndroidManifest.xml, res/ and assets/
#   GEN_DIR OUT_APK FRAMEWORK_RES
set -euo pipefail

die() { echo "aar-aapt.sh: $*" >&2; exit 1; }
for v in AAR_LIST_MAIN AAR_LIST_TEST AAR_DIR CLASSES_DIR TEST_CLASSES_DIR MANIFEST APP_RES ASSETS GEN_DIR OUT_APK FRAMEWORK_RES; do
  [ -n "${!v:-}" ] || die "$v is not set"
done
command -v aapt >/dev/null 2>&1 && command -v aapt2 >/dev/null 2>&1 && [ -f "$FRAMEWORK_RES" ] \
  || die "needs aapt, aapt2 and $FRAMEWORK_RES: apt-get install -y aapt android-framework-res"

# ---- 1. AARs -------------------------------------------------------------------------------

# extract ZIP DIR
extract() {
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$1" -d "$2"
  else
    (cd "$2" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$1")
  fi
}

# unpack_aars LISTFILE DEST CLASSDIR
unpack_aars() {
  local list=$1 dest=$2 classes=$3 n=0 aar dir j
  rm -rf "$dest"
  mkdir -p "$dest" "$classes"
  [ -s "$list" ] || return 0
  local IFS=':'
  for aar in $(cat "$list"); do
    [ -n "$aar" ] || continue
    n=$((n + 1))
    dir=$dest/$(printf '%03d' $n)-$(basename "$aar" .aar)
    extract "$aar" "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && extract "$j" "$classes"
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
  echo "aar-aapt.sh: $n AARs -> $classes"
}

unpack_aars "$AAR_LIST_MAIN" "$AAR_DIR/main" "$CLASSES_DIR"
unpack_aars "$AAR_LIST_TEST" "$AAR_DIR/test" "$TEST_CLASSES_DIR"

# ---- 2. resources --------------------------------------------------------------------------

# aapt2 accepts some values XML that aapt v1 rejects; rewrite those spots in the AARs' res/:
#  <id name="x"/>                             -> <item type="id" name="x"/>
#  <attr format="..." name="android:x"/> in a <declare-styleable> (a use, not a definition)
#                                             -> <attr name="android:x"/>
find "$AAR_DIR/main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'

# aapt2 lets a layout name an id before the line that defines it; aapt v1 wants "@+id/" there
find "$AAR_DIR/main" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#="@id/#="@+id/#g'

# Framework attributes newer than the framework-res.apk that aapt links against (API 29),
# e.g. android:lStar (API 31) in androidx.core >= 1.7: drop them from the AARs' resources;
# the R classes below then point each dropped styleable index Foo_android_x at Foo_x (the
# library's own attribute of that name), so library code that reads it still links.
work=$(dirname "$OUT_APK")
mkdir -p "$work"
aapt dump resources "$FRAMEWORK_RES" \
  | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([^:]*\): flags=0x4.*#\1#p' \
  | sort -u > "$work/framework-attrs.txt"
missing=$(cat "$AAR_DIR"/main/*/res/values*/*.xml 2>/dev/null \
  | grep -oE '<attr name="android:[A-Za-z0-9_]+"' | sed 's/.*android://; s/"$//' | sort -u \
  | comm -23 - "$work/framework-attrs.txt")
for a in $missing; do
  echo "aar-aapt.sh: android:$a is not in $(basename "$FRAMEWORK_RES"): dropped from the AARs' resources"
  find "$AAR_DIR/main" -path '*/res/*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e "s#<attr name=\"android:$a\"[^>]*/>##g" \
    -e "s#[[:space:]]android:$a=\"[^\"]*\"##g"
done

manifest_package() {
  tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'
}

# aapt2 (in Debian's aapt package next to aapt): aapt v1 insists that attr is the first
# resource type, so it cannot give the app's pinned ids (public.xml: anim 0x7f01, attr 0x7f04).
# Each res dir is compiled on its own; the link takes them as overlays, the app's last, so the
# app's res wins where two define the same resource (as the first -S did with aapt v1).
compiled=$work/compiled
rm -rf "$compiled"
mkdir -p "$compiled"
res_args=()
n=0
for d in "$AAR_DIR"/main/*/; do
  [ -d "$d/res" ] || continue
  n=$((n + 1))
  aapt2 compile --dir "${d%/}/res" -o "$compiled/$(printf '%03d' $n).zip" >/dev/null
  res_args+=(-R "$compiled/$(printf '%03d' $n).zip")
done
aapt2 compile --dir "$APP_RES" -o "$compiled/app.zip"
res_args+=(-R "$compiled/app.zip")
asset_args=()
[ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")

rm -rf "$GEN_DIR"
mkdir -p "$GEN_DIR"
aapt2 link --auto-add-overlay \
  --manifest "$MANIFEST" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  --java "$GEN_DIR" \
  --output-text-symbols "$work/R.txt" \
  -o "$OUT_APK"

# R.java for each AAR package with a non-empty R.txt: that AAR's symbols, the app's values
app_package=$(manifest_package "$MANIFEST")
declare -A symbols=()
for d in "$AAR_DIR"/main/*/; do
  [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(manifest_package "$d/AndroidManifest.xml")
  [ -n "$p" ] && [ "$p" != "$app_package" ] && symbols[$p]+="${d}R.txt:"
done
for p in "${!symbols[@]}"; do
  out=$GEN_DIR/${p//.//}/R.java
  mkdir -p "$(dirname "$out")"
  IFS=':' read -r -a files <<< "${symbols[$p]%:}"
  awk -v pkg="$p" '
    FNR == NR {                               # the app R.txt: "int[]|int TYPE NAME VALUE..."
      v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      value[$2 " " $3] = v; kind[$2 " " $3] = $1
      next
    }
    {                                         # an AAR R.txt: the symbols it wants
      key = $2 " " $3
      if (key in seen) next
      seen[key] = 1
      src = key
      if (!(src in value) && $2 == "styleable" && $3 ~ /_android_/) {
        sub(/_android_/, "_", src)            # a dropped android: attribute, see above
      }
      if (!(src in value)) { if (!missing++) example = $2 "." $3; next }  # e.g. in no longer served resources
      if (!($2 in body)) order[++types] = $2
      body[$2] = body[$2] "    public static final " kind[src] " " $3 " = " value[src] ";\n"
    }
    END {
      print "/* Generated by tools/aar-aapt.sh from the AAR R.txt and the app resource ids. */"
      print "package " pkg ";\n\npublic final class R {\n  private R() {}"
      for (i = 1; i <= types; i++) {
        printf "\n  public static final class %s {\n    private %s() {}\n%s  }\n", order[i], order[i], body[order[i]]
      }
      print "}"
      if (missing) printf "aar-aapt.sh: %s.R: %d symbols of the AAR R.txt match no resource here, left out (%s, ...)\n", pkg, missing, example > "/dev/stderr"
    }' "$work/R.txt" "${files[@]}" > "$out"
done

echo "aar-aapt.sh: $(find "$GEN_DIR" -name R.java | wc -l) R.java from $(( ${#res_args[@]} / 2 )) res dirs; $OUT_APK"
