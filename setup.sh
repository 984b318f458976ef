#!/bin/sh
# Machine setup for the Maven Android build (run as root, before `mvn test`): aapt and
# /usr/share/android-framework-res/framework-res.apk (Debian packages aapt, android-framework-res),
# unzip for build/android-prep.sh, python3 for build/sources.py.
set -e
if command -v aapt >/dev/null 2>&1 && command -v unzip >/dev/null 2>&1 && command -v python3 >/dev/null 2>&1 \
   && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
export DEBIAN_FRONTEND=noninteractive
apt-get update -q
apt-get install -y -q --no-install-recommends aapt android-framework-res unzip python3
