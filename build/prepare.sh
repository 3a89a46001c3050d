#!/usr/bin/env bash
# Prepares the Android side of the Maven build (generate-sources):
# unpacks the AARs onto the class path, links the resources with Debian's aapt into R and
# target/app.ap_, and gathers the sources (src/main/java + stubs/lib) less build/left-out.txt.
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
T=${2:-target}
X=$T/aar-x
mkdir -p $T/classes $X

# 1. AARs: classes.jar and libs/*.jar into target/classes; a changed AAR list empties it first.
list=$(cd $T/aars && ls *.aar | sort)
if [ "$list" != "$(cat $T/aars.list 2>/dev/null)" ]; then
  rm -rf $T/classes $X; mkdir -p $T/classes $X
  for a in $list; do
    d=$X/${a%.aar}; mkdir -p $d; unzip -qo $T/aars/$a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes || true; done
    if [ -d $d/res ]; then
      find $d/res -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
      find $d/res -name '*.xml' -exec perl -0pi -e '
        s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{(<attr name="android:[^"]+")\s+format="[^"]*"}{$1}g;
        s{<attr\s+format="[^"]*"\s+(name="android:[^"]+")}{<attr $1}g;
        s{<dimen name="([^"]+)">([0-9.]+%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;' {} +
      find $d/res -path '*/layout*' -name '*.xml' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
    fi
  done
  find $T/classes -name module-info.class -delete
  rm -f $T/classes/META-INF/*.SF $T/classes/META-INF/*.RSA $T/classes/META-INF/*.DSA
  echo "$list" > $T/aars.list
fi

# 2. Resources: one aapt link for the app and every AAR.
gen=$T/generated-sources/r; rm -rf $gen; mkdir -p $gen
args=()
for d in $X/*/; do [ -d $d/res ] && args+=(-S $d/res); done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${args[@]}" "${assets[@]}" -I "$FRAMEWORK_RES" -J $gen -F $T/app.ap_
app=$gen/com/talvalix/R.java
perl -pi -e 's/public static final class (\w+)/public static class $1/' $app
types=$(grep -oE 'public static class \w+' $app | awk '{print $4}')
pkgs=$( (for d in $X/*/; do [ -f $d/AndroidManifest.xml ] && grep -oE 'package="[^"]+"' $d/AndroidManifest.xml | cut -d'"' -f2; done
        echo com.zalvora com.order com.elrara com.login com.user com.message com.common.zxing com.coder.zzq.smartshow.toast) | sort -u)
for p in $pkgs; do
  [ "$p" = com.talvalix ] && continue
  f=$gen/${p//.//}/R.java; mkdir -p $(dirname $f)
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends com.talvalix.R.$t {}"; done
    echo "}"; } > $f
done

# 3. Sources: src/main/java, stubs/lib and R, less the files the left-out list names.
src=$T/src-main; rm -rf $src; mkdir -p $src
cp -r src/main/java/. $src/
[ -d stubs/lib ] && cp -r stubs/lib/. $src/
cp -r $gen/. $src/
{ grep -vE '^\s*(#|$)' build/left-out.txt || true; } | while read -r f; do rm -f "$src/$f"; done

# 4. Robolectric reads the linked resources and the manifest.
cfg=$T/test-classes/com/android/tools; mkdir -p $cfg
root=$(pwd)
cat > $cfg/test_config.properties <<P
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$(cd $T && pwd)/app.ap_
android_custom_package=com.talvalix
P
