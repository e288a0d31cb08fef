#!/usr/bin/env python3
"""Maintains pom.xml's exclusion list (the one list of src/main/java files the build leaves out).

    python3 build/include.py PATH...   # bring files or folders (relative to src/main/java) into the build
    python3 build/include.py           # rewrite the list after files were added or moved

Everything not excluded is compiled; the list is rewritten in its shortest form (a folder with no
compiled file is excluded as a whole)."""
import os, re, sys

repo = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
root = os.path.join(repo, 'src', 'main', 'java')
pom_path = os.path.join(repo, 'pom.xml')
pom = open(pom_path, encoding='utf-8').read()
excludes = re.findall(r'<exclude>([^<]+)</exclude>', pom)
dirs = [e[:-3] for e in excludes if e.endswith('/**')]
files = set(e for e in excludes if not e.endswith('/**'))
added = [a.strip('/') for a in sys.argv[1:]]

def excluded(rel):
    if any(rel == a or rel.startswith(a + '/') for a in added):
        return False
    return rel in files or any(rel.startswith(d + '/') for d in dirs)

out = []
def walk(rel):
    full = os.path.join(root, rel)
    for name in sorted(os.listdir(full)):
        r = f'{rel}/{name}' if rel else name
        path = os.path.join(root, r)
        if os.path.isdir(path):
            inside = [os.path.relpath(os.path.join(dp, f), root) for dp, _, fs in os.walk(path) for f in fs]
            if inside and all(excluded(f) for f in inside):
                out.append(r + '/**')
            else:
                walk(r)
        elif excluded(r):
            out.append(r)
walk('')
block = '\n'.join(f'                    <exclude>{e}</exclude>' for e in out)
pom = re.sub(r'(<excludes>\n)(.*?)(\n\s*</excludes>)', lambda m: m.group(1) + block + m.group(3), pom, flags=re.S)
open(pom_path, 'w', encoding='utf-8').write(pom)
print(len(out), 'exclusions')
