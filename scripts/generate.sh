#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources). Unpacks the AARs that Maven
# copied to target/aars: their classes go to target/classes, their res/ and packages to Debian's
# aapt, which makes R for the app and each library and target/app.ap_ for Robolectric. Then makes
# the backend stand-in's self-signed key (target/stub.jks) and the trust store the app's JVM uses.
set -euo pipefail
cd "$(dirname "$0")/../target"
res=() pkgs=()
for aar in aars/*.aar; do
  dir=aar/$(basename "$aar" .aar)
  mkdir -p "$dir" classes
  (cd "$dir" && jar xf "../../$aar")
  [ -f "$dir/classes.jar" ] && (cd classes && jar xf "../$dir/classes.jar")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

if [ ! -f stub-trust.jks ]; then
  keytool -genkeypair -keystore stub.jks -storepass changeit -alias stub -keyalg RSA -validity 3650 \
    -dname CN=adservice.example -ext SAN=dns:adservice.example,dns:backend.example
  keytool -exportcert -keystore stub.jks -storepass changeit -alias stub -file stub.cer
  keytool -importcert -noprompt -keystore stub-trust.jks -storepass changeit -alias stub -file stub.cer
fi
