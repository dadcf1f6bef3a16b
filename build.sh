#!/bin/sh
# Links the resources with the ids in R.java, then builds and runs the tests.
set -e
M=$HOME/.m2/repository
mvn -q -B test-compile
awk '/class /{t=$5} /= 0x/{n=$4; if (t == "style") gsub("_", ".", n); sub(";", "", $6);
    print "site.cydelio.app:" t "/" n " = " $6}' src/main/java/site/cydelio/app/R.java > target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I $M/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar \
    --manifest src/main/AndroidManifest.xml --stable-ids target/ids.txt -o target/app.apk target/res.zip
unzip -qo $M/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar -d target
unzip -qo target/classes.jar -d target/test-classes
mvn -B test
