#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins each resource that src/main/res defines to the id
that the hand-written R classes give it (the app's R.java and com/dalvilia/baseutils/R.java, which
share one resource table), so that aapt2 keeps the code's numeric ids.

An R field whose name is not a valid resource name (the Chinese string names) stands in the
resources as <type>_<id in hex>, e.g. string_7f1102f7. Every R.ViewId is pinned as an id.
Run it from the project's root after adding or removing a resource:  python3 build/public_xml.py
"""
import os
import re
import xml.etree.ElementTree as ET

RES = 'src/main/res'
R_JAVAS = ('src/main/java/com/dalvilia/winppt/R.java', 'src/main/java/com/dalvilia/baseutils/R.java')
FILE_TYPES = ('anim', 'animator', 'color', 'drawable', 'font', 'layout', 'menu', 'mipmap', 'raw', 'xml')
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'integer': 'integer',
              'bool': 'bool', 'array': 'array', 'string-array': 'array', 'integer-array': 'array',
              'attr': 'attr', 'plurals': 'plurals'}


def resource_name(rtype, name, rid):
    return name if re.fullmatch(r'[A-Za-z_][A-Za-z0-9_.]*', name) else f'{rtype}_{rid:08x}'


def r_fields():
    fields = {}
    for r_java in R_JAVAS:
        cls = None
        for line in open(r_java, encoding='utf-8'):
            m = re.match(r'\s*public static (?:final )?class (\w+)', line)
            if m:
                cls = 'id' if m.group(1) == 'ViewId' else m.group(1)
                continue
            m = re.match(r'\s*public static int (\S+?)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
            if m and cls not in (None, 'styleable'):
                rid = int(m.group(2), 0)
                fields[(cls, resource_name(cls, m.group(1), rid))] = rid
    return [(rtype, name, rid) for (rtype, name), rid in fields.items()]


def defined():
    found = set()
    for folder in sorted(os.listdir(RES)):
        path = os.path.join(RES, folder)
        rtype = folder.split('-')[0]
        if rtype == 'values':
            for f in os.listdir(path):
                if f == 'public.xml' or not f.endswith('.xml'):
                    continue
                for el in ET.parse(os.path.join(path, f)).getroot().iter():
                    if el.tag in VALUE_TAGS and el.get('name'):
                        found.add((VALUE_TAGS[el.tag], el.get('name')))
                    elif el.tag == 'item' and el.get('type') and el.get('name'):
                        found.add((el.get('type'), el.get('name')))
        elif rtype in FILE_TYPES:
            for f in os.listdir(path):
                found.add((rtype, f.split('.')[0]))
    return found


def main():
    have = defined()
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             '<!-- Written by build/public_xml.py from R.java: the ids the code was built with. -->',
             '<resources>']
    for rtype, name, rid in r_fields():
        if rtype == 'id' or (rtype, name) in have:
            lines.append(f'    <public type="{rtype}" name="{name}" id="0x{rid:08x}" />')
    lines.append('</resources>')
    os.makedirs(os.path.join(RES, 'values'), exist_ok=True)
    with open(os.path.join(RES, 'values', 'public.xml'), 'w', encoding='utf-8') as out:
        out.write('\n'.join(lines) + '\n')


if __name__ == '__main__':
    main()
