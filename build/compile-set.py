#!/usr/bin/env python3
"""Recomputes the pom's exclude list: the largest set of source files under src/main/java that
compiles with javac against the build's class path. Usage, after `mvn generate-sources`:
  mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt
  python3 build/compile-set.py target/cp.txt
Each round compiles the current set and drops the files with errors, and the files that import a
class of a dropped file, until a round has no error; the files left out go to the pom."""
import os, re, subprocess, sys, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
cp = open(sys.argv[1]).read().strip() + ':target/classes'
lombok = [p for p in cp.split(':') if '/lombok/' in p]
main = sorted(glob.glob('src/main/java/**/*.java', recursive=True))
extra = sorted(glob.glob('stubs/java/**/*.java', recursive=True) +
               glob.glob('target/generated-sources/r/**/*.java', recursive=True))
pkg_re = re.compile(r'^\s*package\s+([\w.]+)', re.M)
imp_re = re.compile(r'^\s*import\s+(?:static\s+)?([\w.]+)', re.M)
info = {}
for f in main:
    src = open(f, encoding='utf-8', errors='replace').read()
    m = pkg_re.search(src)
    info[f] = ((m.group(1) + '.' if m else '') + os.path.basename(f).split('.')[0],
               {i[:k] for i in imp_re.findall(src) for k in [len(i)] + [j for j, c in enumerate(i) if c == '.']}, bool(re.search(r'\.\d+\.java$', f)))
# A.2.java pieces stand beside the class A that they add to.
excluded = {f for f, (cls, _, piece) in info.items() if piece}
hdr = re.compile(r'^(\S+\.java):\d+: error:')
out = 'target/compile-set'
rnd = 0
while True:
    rnd += 1
    files = [f for f in main if f not in excluded] + extra
    os.makedirs(out + '/classes', exist_ok=True)
    with open(out + '/files.txt', 'w') as o: o.write('\n'.join(files))
    args = ['javac', '-J-Xmx12g', '-nowarn', '-encoding', 'UTF-8', '-source', '17', '-target', '17',
            '-Xmaxerrs', '10000000', '-XDshould-stop.ifError=FLOW', '-implicit:none',
            '-d', out + '/classes', '-cp', cp]
    args += ['-processorpath', lombok[0]] if lombok else ['-proc:none']
    r = subprocess.run(args + ['@' + out + '/files.txt'], capture_output=True, text=True)
    open(out + '/javac.log', 'w').write(r.stdout + r.stderr)
    bad = {m.group(1) for l in (r.stdout + r.stderr).split('\n') if (m := hdr.match(l))}
    bad_main = {f for f in bad if f in info}
    if bad - bad_main:
        print('errors outside src/main/java:', sorted(bad - bad_main)[:20]); sys.exit(1)
    if not bad_main and r.returncode == 0: break
    if not bad_main: print(r.stderr[-3000:]); sys.exit(1)
    excluded |= bad_main
    gone = {info[f][0] for f in excluded}
    more = True
    while more:
        more = False
        for f, (cls, imps, _) in info.items():
            if f not in excluded and imps & gone:
                excluded.add(f); gone.add(cls); more = True
    print(f'round {rnd}: {len(bad_main)} files with errors, {len(excluded)} excluded', flush=True)
print(f'compiles: {len(main) - len(excluded)} of {len(main)} files')
# '$' stands as '?' (any one character): Maven's interpolation would read '$$' as an escaped '$'.
lines = ''.join(f'            <exclude>{f[len("src/main/java/"):].replace("$", "?")}</exclude>\n'
                for f in sorted(excluded))
pom = open('pom.xml').read()
pom = re.sub(r'(<!-- EXCLUDES -->\n)(.*?)(\s*</excludes>)', lambda m: m.group(1) + lines.rstrip('\n') + m.group(3), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
