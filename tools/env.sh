# Sourced by the scripts: the JDK that reads every library's classes (flexible-adapter is Java 21
# bytecode): Temurin 25 where the machine has it, else the default java if it is new enough.
for j in /usr/lib/jvm/temurin-25-jdk-*; do [ -x "$j/bin/javac" ] && export JAVA_HOME=$j && break; done
[ -n "${JAVA_HOME:-}" ] && export PATH=$JAVA_HOME/bin:$PATH
