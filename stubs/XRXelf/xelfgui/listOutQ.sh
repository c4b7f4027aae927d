#!/bin/sh
# Stand-in for the print server's queue listing: prints the output queue names from queues.list beside it.
grep -v -e '^#' -e '^$' "$(dirname "$0")/queues.list"
