#!/usr/bin/env bash
# Starts and stops what the app talks to on this machine: Debian's mosquitto (TLS on
# localhost:18883, stubs/mqtt/mosquitto.conf) and the stub JVM stubs.host.StubHosts (Rtower REST
# replacement localhost:18080, weather 18081, sign-in 18082, devices around the phone 18083, Connect
# box stand-in on MQTT).
# Usage: stubs/run.sh start|stop   ("start" needs the classes of `mvn test-compile`).
# Logs and pid files: target/stubs/. Starting again leaves running parts alone.
set -euo pipefail
cd "$(dirname "$0")/.."
dir=target/stubs

running() { [ -f "$dir/$1.pid" ] && kill -0 "$(cat "$dir/$1.pid")" 2>/dev/null; }

port_open() { (exec 3<>"/dev/tcp/localhost/$1") 2>/dev/null; }

wait_for() { # name, test command...
  local name=$1; shift
  for _ in $(seq 1 60); do
    if "$@"; then return 0; fi
    running "$name" || break
    sleep 0.5
  done
  echo "stubs: $name did not come up; see $dir/$name.log" >&2
  tail -n 20 "$dir/$name.log" >&2 || true
  return 1
}

start() {
  mkdir -p "$dir"
  if ! running mosquitto; then
    (cd stubs/mqtt && exec mosquitto -c mosquitto.conf) >"$dir/mosquitto.log" 2>&1 &
    echo $! >"$dir/mosquitto.pid"
  fi
  if ! running hosts; then
    if [ ! -s "$dir/cp.txt" ]; then
      mvn -q -o dependency:build-classpath -Dmdep.outputFile="$dir/cp.txt" \
        || mvn -q dependency:build-classpath -Dmdep.outputFile="$dir/cp.txt"
    fi
    local java=java
    if [ -n "${JAVA_HOME:-}" ]; then java="$JAVA_HOME/bin/java"; fi
    "$java" -cp "target/test-classes:target/classes:$(cat "$dir/cp.txt")" \
      -Dstubs.mqttCa=stubs/mqtt/ca.crt stubs.host.StubHosts >"$dir/hosts.log" 2>&1 &
    echo $! >"$dir/hosts.pid"
  fi
  wait_for mosquitto port_open 18883
  wait_for hosts port_open 18080
  wait_for hosts port_open 18081
  wait_for hosts port_open 18082
  wait_for hosts port_open 18083
  wait_for hosts grep -q "connect-box: connected" "$dir/hosts.log"
  echo "stubs: running (logs in $dir/)"
}

stop() {
  for name in hosts mosquitto; do
    if running "$name"; then
      kill "$(cat "$dir/$name.pid")"
      for _ in $(seq 1 20); do running "$name" || break; sleep 0.25; done
    fi
    rm -f "$dir/$name.pid"
  done
  echo "stubs: stopped"
}

case "${1:-}" in
  start) start ;;
  stop) stop ;;
  *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
