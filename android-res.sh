#!/bin/sh
# Called by Maven (exec-maven-plugin, phase generate-sources) from the project dir, after
# maven-dependency-plugin:copy has put every AAR into target/aars/.
#  1. unpacks each AAR; its classes.jar (and libs/*.jar) go into target/classes, so that javac,
#     surefire and Robolectric all see them without further class-path plumbing;
#  2. runs aapt (v1) over the app res + every AAR's res, making R.java for the app package and
#     (--extra-packages) for every library package that has resources, plus EXTRA_R_PACKAGES;
#  3. compiles those R.java into target/classes;
#  4. writes com/android/tools/test_config.properties so Robolectric loads the resources APK.
set -e
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
EXTRA_R_PACKAGES="com.callario.lib_component:com.dorverel.app.assets:com.dorverel.app.lib_base:com.dorverel.app.lib_common_ui:com.dorverel.app.lib_login:com.dorverel.app.mall:com.dorverel.lib_mine"   # module R classes the code uses
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target
APK=$T/resources.ap_
# up to date? (second run of mvn test)
if [ -f "$APK" ] && [ "$APK" -nt pom.xml ] && [ "$APK" -nt "$0" ] &&
   [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer "$APK" 2>/dev/null)" ]; then exit 0; fi

# R ids are inlined into compiled classes, so start target/classes and test-classes afresh
rm -rf $T/aar $T/r-gen $T/classes $T/test-classes; mkdir -p $T/aar $T/r-gen $T/classes
RES=""; PKGS="$EXTRA_R_PACKAGES"
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ]; then
    RES="$RES -S $d/res"
    # aapt2-only syntax that aapt v1 rejects: <id name=".."/>, a format on a redeclared android:
    # attr, and @id/x used in a layout before the @+id/x that declares it
    find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name="/<item type="id" name="/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/"@id\//"@+id\//g' {} +
  fi
  if grep -q '^int' "$d/R.txt" 2>/dev/null; then
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
  fi
done
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res $RES $ASSETS \
  --extra-packages "$PKGS" -J $T/r-gen -F "$APK"
javac -nowarn -d $T/classes $(find $T/r-gen -name R.java)

mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$APK
PROPS
