set -e
T=target
mkdir -p $T/generated-sources/r $T/classes $T/test-classes $T/aar-x
S=""; P=""
for f in $T/aar/*.aar; do
  d=$T/aar-x/$(basename $f .aar); mkdir -p $d; (cd $d && jar xf "$OLDPWD/$f")
  [ -f "$d/classes.jar" ] && (cd $T/classes && jar xf "$OLDPWD/$d/classes.jar")
  if [ -d "$d/res" ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
for f in $T/aar-test/*.aar; do
  d=$T/aar-x/$(basename $f .aar); mkdir -p $d; (cd $d && jar xf "$OLDPWD/$f")
  [ -f "$d/classes.jar" ] && (cd $T/test-classes && jar xf "$OLDPWD/$d/classes.jar")
done
aapt package -f -m --auto-add-overlay --extra-packages "${P#:}" -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
# The first commit holds com.solrivo.Manifest; aapt's generated copy stays out of the sources.
rm -f $T/generated-sources/r/com/solrivo/Manifest.java
