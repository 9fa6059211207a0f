#!/usr/bin/env bash
# Build step run by Maven (generate-sources): fetches the AARs, puts their classes in target/classes,
# compiles the app's and the AARs' res with aapt into target/resources.apk, compiles the R classes and
# writes Robolectric's test_config.properties.
# Arguments: the build directory, framework-res.apk and the AARs as group:artifact:version.
set -euo pipefail
target=$1; framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
classes=$target/classes; gen=$target/generated-sources/r
mkdir -p "$classes" "$gen"
# Maven resolves an AAR's own dependencies as jars, so each AAR of the closure is named here.
items=
for coordinates in $3; do
  IFS=: read -r group artifact version <<< "$coordinates"
  items+="<artifactItem><groupId>$group</groupId><artifactId>$artifact</artifactId><version>$version</version><type>aar</type></artifactItem>"
done
cat > "$target/aars.pom" <<POM
<project><modelVersion>4.0.0</modelVersion><groupId>aars</groupId><artifactId>aars</artifactId><version>1</version>
<build><plugins><plugin><groupId>org.apache.maven.plugins</groupId><artifactId>maven-dependency-plugin</artifactId>
<version>3.6.1</version><configuration><outputDirectory>$target/aars</outputDirectory>
<artifactItems>$items</artifactItems></configuration></plugin></plugins></build></project>
POM
mvn -B -q -f "$target/aars.pom" dependency:copy
res_args=(); packages=com.draleza.project
for aar in "$target"/aars/*.aar; do
  dir=$target/aar/$(basename "$aar" .aar)
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  if [ -f "$dir/classes.jar" ]; then
    (cd "$classes" && jar xf "$dir/classes.jar" && rm -rf module-info.class META-INF/versions)
  fi
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -d "$dir/res" ]; then
    # aapt 1 rejects three forms that these libraries use; rewrite them in the unpacked copy.
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" -A "$base/src/main/assets" -I "$framework" -J "$gen" -F "$target/resources.apk" \
  --extra-packages "$packages"
javac -nowarn -d "$classes" $(find "$gen" -name R.java)
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_merged_assets=$base/src/main/assets
PROPS
