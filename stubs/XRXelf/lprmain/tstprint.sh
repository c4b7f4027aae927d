#!/bin/sh
# Stand-in for the filter service's test print: spools a small job file into
# spool/OUTQ, the stand-in for the print server's queue of the filter's output queue.
. "$(dirname "$0")/../lprmain/filteropts.sh"
[ -f "$file" ] || exit 1
outq=$(sed -n 's/^filter\.output\.queue=//p' "$file")
mkdir -p "$XR/spool/$outq" &&
  echo "Test job of filter $key.$kind, $(date)" > "$XR/spool/$outq/test.$key.$kind.job"
