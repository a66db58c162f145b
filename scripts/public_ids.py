#!/usr/bin/env python3
"""public_ids.py SRC_DIR > public.xml

The app's resource ids are fixed by the tree: every package's R.java and the AppResources /
SpeechResources holders name each resource with its final id (0x7fTTEEEE, in hex or decimal).
This prints values/public.xml with one <public> line per (type, name), so that aapt gives each
name that id. Styleables are index tables, not resources, and are skipped."""
import os, re, sys

HOLDERS = re.compile(r'^(R|AppResources(\.\d+)?|SpeechResources)\.java$')
CLASS = re.compile(r'^\s*(?:public\s+|private\s+|static\s+|final\s+)*class\s+(\w+)')
FIELD = re.compile(r'(?:\bint\s+|\b\w+\.)(\w+)\s*=\s*(0[xX][0-9a-fA-F]+|\d+)\s*;')

ids = {}
for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        if not HOLDERS.match(name):
            continue
        kind = None
        for line in open(os.path.join(root, name), encoding='utf-8'):
            m = CLASS.search(line)
            if m and m.group(1) not in ('R', 'AppResources', 'SpeechResources'):
                kind = m.group(1)
            m = FIELD.search(line)
            if not m or kind in (None, 'styleable'):
                continue
            value = int(m.group(2), 0)
            if value >> 24 != 0x7f:
                continue
            old = ids.setdefault((kind, m.group(1)), value)
            if old != value:
                sys.exit('public_ids.py: %s/%s has two ids, 0x%08x and 0x%08x' % (kind, m.group(1), old, value))
print('<?xml version="1.0" encoding="utf-8"?>')
print('<resources>')
for (kind, name), value in sorted(ids.items()):
    print('    <public type="%s" name="%s" id="0x%08x" />' % (kind, name, value))
print('</resources>')
