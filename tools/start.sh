#!/usr/bin/env bash
# Starts the app: the stand-ins of stubs/ (left running; `bash stubs/run.sh stop` stops them), then
# CalberaApplication and the launcher activity under Robolectric (stubs/host/stubs/host/StartApp.java),
# playing the user's steps if given, and shows the screen: activity, visible texts, target/screens/*.png.
# usage: bash tools/start.sh ["click:loginButton; type:email=a@b.c; show; ..."]
set -euo pipefail
cd "$(dirname "$0")/.."
. tools/env.sh
mvn -B -q test-compile
bash stubs/run.sh start
rm -rf target/screens
mvn -B -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="${1:-}" \
  | grep -vE '^(WARNING: |\[Robolectric\] WARN)' || { echo "start: the app failed; see target/surefire-reports/" >&2; exit 1; }
