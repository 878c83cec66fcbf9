#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# copy-dependencies put every AAR into target/aars/{main,test}/ (main = compile+runtime scope).
#  1. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (main AARs) or
#     target/test-classes (test-only AARs), so javac and surefire see them; an AAR still built on
#     the old support library (android.support.*) is first rewritten to androidx with jarjar
#     (tools/support-to-androidx.rules), its layouts too;
#  2. runs aapt: app res + every AAR res -> R.java for the app package and every AAR package,
#     and the binary resources apk that Robolectric loads;
#  3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
# usage: android-res.sh <basedir> <app-package> <framework-jar-or-apk for aapt -I>
set -euo pipefail
BASE=$1; PKG=$2; FRAMEWORK=$3
T=$BASE/target
AARS=$T/aars
GEN=$T/generated-sources/r
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt" >&2; exit 1; }

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN"

# explode each AAR into target/aars/x/<main|test>/<name>/
for kind in main test; do
  rm -rf "$AARS/x/$kind"; mkdir -p "$AARS/x/$kind"
  for a in "$AARS/$kind"/*.aar; do
    [ -f "$a" ] || continue
    n=$(basename "$a" .aar); mkdir -p "$AARS/x/$kind/$n"
    unzip -qo "$a" -d "$AARS/x/$kind/$n" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
  done
done

# aapt (v1) rejects two things aapt2 accepts in AAR values files; rewrite them:
#  <id name="x"/>                          -> <item type="id" name="x"/>
#  <attr format="..." name="android:x"/>   -> <attr name="android:x"/>  (no re-format of framework attrs)
for v in "$AARS"/x/main/*/res/values*/*.xml; do
  [ -f "$v" ] || continue
  sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e '/<attr[^>]*name="android:/s# format="[^"]*"##' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' "$v"
done

# aapt (v1) wants an id declared before a layout refers to it: declare it where it is named
for v in "$AARS"/x/main/*/res/layout*/*.xml; do
  [ -f "$v" ] && sed -i 's#"@id/#"@+id/#g' "$v"
done

# aapt (v1) knows no <macro>: put each macro's value where it is used (@macro/x), then drop them
for d in "$AARS"/x/main/*/res; do
  grep -q '<macro' "$d"/values/*.xml 2>/dev/null || continue
  perl -e 'undef $/; my %m; my @f = glob("$ARGV[0]/*/*.xml");
    for (@f) { open my $h, "<", $_ or die; my $s = <$h>; $m{$1} = $2 while $s =~ m#<macro name="([^"]+)">([^<]*)</macro>#g }
    for my $f (@f) { open my $h, "<", $f or die; my $s = <$h>; my $o = $s; $s =~ s#\s*<macro name="[^"]+">[^<]*</macro>##g;
      1 while $s =~ s#\@macro/([A-Za-z0-9_]+)#$m{$1}#g; if ($s ne $o) { open my $w, ">", $f or die; print $w $s } }' "$d"
done

# old support library -> androidx (classes with jarjar, layouts with sed)
for d in "$AARS"/x/main/*/; do
  [ -f "$d/classes.jar" ] || continue
  [ "$(unzip -p "$d/classes.jar" | grep -ca 'android/support/annotation/' || true)" != 0 ] || continue
  java -jar "$T/framework/jarjar.jar" process "$BASE/tools/support-to-androidx.rules" "$d/classes.jar" "$d/jetified.jar"
  mv "$d/jetified.jar" "$d/classes.jar"
  grep -rl 'android\.support\.v7\.widget\.RecyclerView' "$d/res" 2>/dev/null | xargs -r sed -i 's#android\.support\.v7\.widget\.RecyclerView#androidx.recyclerview.widget.RecyclerView#g' || true
done

unpack_classes() { # dir-of-exploded-aars dest
  local src=$1 dest=$2 d j
  [ -d "$src" ] || return 0
  for d in "$src"/*/; do
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$dest" -x 'META-INF/*' >/dev/null 2>&1
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$dest" -x 'META-INF/*' >/dev/null 2>&1; done
  done
  return 0
}
unpack_classes "$AARS/x/main" "$T/classes"
unpack_classes "$AARS/x/test" "$T/test-classes"

# -S order = priority: app first, then the AARs
args=(-S "$BASE/src/main/res")
pkgs=()
for d in "$AARS"/x/main/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # an AAR needs its own R class when it has res/ or a non-empty R.txt (ids of its deps' res)
  [ -n "$p" ] && { [ -d "$d/res" ] || [ -s "$d/R.txt" ]; } && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$PKG" | paste -sd: -)

# the libraries' components (Firebase registrars, Dexter's activity, ...) join the app's manifest
python3 "$BASE/tools/merge-manifests.py" "$BASE/src/main/AndroidManifest.xml" "$T/AndroidManifest.xml" "$PKG" "$AARS"/x/main/*/AndroidManifest.xml

rm -rf "$GEN"; mkdir -p "$GEN"
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$T/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --custom-package "$PKG" --extra-packages "$extra" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-res: R for $PKG + ${#pkgs[@]} library packages, $T/resources.ap_"
