#!/bin/sh
# Stand-in for the filter service's modify script: rewrites an existing filter's config.
. "$(dirname "$0")/../lprmain/filteropts.sh"
all_given && [ -f "$file" ] || exit 1
write_config
