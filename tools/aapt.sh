#!/bin/bash
# Compiles the app's resources together with the libraries' (unpacked by tools/AarClasses.java), so that
# the app's and every library's R share one set of ids. Usage: tools/aapt.sh ROOT LIBTARGET OUT
set -e
root=$1; libs=$2; out=$3
mapfile -t libargs < "$libs/aapt-libs.txt"
mkdir -p "$out/generated-sources/r"
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${libargs[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
