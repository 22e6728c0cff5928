#!/bin/sh
# Run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars (classes into
# target/classes, res/ to aapt), makes R.java and target/resources.ap_ with Debian's aapt, tells
# Robolectric where they are, and makes the media stand-in's self-signed key and trust store.
set -e
t=target
pass=changeit
res=""
pk=com.onesignal:com.lunmay.libs.newer:com.sdsmdg.tastytoast
mkdir -p $t/aar $t/classes $t/r $t/test-classes/com/android/tools
for f in $t/aars/*.aar; do
  d=$t/aar/$(basename $f .aar)
  rm -rf $d
  unzip -qo $f -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
  if [ -d $d/res ]; then
    # aapt 1 does not know aapt2's <id name="..."/> tags
    find $d/res -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $d/res"
  fi
  pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  -J $t/r -F $t/resources.ap_ --extra-packages $pk
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.moviecinemax.termaintec
EOF
if [ ! -f $t/trust.p12 ]; then
  keytool -genkeypair -keystore $t/media.p12 -storetype PKCS12 -storepass $pass -alias media \
    -keyalg RSA -dname CN=media-server.example -ext SAN=dns:media-server.example -validity 3650
  keytool -exportcert -keystore $t/media.p12 -storepass $pass -alias media -file $t/media.crt
  keytool -importcert -noprompt -keystore $t/trust.p12 -storetype PKCS12 -storepass $pass \
    -alias media -file $t/media.crt
fi
