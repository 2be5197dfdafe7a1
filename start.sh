#!/usr/bin/env bash
# Builds the app, starts the stand-in backend on this machine, then opens the launcher in the host
# (Robolectric): prints what the screen shows and writes screen.png. SMS codes are in backend.log.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-18089}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" backend.StubServer "$port" > backend.log 2>&1 &
backend=$!
trap 'kill $backend' EXIT
sleep 2
mvn -q -B surefire:test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dmiaofen.server.url="http://127.0.0.1:$port/" \
  -Dmiaofen.compare.url="http://127.0.0.1:$port/yitu/compare/facepair/Json" -Dmiaofen.screenshot="$PWD/screen.png"
echo "backend log: backend.log"
