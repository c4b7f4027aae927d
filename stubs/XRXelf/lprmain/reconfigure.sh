#!/bin/sh
# Stand-in for reloading the filter services: reads every filter config and prints what it loads.
. "$(dirname "$0")/filteropts.sh"
for f in "$CONF"/*.config; do
  [ -f "$f" ] && echo "Loaded $(basename "$f"): $(tr '\n' ' ' < "$f")"
done
exit 0
