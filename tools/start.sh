#!/usr/bin/env bash
# Starts the app the way its host does (Robolectric, see src/test/java/cz/garrolix/android/AppLauncher.java),
# pointed at the backend stand-in started beside it on a free port. Extra arguments go to mvn (e.g. -o).
set -euo pipefail
cd "$(dirname "$0")/.."
port=$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
mkdir -p app/target
python3 stubs/backend/server.py "$port" > app/target/backend.log 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null || true' EXIT
for _ in $(seq 100); do grep -q "http://" app/target/backend.log && break; sleep 0.1; done
url=$(grep -o "http://[^ ]*/" app/target/backend.log | head -1)
[ -n "$url" ] || { cat app/target/backend.log; echo "backend stand-in did not start" >&2; exit 1; }
echo "Backend stand-in: $url (log: app/target/backend.log)"
mvn -B -q test "$@" -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -DapiUrl="$url" \
    -Dscreenshot="$PWD/app/target/start-screen.png"
echo "Screenshot saved: $PWD/app/target/start-screen.png"
