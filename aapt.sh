#!/bin/bash
# Unpacks the AAR dependencies: their classes go into target/classes, their resources are
# compiled with the app's by aapt, which writes R for the app and for each library package.
set -e
t=target; mkdir -p $t/aar $t/classes $t/generated-sources/r
pkgs=(); res=()
for a in $t/aars/*.aar; do
  n=$(basename $a .aar); d=$t/aar/$n
  rm -rf $d; mkdir -p $d; (cd $d && jar xf ../../aars/$n.aar)
  [ -f $d/classes.jar ] && (cd $t/classes && jar xf ../aar/$n/classes.jar)
  for l in $d/libs/*.jar; do [ -f $l ] && (cd $t/classes && jar xf ../../$l); done
  case $n in androidx.*) continue;; esac  # classes only: its resources clash with the support library's
  [ -d $d/res ] && [ -n "$(ls $d/res)" ] && res+=(-S $d/res) && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
rm -rf $t/classes/META-INF
extra=$(IFS=:; echo "${pkgs[*]}")
# The app's assets, with the prepackaged database made from its .sql, go into the resource APK.
rm -rf $t/assets; cp -r src/main/assets $t/assets
sqlite3 $t/assets/database/learn_afrikaans.db < src/main/assets/database/learn_afrikaans.sql
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A $t/assets -J $t/generated-sources/r \
  -F $t/resources.ap_ ${extra:+--extra-packages $extra}
# The app keeps its own com.pelneto.sample.Manifest in src/main/java.
rm -f $t/generated-sources/r/com/pelneto/sample/Manifest.java
