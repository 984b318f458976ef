#!/usr/bin/env python3
"""Source roots for both compilers (kotlin-maven-plugin has no excludes).

  GEN/src:       links to src/main/java and stubs/java, less what build/staged-out.txt lists
                 (a path relative to those roots; a line ending in / names a whole folder);
  GEN/synthetic: what the Kotlin Android Extensions plugin generated from res/layout: per layout
                 that a built Kotlin source imports,
                 package kotlinx.android.synthetic.main.<layout> with a property per view id on
                 Activity and androidx Fragment, and in <layout>.view the same on View.
Usage: sources.py BASE GEN APP_PACKAGE
"""
import os
import re
import shutil
import sys
import xml.etree.ElementTree as ET

base, gen, pkg = sys.argv[1:4]

staged = []
with open(os.path.join(base, "build", "staged-out.txt"), encoding="utf-8") as f:
    for line in f:
        line = line.split("#", 1)[0].strip()
        if line:
            staged.append(line)


def is_staged(rel):
    return any(rel.startswith(s) if s.endswith("/") else rel == s for s in staged)


src = os.path.join(gen, "src")
shutil.rmtree(src, ignore_errors=True)
count = 0
imported = set()  # layouts whose accessors the built Kotlin sources import
for root in ("src/main/java", "stubs/java"):
    top = os.path.join(base, root)
    for d, _, files in os.walk(top):
        for name in files:
            if not name.endswith((".java", ".kt")):
                continue
            full = os.path.join(d, name)
            rel = os.path.relpath(full, top)
            if is_staged(rel):
                continue
            os.makedirs(os.path.join(src, os.path.dirname(rel)), exist_ok=True)
            os.symlink(full, os.path.join(src, rel))
            count += 1
            if name.endswith(".kt"):
                with open(full, encoding="utf-8") as f:
                    imported.update(re.findall(r"import kotlinx\.android\.synthetic\.main\.(\w+)", f.read()))

ANDROID_NS = "{http://schemas.android.com/apk/res/android}"
VIEW_PKG = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
            "TextureView": "android.view", "WebView": "android.webkit"}


def view_class(tag):
    if "." in tag:
        return tag
    if tag in ("include", "merge", "fragment", "requestFocus", "tag", "view"):
        return "android.view.View"
    return VIEW_PKG.get(tag, "android.widget") + "." + tag


syn = os.path.join(gen, "synthetic")
shutil.rmtree(syn, ignore_errors=True)
layouts = os.path.join(base, "src/main/res/layout")
for name in sorted(os.listdir(layouts)) if os.path.isdir(layouts) else []:
    if not name.endswith(".xml"):
        continue
    layout = name[:-4]
    if layout not in imported:
        continue
    ids = {}
    for el in ET.parse(os.path.join(layouts, name)).iter():
        vid = el.get(ANDROID_NS + "id")
        m = re.match(r"@\+?id/(\w+)$", vid or "")
        if m and m.group(1) not in ids:
            ids[m.group(1)] = view_class(el.get("class") if el.tag == "view" and el.get("class") else el.tag)
    for sub, receivers in (("", ("android.app.Activity", "androidx.fragment.app.Fragment")),
                           (".view", ("android.view.View",))):
        package = "kotlinx.android.synthetic.main." + layout + sub
        out = ["@file:Suppress(\"UNCHECKED_CAST\", \"NOTHING_TO_INLINE\")",
               "package " + package, ""]
        for vid, cls in ids.items():
            for r in receivers:
                find = "view!!.findViewById" if r.endswith("Fragment") else "findViewById"
                out.append("val %s.%s: %s get() = %s<%s>(%s.R.id.%s)" % (r, vid, cls, find, cls, pkg, vid))
        d = os.path.join(syn, *package.split("."))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, "Synthetic.kt"), "w", encoding="utf-8") as f:
            f.write("\n".join(out) + "\n")
print("sources: %d files linked, %s staged-out entries" % (count, len(staged)))
