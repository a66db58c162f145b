#!/usr/bin/env python3
"""swap_types.py A B FILE...

Debian's aapt (v1) insists that the first resource type (id 0x7f01....) is attr, while the app's
final ids, which the tree pins, put anim at 0x01 and attr at 0x04 (aapt2's order). aapt.sh therefore
links with the two type ids swapped and this script swaps them back everywhere an id is stored:
  *.ap_   resources.arsc (type string order, type ids, every reference and bag key) and each
          compiled XML (resource map and attribute values)
  *.java  the R classes aapt wrote (hex literals)
  *.xml   a public.xml (ids as hex)
The swap keeps the order of the app's attrs among themselves, so sorted attr tables stay sorted."""
import re, struct, sys, zipfile, os

A, B = int(sys.argv[1], 16), int(sys.argv[2], 16)


def swap_id(v):
    if v >> 24 == 0x7f:
        t = (v >> 16) & 0xff
        if t == A:
            return (v & 0xff00ffff) | (B << 16)
        if t == B:
            return (v & 0xff00ffff) | (A << 16)
    return v


REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def fix_value(buf, off):
    """Res_value at off: size u16, res0 u8, dataType u8, data u32."""
    if buf[off + 3] in REF_TYPES:
        struct.pack_into('<I', buf, off + 4, swap_id(struct.unpack_from('<I', buf, off + 4)[0]))


def fix_arsc(buf):
    _, hsize, _ = struct.unpack_from('<HHI', buf, 0)
    off = hsize
    while off < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200:
            fix_package(buf, off, chsize, csize)
        off += csize


def fix_package(buf, start, hsize, size):
    pkg_id = struct.unpack_from('<I', buf, start + 8)[0]
    type_strings = struct.unpack_from('<I', buf, start + 8 + 4 + 256)[0]
    if pkg_id == 0x7f:
        pool = start + type_strings
        _, phsize, _, count = struct.unpack_from('<HHII', buf, pool)
        offsets = pool + phsize
        a = struct.unpack_from('<I', buf, offsets + 4 * (A - 1))[0]
        b = struct.unpack_from('<I', buf, offsets + 4 * (B - 1))[0]
        struct.pack_into('<I', buf, offsets + 4 * (A - 1), b)
        struct.pack_into('<I', buf, offsets + 4 * (B - 1), a)
    off = start + hsize
    while off < start + size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype in (0x0201, 0x0202) and pkg_id == 0x7f:
            tid = buf[off + 8]
            buf[off + 8] = B if tid == A else A if tid == B else tid
        if ctype == 0x0201:
            fix_type(buf, off, chsize)
        off += csize


def fix_type(buf, off, hsize):
    count, entries_start = struct.unpack_from('<II', buf, off + 12)
    for i in range(count):
        eo = struct.unpack_from('<I', buf, off + hsize + 4 * i)[0]
        if eo == 0xffffffff:
            continue
        e = off + entries_start + eo
        esize, flags = struct.unpack_from('<HH', buf, e)
        if flags & 0x0001:  # complex: ResTable_map_entry
            parent, n = struct.unpack_from('<II', buf, e + 8)
            struct.pack_into('<I', buf, e + 8, swap_id(parent))
            m = e + esize
            for _ in range(n):
                struct.pack_into('<I', buf, m, swap_id(struct.unpack_from('<I', buf, m)[0]))
                fix_value(buf, m + 4)
                m += 12
        else:
            fix_value(buf, e + esize)


def fix_xml(buf):
    _, hsize, _ = struct.unpack_from('<HHI', buf, 0)
    off = hsize
    while off < len(buf):
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0180:  # resource map
            for p in range(off + chsize, off + csize, 4):
                struct.pack_into('<I', buf, p, swap_id(struct.unpack_from('<I', buf, p)[0]))
        elif ctype == 0x0102:  # start element
            ext = off + chsize
            attr_start, attr_size, attr_count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(attr_count):
                fix_value(buf, ext + attr_start + i * attr_size + 12)
        off += csize


def fix_apk(path):
    tmp = path + '.tmp'
    with zipfile.ZipFile(path) as zin, zipfile.ZipFile(tmp, 'w') as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == 'resources.arsc':
                fix_arsc(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                fix_xml(data)
            zout.writestr(info, bytes(data))
    os.replace(tmp, path)


HEX = re.compile(r'0x7[fF][0-9a-fA-F]{6}')


def fix_text(path):
    text = open(path, encoding='utf-8').read()
    new = HEX.sub(lambda m: '0x%08x' % swap_id(int(m.group(0), 16)), text)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)


for f in sys.argv[3:]:
    if f.endswith('.ap_') or f.endswith('.apk'):
        fix_apk(f)
    else:
        fix_text(f)
