#!/usr/bin/env bash
# Starts the program: the app runs under Robolectric (its host here) from MApplication and the launcher activity,
# and the screen of the current activity is printed. With -Dpeace.agree=true the user agrees to the privacy policy
# and the app is started a second time.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -DskipTests package >/dev/null
mvn -B -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
