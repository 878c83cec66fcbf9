#!/usr/bin/env python3
"""Merges the <application> components, permissions and queries of the libraries' manifests into the
app's manifest, as Android's build does (components are keyed by android:name; the meta-data of a
component declared by several libraries are joined). usage: merge-manifests.py app.xml out.xml package lib.xml..."""
import sys
import xml.etree.ElementTree as ET

A = "{http://schemas.android.com/apk/res/android}"
ET.register_namespace("android", A[1:-1])
ET.register_namespace("tools", "http://schemas.android.com/tools")
app_file, out_file, package, libs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]


def read(path):
    return ET.fromstring(open(path, encoding="utf-8").read().replace("${applicationId}", package))


root = read(app_file)
application = root.find("application")
named = {(e.tag, e.get(A + "name")): e for e in list(root) + list(application)}
for lib in libs:
    lib_root = read(lib)
    for parent, target in ((lib_root, root), (lib_root.find("application"), application)):
        if parent is None:
            continue
        for e in parent:
            if e.tag in ("uses-sdk", "application"):
                continue
            key = (e.tag, e.get(A + "name"))
            if key[1] is None:
                target.append(e)
            elif key not in named:
                named[key] = e
                target.append(e)
            else:
                have = {(m.tag, m.get(A + "name")) for m in named[key]}
                named[key].extend(m for m in e if (m.tag, m.get(A + "name")) not in have)
ET.ElementTree(root).write(out_file, encoding="utf-8", xml_declaration=True)
