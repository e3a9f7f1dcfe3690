#!/usr/bin/env bash
# Links the app's res/ and every library AAR's res/ into one resource table with aapt
# (Debian's aapt 10, against Debian's framework-res.apk), keeping the ids of the
# hand-written R class; writes the R classes of the libraries and Robolectric's config.
# Run from the project root by the build (antrun); arg 1: the package of the app's R class.
set -euo pipefail
PKG=$1
T=target
OUT=$T/android
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FW" ] || {
  echo "android-res.sh: needs aapt and $FW: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

rm -rf "$OUT"; mkdir -p "$OUT/res-app" "$OUT/libs" "$OUT/gen" "$OUT/assets"

# AARs (copied by maven-dependency-plugin): classes.jar and libs/*.jar into the class dirs
for scope in main test; do
  classes=$T/classes; [ $scope = test ] && classes=$T/test-classes
  mkdir -p "$classes"
  for aar in $T/aar/$scope/*.aar; do
    d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$classes"
    done
  done
done

# app res, plus values/public.xml that pins, for every resource that exists in res/, the id of the
# hand-written R.java (decimal ids). A first aapt pass over the app res alone lists what exists.
cp -r src/main/res/. "$OUT/res-app/"
RJAVA=src/main/java/${PKG//.//}/R.java
mkdir -p "$OUT/probe"
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" -S "$OUT/res-app" \
  -J "$OUT/probe" --output-text-symbols "$OUT/probe" >/dev/null
# names with dots (styles, some library-read strings) keep them in res/; R.java has underscores
grep -rhoE '<(style|string|color|item|plurals) [^>]*name="[^"]*\.[^"]*"' "$OUT/res-app" 2>/dev/null \
  | sed -E 's/.*name="([^"]+)".*/\1/' | awk '{ u = $0; gsub(/\./, "_", u); print u, $0 }' > "$OUT/dotted.map" || true
awk -v SYM="$OUT/probe/R.txt" -v STY="$OUT/dotted.map" '
  BEGIN {
    while ((getline l < SYM) > 0) { split(l, f, " "); if (f[1] == "int") have[f[2] "/" f[3]] = 1 }
    while ((getline l < STY) > 0) { split(l, f, " "); dotted[f[1]] = f[2] }
  }
  /static final class [a-z_]+/ { match($0, /class [a-z_]+/); type = substr($0, RSTART + 6, RLENGTH - 6) }
  /static (final )?int [A-Za-z0-9_]+ *= *[0-9]+;/ && type != "styleable" {
    match($0, /int [A-Za-z0-9_]+/); name = substr($0, RSTART + 4, RLENGTH - 4)
    match($0, /= *[0-9]+/); id = substr($0, RSTART, RLENGTH); sub(/= */, "", id)
    if (!((type "/" name) in have)) next
    res = (name in dotted) ? dotted[name] : name
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, res, id + 0 }
' "$RJAVA" > "$OUT/public.body"
mkdir -p "$OUT/res-app/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'; cat "$OUT/public.body"; echo '</resources>'; } \
  > "$OUT/res-app/values/public.xml"

# library res: one -S each (app first: it wins), their packages for --extra-packages
args=(-S "$OUT/res-app"); pkgs=()
for d in $T/aar/main/*/; do
  d=${d%/}
  n=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -n "$p" ] && [ "$p" != "$PKG" ] && pkgs+=("$p")  # no res, no R
    cp -r "$d/res" "$OUT/libs/$n"
    args+=(-S "$OUT/libs/$n")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$OUT/assets/"
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$OUT/assets/"
# aapt 1 knows no <id name=".."/> shorthand (aapt2 does); android:lStar is API 31,
# Debian's framework-res.apk is older and lacks it
grep -rl --include='*.xml' -e '<id ' -e 'android:lStar' "$OUT/libs" | xargs -r sed -i \
  -e 's#<id \([^>]*\)/>#<item type="id" \1/>#g' \
  -e 's#<attr name="android:lStar"/>##g' -e 's#android:lStar="[^"]*"##g'

cp src/main/AndroidManifest.xml "$OUT/AndroidManifest.xml"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" -I "$FW" "${args[@]}" -A "$OUT/assets" \
  --custom-package "$PKG" --extra-packages "$extra" \
  -m -J "$OUT/gen" -F "$OUT/resources.ap_"
# the app's own R is hand-written
rm -f "$OUT/gen/${PKG//.//}/R.java"

# Robolectric reads this from the test class path
mkdir -p $T/test-classes/com/android/tools
A=$(cd "$OUT" && pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$A/AndroidManifest.xml
android_merged_assets=$A/assets
android_resource_apk=$A/resources.ap_
android_custom_package=$PKG
EOF
echo "android-res.sh: $(( ${#args[@]} / 2 )) res dirs, ${#pkgs[@]} library packages, $(wc -l < "$OUT/public.body") pinned ids"
