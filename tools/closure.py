#!/usr/bin/env python3
"""Computes the closure of the Android libraries (Gradle-like: highest version wins) from their POMs and
prints the <dependency> entries for android-libs/pom.xml. Run by hand when a library changes:
  python3 tools/closure.py > /tmp/deps.xml"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
CACHE = os.path.expanduser("~/.m2/repository")
ROOTS = """androidx.appcompat:appcompat:1.1.0 androidx.fragment:fragment:1.2.0 androidx.recyclerview:recyclerview:1.1.0
androidx.lifecycle:lifecycle-extensions:2.2.0 androidx.databinding:databinding-runtime:9.0.0
androidx.databinding:databinding-adapters:9.0.0 androidx.mediarouter:mediarouter:1.0.0 androidx.multidex:multidex:2.0.1
androidx.legacy:legacy-support-v4:1.0.0 androidx.core:core:1.3.0 com.google.android.material:material:1.0.0
com.google.android.gms:play-services-auth:17.0.0
com.jakewharton:butterknife:10.2.3 com.github.bumptech.glide:glide:4.11.0 com.jakewharton.timber:timber:4.7.1
net.danlew:android.joda:2.10.2 io.reactivex.rxjava2:rxandroid:2.1.1 de.hdodenhof:circleimageview:3.0.0
com.jakewharton:process-phoenix:2.0.0 com.shamanland:fab:0.0.5""".split()
# plain JVM libraries declared in app/pom.xml; not followed here
SKIP_GROUPS = ("org.jetbrains.kotlin", "org.jetbrains", "io.reactivex.rxjava2:rxjava", "com.squareup", "joda-time",
               "com.google.code.gson", "com.google.guava", "org.checkerframework", "com.google.errorprone",
               "com.google.code.findbugs", "junit", "org.hamcrest")
PIN = {"androidx.lifecycle": "2.6.1", "org.jetbrains.kotlin": None}


def fetch(g, a, v, ext):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    local = os.path.join(CACHE, path)
    if not os.path.exists(local):
        os.makedirs(os.path.dirname(local), exist_ok=True)
        with urllib.request.urlopen(f"{REPO}/{path}", timeout=60) as r, open(local, "wb") as f:
            f.write(r.read())
    return local


def ver_key(v):
    return [int(x) if x.isdigit() else x for x in re.split(r"[.\-]", v)]


def pom(g, a, v):
    root = ET.parse(fetch(g, a, v, "pom")).getroot()
    ns = {"m": root.tag[1:].split("}")[0]} if root.tag.startswith("{") else {}
    q = (lambda t: "m:" + t) if ns else (lambda t: t)
    packaging = root.findtext(q("packaging"), "jar", ns)
    deps = []
    for d in root.findall(f"{q('dependencies')}/{q('dependency')}", ns):
        scope = d.findtext(q("scope"), "compile", ns)
        if scope in ("test", "provided") or d.findtext(q("optional"), "false", ns) == "true":
            continue
        dv = d.findtext(q("version"), "", ns).strip("[]").split(",")[0]
        deps.append((d.findtext(q("groupId"), "", ns), d.findtext(q("artifactId"), "", ns), dv))
    return packaging, deps


def main():
    best, todo = {}, [tuple(r.split(":")) for r in ROOTS]
    while todo:
        g, a, v = todo.pop()
        if any(f"{g}:{a}".startswith(s) for s in SKIP_GROUPS):
            continue
        if g in PIN and PIN[g]:
            v = PIN[g] if a.startswith("lifecycle") and a not in ("lifecycle-extensions", "lifecycle-viewmodel",
                                                                   "lifecycle-livedata", "lifecycle-process",
                                                                   "lifecycle-service", "lifecycle-livedata-core") else v
        key = (g, a)
        if key in best and ver_key(best[key][0]) >= ver_key(v):
            continue
        packaging, deps = pom(g, a, v)
        best[key] = (v, packaging)
        todo.extend(deps)
    for (g, a), (v, p) in sorted(best.items()):
        t = "aar" if p == "aar" else "jar"
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
              f"<type>{t}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")


main()
