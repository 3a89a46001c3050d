#!/usr/bin/env bash
# Starts the app in its host (Robolectric) against the stand-in server; one action a line on
# standard input, the screen after each (see README). START_NO_BUILD=1 skips the build.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${START_BUILD_DIR:-$(pwd)/target}
if [ -z "${START_NO_BUILD:-}" ]; then
  mvn -B -q -ntp test-compile -Dbuild.dir="$T" </dev/null >&2
  mvn -B -q -ntp dependency:build-classpath -Dbuild.dir="$T" -Dmdep.outputFile="$T/test.classpath" </dev/null >&2
fi
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx2g --add-opens=java.base/java.io=ALL-UNNAMED \
  -cp "$T/test-classes:$T/classes:$(cat "$T/test.classpath")" com.talvalix.host.Host 2>>"$T/start.log"
