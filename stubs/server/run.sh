#!/bin/sh
# Compiles the server stand-in into target/stub-server and runs it on localhost.
# Usage: [JAVA_OPTS=-Dstub.androidVersion=9.9] stubs/server/run.sh [port (default 8089)] [data file (default stubs/server/data.json)]
set -e
cd "$(dirname "$0")/../.."
GSON="${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar}"
mkdir -p target/stub-server
javac -nowarn --release 8 -encoding UTF-8 -cp "$GSON" -d target/stub-server $(find stubs/server -name '*.java')
exec java $JAVA_OPTS -cp "target/stub-server:$GSON" com.calvorix.travel.stub.StubServer "$@"
