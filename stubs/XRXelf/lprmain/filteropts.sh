# Stand-in for the filter service: reads the options of a filter script (sourced by them).
# -i QUEUE (LPR) or -p PORT (DSI), -t TYPE, -o OUTQ, -d COMMENT; sets kind, key, type, outq, desc, file.
XR=$(cd "$(dirname "$0")/.." && pwd)
CONF=$XR/configuration
kind=lpr key= type= outq= desc=
while getopts i:p:t:o:d: opt; do
  case $opt in
    i) kind=lpr key=$OPTARG ;;
    p) kind=dsi key=$OPTARG ;;
    t) type=$OPTARG ;;
    o) outq=$OPTARG ;;
    d) desc=$OPTARG ;;
  esac
done
mkdir -p "$CONF"
file=$CONF/$key.$kind.config

# true when -i/-p, -t, -o and -d all have a value
all_given() { [ -n "$key" ] && [ -n "$type" ] && [ -n "$outq" ] && [ -n "$desc" ]; }

# true when Transform.db holds the type number given with -t
known_type() {
  case $type in *[!0-9]*) return 1 ;; esac
  grep -q "^$type\.Transform\.Name=" "$XR/transform/Transform.db"
}

write_config() {
  if [ $kind = dsi ]; then echo "server.port=$key"; else echo "filter.input.queue=$key"; fi > "$file"
  printf 'filter.output.queue=%s\nfilter.transform.type=%s\nfilter.description="%s"\n' \
    "$outq" "$type" "$desc" >> "$file"
}
