#!/usr/bin/env bash
# Builds the app and runs its tests against the stand-ins of stubs/ (started here, stopped after).
set -euo pipefail
cd "$(dirname "$0")/.."
. tools/env.sh
mvn -B -q test-compile
trap 'bash stubs/run.sh stop' EXIT
bash stubs/run.sh start
mvn -B test "$@"
