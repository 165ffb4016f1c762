#!/usr/bin/env bash
# The start command: bash tools/start.sh [Activity] [seconds]
# Builds, then runs the launcher (src/test/java/com/velvaro/masterwifikey/Start.java) under
# Robolectric and prints what the screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
rm -f target/screen.txt target/screen.png
# Robolectric's native graphics (a real screenshot) are asked for where they were seen working:
# Linux x86_64; elsewhere the default graphics run the screen and the PNG is blank
graphics=LEGACY
[ "$(uname -s)-$(uname -m)" = Linux-x86_64 ] && graphics=NATIVE
mvn -B -q test -Drobolectric.graphicsMode=$graphics -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.activity="${1:-}" -Dstart.seconds="${2:-10}" > target/start.log 2>&1 || { tail -50 target/start.log; exit 1; }
cat target/screen.txt
