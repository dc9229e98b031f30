#!/usr/bin/env python3
"""Development tool (not run by the build): writes the first plain res/ for every resource id the
given R.java files hold and every other name the code reads (../shared/notes/r-ids.tsv and
r-refs-not-in-given-R.tsv), and res/values/public.xml pinning every given id. Names that an AAR
defines (its R.txt under target/aars) are only pinned. usage: tools/gen_res.py src/main/res"""
import csv, glob, hashlib, os, shutil, struct, sys, zlib
out = sys.argv[1]
NOTES = os.path.join(os.path.dirname(os.path.abspath(__file__)), '../../shared/notes')
given = {(r['type'], r['name']): r['id_hex'] for r in csv.DictReader(open(f'{NOTES}/r-ids.tsv'), delimiter='\t')}
refs = set(given)
for l in open(f'{NOTES}/r-refs-not-in-given-R.tsv').read().split('\n')[1:]:
    if l: _, t, n = l.split('\t'); refs.add((t, n))
lib = set()
for f in glob.glob('target/aars/*/R.txt'):
    for l in open(f):
        p = l.split()
        if p and p[0] == 'int': lib.add((p[1], p[2]))

def human(n): return n.replace('_', ' ').strip().capitalize()
def colour(n):  # a stable colour per name, dark enough for white text
    h = hashlib.md5(n.encode()).digest(); return bytes([40 + h[0] % 140, 40 + h[1] % 140, 40 + h[2] % 140, 255])
def png(path, rgba, w=8, h=8):
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    raw = b''.join(b'\0' + rgba * w for _ in range(h))
    open(path, 'wb').write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                           + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))
def lottie(rgba):
    c = ','.join(f'{x / 255:.3f}' for x in rgba)
    return ('{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":100,"h":100,"nm":"placeholder","ddd":0,"assets":[],'
            '"layers":[{"ddd":0,"ind":1,"ty":4,"nm":"shape","sr":1,"ks":{"o":{"a":0,"k":100},"r":{"a":0,"k":0},'
            '"p":{"a":0,"k":[50,50,0]},"a":{"a":0,"k":[0,0,0]},"s":{"a":0,"k":[100,100,100]}},"ao":0,'
            '"shapes":[{"ty":"gr","nm":"g","it":[{"ty":"el","nm":"circle","p":{"a":0,"k":[0,0]},"s":{"a":0,"k":[60,60]}},'
            '{"ty":"fl","nm":"fill","c":{"a":0,"k":[' + c + ']},"o":{"a":0,"k":100},"r":1},'
            '{"ty":"tr","p":{"a":0,"k":[0,0]},"a":{"a":0,"k":[0,0]},"s":{"a":0,"k":[100,100]},"r":{"a":0,"k":0},"o":{"a":0,"k":100}}]}],'
            '"ip":0,"op":30,"st":0,"bm":0}]}\n')
def wav(path, hz):  # 0.15 s tone, 8 kHz mono 16 bit
    import math
    n = 1200; data = b''.join(struct.pack('<h', int(6000 * math.sin(2 * math.pi * hz * i / 8000))) for i in range(n))
    open(path, 'wb').write(b'RIFF' + struct.pack('<I', 36 + len(data)) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, 8000, 16000, 2, 16)
                           + b'data' + struct.pack('<I', len(data)) + data)

shutil.rmtree(out, ignore_errors=True)
for d in ('values', 'drawable', 'mipmap', 'font', 'raw', 'layout', 'xml'): os.makedirs(f'{out}/{d}')
V = {k: [] for k in ('strings', 'plurals', 'arrays', 'dimens', 'colors', 'ids')}
first_font = None
for t, n in sorted(refs):
    if (t, n) in lib: continue          # defined by an AAR: only pinned in public.xml
    if t == 'string': V['strings'].append(f'    <string name="{n}">{human(n)}</string>')
    elif t == 'plurals': V['plurals'].append(f'    <plurals name="{n}">\n        <item quantity="one">%d {human(n)}</item>\n        <item quantity="other">%d {human(n)}</item>\n    </plurals>')
    elif t == 'array': V['arrays'].append(f'    <string-array name="{n}">\n        <item>{human(n)} 1</item>\n        <item>{human(n)} 2</item>\n        <item>{human(n)} 3</item>\n    </string-array>')
    elif t == 'dimen': V['dimens'].append(f'    <dimen name="{n}">{"".join(c for c in n if c.isdigit()) or 8}dp</dimen>')
    elif t == 'color': V['colors'].append(f'    <color name="{n}">#{colour(n).hex()[6:]}{colour(n).hex()[:6]}</color>')
    elif t == 'id': V['ids'].append(f'    <item type="id" name="{n}" />')
    elif t == 'style': pass
    elif t in ('drawable', 'mipmap'): png(f'{out}/{t}/{n}.png', colour(n))
    elif t == 'font':
        if first_font is None:
            shutil.copy('/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf', f'{out}/font/{n}.ttf'); first_font = n
        else:
            open(f'{out}/font/{n}.xml', 'w').write(
                '<?xml version="1.0" encoding="utf-8"?>\n<font-family xmlns:android="http://schemas.android.com/apk/res/android">\n'
                f'    <font android:fontStyle="normal" android:fontWeight="400" android:font="@font/{first_font}" />\n</font-family>\n')
    elif t == 'raw':
        if n.startswith('lottie'): open(f'{out}/raw/{n}.json', 'w').write(lottie(colour(n)))
        else: wav(f'{out}/raw/{n}.wav', 300 + int(hashlib.md5(n.encode()).hexdigest(), 16) % 900)
    elif t == 'layout': open(f'{out}/layout/{n}.xml', 'w').write(
        '<?xml version="1.0" encoding="utf-8"?>\n<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
        '    android:layout_width="match_parent" android:layout_height="match_parent" />\n')
    elif t == 'xml': pass
    else: raise SystemExit(f'unhandled type {t}')
for k, lines in V.items():
    open(f'{out}/values/{k}.xml', 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
pub = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- the ids of the given R.java files, kept as they are -->', '<resources>']
for (t, n), i in sorted(given.items()):
    pub.append(f'    <public type="{t}" name="{n.replace("_", ".") if t == "style" and (t, n) not in lib else n}" id="{i}" />')
open(f'{out}/values/public.xml', 'w').write('\n'.join(pub + ['</resources>']) + '\n')
print('given', len(given), 'referenced', len(refs), 'lib-defined', len(refs & lib))
