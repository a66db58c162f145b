#!/usr/bin/env python3
"""lean_r.py GEN_DIR APP_PACKAGE AAR_RES_DIR

aapt (v1) writes the whole resource table into the R of every package it is given, with javadoc:
hundreds of MB of sources for ~60 library packages. Like the Android build, give each library
package an R with only its own names (the AAR's R.txt), taking the values from the app package's
full R; and drop the javadoc from the R classes that stay whole (the app's own packages)."""
import os, re, sys

gen, app, aar_res = sys.argv[1:4]
DOC = re.compile(r'/\*\*.*?\*/\s*', re.S)


def strip(path):
    text = open(path, encoding='utf-8').read()
    open(path, 'w', encoding='utf-8').write(DOC.sub('', text))


def read_full(path):
    """{type: {name: declaration}} of an R.java without javadoc."""
    table, kind = {}, None
    text = open(path, encoding='utf-8').read()
    for m in re.finditer(r'public static final class (\w+) \{|public static (?:final )?int(?:\[\])? (\w+)\s*=\s*(\{[^}]*\}|[^;]+);', text):
        if m.group(1):
            kind = m.group(1)
            table[kind] = {}
        else:
            table[kind][m.group(2)] = m.group(0)
    return table


app_r = os.path.join(gen, app.replace('.', '/'), 'R.java')
strip(app_r)
full = read_full(app_r)
for d in sorted(os.listdir(aar_res)):
    txt, manifest = os.path.join(aar_res, d, 'R.txt'), os.path.join(aar_res, d, 'AndroidManifest.xml')
    if not os.path.isfile(txt) or not os.path.isfile(manifest):
        continue
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    if not m:
        continue
    out = os.path.join(gen, m.group(1).replace('.', '/'), 'R.java')
    if not os.path.isfile(out):  # no R for it (the tree builds its own) or not linked
        continue
    names = {}
    for line in open(txt, encoding='utf-8'):
        parts = line.split()
        if len(parts) >= 3:
            names.setdefault(parts[1], set()).add(parts[2])
    body = []
    for kind in sorted(names):
        decls = [full.get(kind, {}).get(n) for n in sorted(names[kind])]
        decls = [x for x in decls if x]
        if decls:
            body.append('    public static final class %s {\n%s\n    }' % (kind, '\n'.join('        ' + x for x in decls)))
    with open(out, 'w', encoding='utf-8') as f:
        f.write('package %s;\n\npublic final class R {\n%s\n}\n' % (m.group(1), '\n'.join(body)))
for root, _, files in os.walk(gen):
    for name in files:
        path = os.path.join(root, name)
        if name == 'R.java' and path != app_r and os.path.getsize(path) > 1000000:
            strip(path)
