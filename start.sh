#!/usr/bin/env bash
# The start command: builds if needed, starts the backend stand-in and the app under Robolectric
# (its Application, then the launcher Activity), then takes commands on standard input (`help`).
#   ./start.sh [--data FILE]   FILE: the backend's data, loaded at start and written back at quit
set -euo pipefail
cd "$(dirname "$0")"
DATA=""
while [ $# -gt 0 ]; do
  case "$1" in
    --data) DATA=$(realpath -m "$2"); shift 2;;
    *) echo "usage: ./start.sh [--data FILE]" >&2; exit 2;;
  esac
done
./setup.sh >&2 </dev/null
CP=target/test-classpath.txt
if [ ! -f "$CP" ] || [ -n "$(find src stubs build pom.xml -newer "$CP" -print -quit)" ]; then
  mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile="$CP" -Dmdep.includeScope=test >&2 </dev/null
  touch "$CP"
fi
# Robolectric's file descriptors (as in decoding a picture file) reach into java.io.
exec java -cp "target/test-classes:target/classes:target/robolectric-config:$(cat "$CP")" \
  --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Dhost.data="$DATA" com.dratetra.mokemen.host.StartApp
