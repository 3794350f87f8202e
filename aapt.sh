#!/bin/sh
# Packages the resources with aapt at the ids that R.java gives them.
set -e
for aar in target/dependency/*.aar; do
    mkdir -p ${aar%.aar}
    (cd ${aar%.aar} && jar xf ../${aar##*/})
done
out=target/public/values
mkdir -p $out target/generated-sources/r
sed -n '/class styleable/q; s/.*class \([a-z]*\) {/\1/p; s/.*int \([A-Za-z0-9_]*\)=\(0x[0-9a-f]*\);/\1 \2/p' \
    src/main/java/com/cocosw/framework/R.java | awk '
    BEGIN { print "<resources>" }
    NF == 1 { type = $1; next }
    {
        name = $1
        if (type == "style") {
            s = ""
            while (match(name, /_+/)) {
                s = s substr(name, 1, RSTART - 1) "." substr(name, RSTART + 1, RLENGTH - 1)
                name = substr(name, RSTART + RLENGTH)
            }
            name = s name
        }
        if (type == "id") print "  <item type=\"id\" name=\"" name "\"/>"
        print "  <public type=\"" type "\" name=\"" name "\" id=\"" $2 "\"/>"
    }
    END { print "</resources>" }' > $out/public.xml
aapt package -m -f -M src/main/AndroidManifest.xml -S target/public -S src/main/res \
    -S target/dependency/actionbarsherlock/res -S target/dependency/menudrawer/res --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk -F target/framework.ap_ -J target/generated-sources/r \
    --custom-package com.actionbarsherlock --extra-packages net.simonvt.menudrawer --non-constant-id
