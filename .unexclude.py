import os, re, sys
# usage: python3 .unexclude.py path/under/src/main/java ... : takes those files (or dirs) off the pom's left-out list
root = 'src/main/java'
pom = open('pom.xml').read()
ex = re.findall(r'            <exclude>([^<]+)</exclude>\n', pom)
def files_under(d):
    out = []
    for dp, dn, fn in os.walk(os.path.join(root, d)):
        out += [os.path.relpath(os.path.join(dp, f), root) for f in fn if f.endswith('.java')]
    return sorted(out)
want = set()
for a in sys.argv[1:]:
    want.update(files_under(a) if os.path.isdir(os.path.join(root, a)) else [a])
new = []
for e in ex:
    if e.endswith('/**'):
        fs = files_under(e[:-3])
        if any(f in want for f in fs):
            new += [f for f in fs if f not in want]
            continue
    if e in want:
        continue
    new.append(e)
block = ''.join(f'            <exclude>{e}</exclude>\n' for e in new)
start = pom.index('          <excludes>\n') + len('          <excludes>\n')
end = pom.index('          </excludes>')
open('pom.xml', 'w').write(pom[:start] + block + pom[end:])
