#!/usr/bin/env python3
"""Writes values/public.xml (and ids.xml) into the res folder given, from the id tables in the Java
sources: each `public static int name = value;` of a *Ids*.java table whose resource exists in the
app's res is pinned to that value (a file resource under the field's name in snake case), so the tables stay the one source of the ids."""
import glob, os, re, sys

src, res, out = sys.argv[1], sys.argv[2], sys.argv[3]
TYPES = {0x02: 'anim', 0x05: 'color', 0x07: 'drawable', 0x09: 'id', 0x0c: 'layout', 0x0d: 'menu',
         0x0e: 'mipmap', 0x0f: 'string', 0x10: 'style'}
FILES = {'anim', 'drawable', 'layout', 'menu', 'mipmap'}  # file names take no capitals: fooBar is foo_bar
FIELD = re.compile(r'public static int (\w+)\s*=\s*(\d+)\s*;')

have = {t: set() for t in TYPES.values()}
for d in os.listdir(res):
    kind = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        if kind in have:
            have[kind].add(f.split('.')[0])
        if kind in ('values', 'layout') and f.endswith('.xml'):
            text = open(os.path.join(res, d, f), encoding='utf-8').read()
            for t, n in re.findall(r'<(color|string|style)\s+name="([\w.]+)"', text):
                have[t].add(n)
            for n in re.findall(r'<item\s+type="id"\s+name="(\w+)"', text):
                have['id'].add(n)
            used_ids = set(re.findall(r'@\+id/(\w+)', text))
            have['id'] |= used_ids
            have.setdefault('declare_id', set()).update(used_ids)

pins, seen = {}, {}
for path in sorted(glob.glob(os.path.join(src, '**', '*Ids*.java'), recursive=True)):
    for name, value in FIELD.findall(open(path, encoding='utf-8').read()):
        value = int(value)
        kind = TYPES.get((value >> 16) & 0xff) if value >> 24 == 0x7f else None
        if kind in FILES:
            name = re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', name).lower()
        if kind is None or name not in have[kind]:
            continue
        if pins.get((kind, name), value) != value or seen.get(value, (kind, name)) != (kind, name):
            sys.exit(f'public_xml: {kind}/{name} = 0x{value:08x} conflicts with another table entry ({path})')
        pins[(kind, name)] = value
        seen[value] = (kind, name)

os.makedirs(out, exist_ok=True)
with open(os.path.join(out, 'public.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (kind, name), value in sorted(pins.items(), key=lambda p: p[1]):
        f.write(f'    <public type="{kind}" name="{name}" id="0x{value:08x}"/>\n')
    f.write('</resources>\n')
with open(os.path.join(out, 'ids.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in sorted(pins):
        if kind == 'id' and name in have.get('declare_id', ()):
            f.write(f'    <item type="id" name="{name}"/>\n')
    f.write('</resources>\n')
