#!/bin/sh
# Stand-in for the filter service's delete script: removes the filter's config.
. "$(dirname "$0")/../lprmain/filteropts.sh"
[ -f "$file" ] && rm "$file"
