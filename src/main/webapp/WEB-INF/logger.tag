// Tag file of the logger: its first five lines that are not comments name the severities
// debug, info, warn, critical and error, in that order.
DEBUG
INFO
WARN
CRITICAL
ERROR
