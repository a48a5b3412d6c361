#!/usr/bin/env bash
# Developer check: compiles every source file, the excluded ones too, into a folder of its own
# (default /tmp/compile-all) and prints javac's errors, to count what still fails.
# Needs one `mvn -DskipTests package` first (for target/aar and target/classpath.txt).
set -uo pipefail
here=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-/tmp/compile-all}
[ -f "$here/target/classpath.txt" ] || mvn -B -q -f "$here/pom.xml" dependency:build-classpath \
  -Dmdep.outputFile="$here/target/classpath.txt" -Dmdep.includeScope=compile >/dev/null
AARS=$here/target/aar bash "$here/build/resources.sh" "$out" >/dev/null || exit 1
find "$here/src/main/java" "$here/stubs" "$out/generated-sources/r" -name '*.java' 2>/dev/null \
  | grep -v '\.[0-9]*\.java$' > "$out/sources.txt"
rm -rf "$out/bin"; mkdir -p "$out/bin"
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -d "$out/bin" -cp "$out/classes:$(cat "$here/target/classpath.txt")" \
  @"$out/sources.txt" 2>&1 | grep -E '^/.*error:' | sed "s|$here/||"
