#!/bin/bash
# Instala Capacitor y las dependencias, enlaza los recursos con aapt, compila y corre la prueba.
set -eu
cd "$(dirname "$0")"
C=node_modules/@capacitor/android/capacitor/src/main B=build
npm ci
rm -rf $B; mkdir -p $B/aar $B/gen $B/classes/com/android/tools
java -jar /usr/share/java/ivy.jar -warn -retrieve "$B/lib/[artifact]-[revision].[ext]" -types jar aar bundle
for a in $B/lib/*.aar; do
  d=$B/aar/${a##*/}; unzip -qo $a -d $d; mv $d/classes.jar $d.jar
done
# El aapt de Debian 12 no acepta <id name=".."/> en los values de los AAR.
sed -i 's/<id name=/<item type="id" name=/' $B/aar/*/res/values/values.xml
aapt package -f -m -J $B/gen --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res \
  $(printf -- '-S %s ' $B/aar/*/res) -A src/main/assets -A $C/assets -I $B/lib/android-all-*.jar -F $B/res.apk \
  --custom-package com.getcapacitor.android --extra-packages $(grep -ohP 'package="\K[^"]+' $B/aar/*/AndroidManifest.xml | paste -sd:)
echo android_resource_apk=$B/res.apk >$B/classes/com/android/tools/test_config.properties
javac -d $B/classes -cp "$B/lib/*:$B/aar/*" $(find src/main/java src/test/java $C/java $B/gen -name '*.java')
java -cp "$B/classes:$B/lib/*:$B/aar/*" org.junit.runner.JUnitCore ar.com.bramenex.movil.MainActivityTest
