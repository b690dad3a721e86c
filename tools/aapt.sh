#!/usr/bin/env bash
# usage: aapt.sh unpack|link BASEDIR TARGETDIR
#  unpack (generate-sources): unzip target/aar-files/*.aar -> target/aars/<g.a-v>/, patch aapt2-only res syntax,
#          aar classes.jar -> target/classes
#  link   (process-sources): aapt v1 -> app R.java + app.ap_ + R.txt; per-aar R.java filtered by the aar R.txt;
#          robolectric com/android/tools/test_config.properties
set -euo pipefail
MODE=$1; BASE=$2; OUT=$3
AARS=$OUT/aars
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)

if [ "$MODE" = unpack ]; then
  mkdir -p "$AARS"
  for f in "$OUT"/aar-files/*.aar; do
    d="$AARS/$(basename "$f" .aar)"
    [ -d "$d" ] && [ ! "$f" -nt "$d" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    [ -d "$d/res" ] || continue
    # aapt2-isms that aapt v1 rejects:
    #  <id name="x"/>                      -> <item type="id" name="x"/>   (lifecycle, savedstate)
    #  <attr format=".." name="android:x"/> -> <attr name="android:x"/>    (constraintlayout 2.x styleables)
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
    #  forward references "@id/x" in layouts (material 1.4 timepicker) -> "@+id/x"
    find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  done
  # aar classes -> target/classes: build.outputDirectory is on the compile AND test classpath of kotlinc,
  # javac and surefire. (A system-scoped jar can't work: Maven resolves it before this script runs.)
  mkdir -p "$OUT/classes"
  for j in "$AARS"/*/classes.jar "$AARS"/*/libs/*.jar; do
    [ -f "$j" ] || continue
    # keep META-INF/*.kotlin_module (kotlinc needs them); rc 11 = "excluded name not present"
    unzip -qo "$j" -d "$OUT/classes" -x 'META-INF/MANIFEST.MF' >/dev/null 2>&1 || [ $? -eq 11 ]
  done
  exit 0
fi

# ---- link ----
RES_ARGS=(-S "$BASE/src/main/res")
for d in "$AARS"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
done
rm -rf "$OUT/generated-sources/r" "$OUT/r-txt"; mkdir -p "$OUT/generated-sources/r" "$OUT/r-txt"
mkdir -p "$OUT/merged-assets"
for a in "$AARS"/*/assets; do [ -d "$a" ] && cp -r "$a"/. "$OUT/merged-assets/"; done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets"/. "$OUT/merged-assets/"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" -I "$FW" -A "$OUT/merged-assets" \
  -J "$OUT/generated-sources/r" --output-text-symbols "$OUT/r-txt" -F "$OUT/app.ap_"
# R class per aar package holding only that aar's own symbols (its R.txt), ids taken from the app's R.txt
# (what AGP does; --extra-packages would instead copy the full ~5k-field R into every package: 84 MB of source).
N=0
for d in "$AARS"/*/; do
  [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ "$pkg" = "$APP_PKG" ] && continue
  dir="$OUT/generated-sources/r/${pkg//.//}"; mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; kind[k] = $1; next }
    { k = $2 " " $3
      if (!(k in val)) { miss++; next }   # symbol from an older dep version, absent from the merged res
      if (!($2 in seen)) { seen[$2] = 1; types[++nt] = $2 }
      body[$2] = body[$2] "    public static final " kind[k] " " $3 " = " val[k] ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (i = 1; i <= nt; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
          print "}"
          if (miss) printf "aapt.sh: %s: %d R.txt symbols not in merged resources (skipped)\n", pkg, miss > "/dev/stderr" }' "$OUT/r-txt/R.txt" "$d/R.txt" > "$dir/R.java"
  N=$((N+1))
done
TC=$OUT/generated-test-resources/robolectric/com/android/tools
mkdir -p "$TC"
cat > "$TC/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/app.ap_
android_merged_assets=$OUT/merged-assets
android_custom_package=$APP_PKG
P
echo "aapt.sh: linked app + R classes for $N aar packages"
