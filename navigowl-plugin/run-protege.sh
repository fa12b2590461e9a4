#!/bin/bash
# Builds the plug-in and starts it in its host, Protégé Desktop 5.5.0, on the ontology file $1.
set -e
owl=$(realpath "$1")
cd "$(dirname "$0")"
mvn -q -f ../pom.xml install -DskipTests
P=target/Protege-5.5.0
get() { mvn -q dependency:copy -Dartifact=$1 -DoutputDirectory=$2; }
if [ ! -d $P ]; then
	get edu.stanford.protege:protege-desktop:5.5.0:zip:platform-independent target
	unzip -q target/protege-desktop-5.5.0-platform-independent.zip -d target
	# for Java 17: a newer Felix, and the JAXB and activation that the JDK no longer has
	get org.apache.felix:org.apache.felix.main:7.0.5 $P/bin
	mv $P/bin/org.apache.felix.main-7.0.5.jar $P/bin/org.apache.felix.main.jar
	get javax.xml.bind:jaxb-api:2.3.1 $P/bundles
	get com.sun.activation:javax.activation:1.2.0 $P/bundles
	mkdir -p $P/plugins
fi
cp target/navigowl-plugin-1.0.jar $P/plugins/
cd $P && ./run.sh "$owl"
