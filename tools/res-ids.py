#!/usr/bin/env python3
"""Resource id pinning helper (res helper's tool).
  python3 tools/res-ids.py scan   : list the numeric resource ids written in src/main/java (excl. R files)
  python3 tools/res-ids.py check  : compare them with target/generated-sources/aapt/.../R.java and public.xml
Exit 1 when a literal is not pinned or the generated R gives it another value."""
import os, re, sys, collections
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
TYPES = {0x01: 'anim', 0x04: 'attr', 0x06: 'color', 0x07: 'dimen', 0x08: 'drawable', 0x0a: 'id',
         0x0d: 'layout', 0x10: 'mipmap', 0x12: 'raw', 0x13: 'string', 0x14: 'style'}
R_FILE = re.compile(r'(^|/)R(\$\w+)?\.java$')

def literals():
    uses = collections.defaultdict(list)
    for d, _, fs in os.walk(SRC):
        for f in fs:
            p = os.path.join(d, f)
            if not f.endswith(('.java', '.kt')) or R_FILE.search(p):
                continue
            for n, line in enumerate(open(p, encoding='utf-8', errors='replace'), 1):
                for m in re.finditer(r'(?<![\w.])21[0-9]{8}(?!\w)', line):
                    uses[int(m.group())].append('%s:%d' % (os.path.relpath(p, SRC), n))
    return uses

def public():
    pub = {}
    p = os.path.join(ROOT, 'src/main/res/values/public.xml')
    for m in re.finditer(r'<public type="(\w+)" name="(\w+)" id="0x([0-9a-fA-F]+)"', open(p).read()):
        pub[int(m.group(3), 16)] = (m.group(1), m.group(2))
    return pub

def generated():
    r = os.path.join(ROOT, 'target/generated-sources/aapt/free/proxy/browser/privatbrowser/sites/unblock/R.java')
    vals, t = {}, None
    for line in open(r):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m: t = m.group(1)
        m = re.match(r'\s*public static final int (\w+)\s*=\s*0x([0-9a-f]+);', line)
        if m: vals[(t, m.group(1))] = int(m.group(2), 16)
    return vals

if __name__ == '__main__':
    uses = literals()
    if sys.argv[1:] == ['scan']:
        for v in sorted(uses):
            print(v, hex(v), TYPES.get((v >> 16) & 0xff, '?'), uses[v][0], len(uses[v]))
        sys.exit(0)
    pub, gen, bad = public(), generated(), 0
    for v in sorted(uses):
        t = TYPES.get((v >> 16) & 0xff)
        if v not in pub:
            print('NOT PINNED', v, hex(v), t, uses[v][0]); bad += 1; continue
        pt, name = pub[v]
        if pt != t:
            print('WRONG TYPE', v, pt, name, 'expected', t); bad += 1
        elif gen.get((t, name)) != v:
            print('R MISMATCH', t, name, 'R has', gen.get((t, name)), 'code uses', v); bad += 1
    print('%d literals, %d pinned, %d problems' % (len(uses), len(pub), bad))
    sys.exit(1 if bad else 0)
