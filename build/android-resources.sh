#!/usr/bin/env bash
# Unpacks the AARs, links the app's and their resources with aapt into R (and R2) for every
# module package, puts the AARs' classes on the class paths and writes Robolectric's config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MODULES="com.bravora.modulemain com.dalvafen.modulelogin com.dalvafen.device com.bradelor.moduleperson"
rm -rf "$T/aar" "$T/generated-sources/aapt"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"
res_args=()
libraries=""
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    unzip -qo "$aar" -d "$dir"
    # androidx.test AARs serve only the tests.
    out="$T/classes"
    case "$name" in androidx.test*) out="$T/test-classes" ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d "$out"
    done
    case "$name" in androidx.test*) continue ;; esac
    if [ -d "$dir/res" ]; then
        # aapt 10 does not know these newer forms.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        libraries="$libraries $pkg=$dir/R.txt"
    fi
done
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"
extra=$(echo "$MODULES" | tr ' ' ':')
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I "$FRAMEWORK" -J "$T/generated-sources/aapt" -F "$T/resources.ap_" \
    --output-text-symbols "$T" --extra-packages "$extra"
# Each library's R holds only its own symbols, with the ids of the linked app.
python3 - "$T/R.txt" "$T/generated-sources/aapt" $libraries <<'PY'
import os, sys
linked = {}
for line in open(sys.argv[1]):
    kind, type_, name, value = line.rstrip("\n").split(" ", 3)
    linked[(type_, name)] = (kind, value)
for arg in sys.argv[3:]:
    pkg, rtxt = arg.split("=", 1)
    types = {}
    for line in open(rtxt):
        kind, type_, name, _ = line.split(" ", 3)
        if (type_, name) in linked:
            types.setdefault(type_, []).append((name,) + linked[(type_, name)])
    out = os.path.join(sys.argv[2], *pkg.split("."))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % pkg)
        for type_, fields in types.items():
            f.write("    public static final class %s {\n" % type_)
            for name, kind, value in fields:
                f.write("        public static final %s %s = %s;\n" % (kind, name, value))
            f.write("    }\n")
        f.write("}\n")
PY
for module in $MODULES; do
    dir="$T/generated-sources/aapt/${module//.//}"
    sed -e 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dalvafen.eseecloud30
PROPS
