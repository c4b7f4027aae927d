#!/bin/sh
# Stand-in for the filter service's add script: writes the new filter's config.
. "$(dirname "$0")/../lprmain/filteropts.sh"
if [ $kind = dsi ]; then missing=250 badtype=251 exists=254; else missing=204 badtype=206 exists=200; fi
all_given || exit $missing
known_type || exit $badtype
[ -e "$file" ] && exit $exists
write_config
