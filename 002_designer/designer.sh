#!/bin/bash
# Starts the StarFlow designer (Eclipse 3.3 RCP under Equinox 3.3). Builds the project first when
# target/app is missing or DESIGNER_BUILD=1; needs an X display (headless: xvfb-run -a designer.sh).
# Extra arguments go to Eclipse.
set -e
HERE="$(cd "$(dirname "$0")" && pwd)"
APP="$HERE/target/app"
JAR="$(ls "$HERE"/target/starflow-designer-*.jar 2>/dev/null | head -1)"
if [ -z "$JAR" ] || [ ! -d "$APP/plugins" ] || [ "$DESIGNER_BUILD" = 1 ]; then
  (cd "$HERE/.." && mvn -q -B install -DskipTests)
fi
# Equinox 3.3 has no profile for this Java: generate one from the running JVM
if [ ! -s "$APP/configuration/java.profile" ]; then
  java "$HERE/src/launcher/GenProfile.java" > "$APP/configuration/java.profile" 2> >(grep -v '^Note:' >&2)
fi
# config/config.xml is read from the working directory
cd "$APP"
export GTK2_RC_FILES="$APP/configuration/gtkrc${GTK2_RC_FILES:+:$GTK2_RC_FILES}"
exec java -Dosgi.noShutdown=false -Dosgi.java.profile="file:$APP/configuration/java.profile" \
  -jar "$APP"/plugins/org.eclipse.osgi-*.jar -configuration "file:$APP/configuration/" -clean \
  -os linux -ws gtk -arch x86_64 -data "$APP/workspace" -consoleLog "$@"
