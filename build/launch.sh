#!/bin/bash
# Starts the plug-in colibri.rcp (the folder target/classes) in Equinox, with the bundles that
# Maven copied into target/plugins: build/launch.sh [-application ID] [application arguments]
# The application colibri.rcp.tests adds the test fragment (target/test-classes) and runs the tests.
# Writes target/run/configuration/config.ini; runs under xvfb-run when there is no DISPLAY.
set -euo pipefail

TARGET="$(cd "$(dirname "$0")/.." && pwd)/target"
RUN="$TARGET/run"
APP=colibri.rcp.application
ARGS=()
while [ $# -gt 0 ]; do
	case "$1" in
		-application) APP="$2"; shift 2 ;;
		*) ARGS+=("$1"); shift ;;
	esac
done
BUNDLES="$TARGET/classes"
[ "$APP" = colibri.rcp.tests ] && BUNDLES="$BUNDLES $TARGET/test-classes"

bsn() { # Bundle-SymbolicName of a jar or folder (empty for a plain jar)
	{ if [ -d "$1" ]; then cat "$1/META-INF/MANIFEST.MF"; else unzip -p "$1" META-INF/MANIFEST.MF; fi; } 2>/dev/null \
		| tr -d '\r' | awk '/^ /{l=l substr($0,2);next}{print l;l=$0}END{print l}' \
		| sed -n 's/^Bundle-SymbolicName: *\([^; ]*\).*/\1/p'
}

FRAMEWORK= LAUNCHER= LIST=
for bundle in "$TARGET"/plugins/*.jar $BUNDLES; do
	[ -e "$bundle" ] || { echo "launch.sh: $bundle is missing (run mvn package first)" >&2; exit 2; }
	case "$(bsn "$bundle")" in
		"") continue ;;
		org.eclipse.osgi) FRAMEWORK="$bundle"; continue ;;
		org.eclipse.equinox.launcher) LAUNCHER="$bundle"; continue ;;
		org.eclipse.equinox.common|org.apache.felix.scr|org.eclipse.equinox.event) start="@2:start" ;;
		org.eclipse.core.runtime) start="@start" ;;
		*) start="" ;;
	esac
	LIST="${LIST:+$LIST,}reference:file:$bundle$start"
done

# a fresh configuration every time: the extension registry cache outlives -clean
rm -rf "$RUN/configuration"
mkdir -p "$RUN/configuration"
cat > "$RUN/configuration/config.ini" <<INI
osgi.framework=file:$FRAMEWORK
osgi.install.area=file:$RUN/
osgi.instance.area=file:$RUN/workspace/
osgi.user.area=file:$RUN/user/
osgi.bundles.defaultStartLevel=4
osgi.bundles=$LIST
eclipse.application=$APP
org.osgi.framework.system.packages.extra=javax.rmi
INI

CMD=(java -jar "$LAUNCHER" -configuration "file:$RUN/configuration/" -consoleLog -nosplash
	-application "$APP" -clearPersistedState ${ARGS[@]+"${ARGS[@]}"})
# a test run that hangs ends after half an hour
[ "$APP" = colibri.rcp.tests ] && CMD=(timeout 1800 "${CMD[@]}")
if [ -z "${DISPLAY:-}" ]; then
	exec xvfb-run -a -s "-screen 0 1280x1024x24" "${CMD[@]}"
fi
exec "${CMD[@]}"
