#!/usr/bin/env python3
"""The compile set: which sources javac builds (see README, "Compile set").

  python3 build/compile_set.py            rewrites build/left-out.txt: starting from every source, it
                                          leaves out each file that javac reports an error in, and
                                          compiles again until the rest compiles.
  python3 build/compile_set.py --errors [PREFIX ...]
                                          compiles every source at once and prints the errors of the
                                          files whose path (under src/main/java or stubs/java) starts
                                          with one of the prefixes (all files when none is given).

Needs the AARs unpacked by the build once (mvn generate-sources).
"""
import glob, os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ROOTS = ["src/main/java", "stubs/java"]
LEFT_OUT = os.path.join(ROOT, "build", "left-out.txt")
# Files that can't compile at all (README, "Parts left out").
KEPT_OUT = {"unnamed/ScrollRunnable.2.java"}
ERR = re.compile(r"^(.*\.java):(\d+): error: (.*)$")


def classpath():
    cpfile = os.path.join(ROOT, "target", "cp.txt")
    if not os.path.exists(cpfile):
        subprocess.run(["mvn", "-q", "-o", "dependency:build-classpath", "-Dmdep.outputFile=" + cpfile],
                       cwd=ROOT, check=True)
    cp = open(cpfile).read().strip().split(os.pathsep)
    cp = [p for p in cp if not p.endswith(".aar")]
    cp += sorted(glob.glob(os.path.join(ROOT, "target", "aarx", "*", "classes.jar")))
    return cp


def r_sources(tmp):
    """R classes made by aapt from the current resources; the build's last ones if aapt fails."""
    out = os.path.join(tmp, "r")
    os.makedirs(out)
    pom = open(os.path.join(ROOT, "pom.xml")).read()
    pkgs = re.search(r"<r.packages>(.*)</r.packages>", pom).group(1)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", out, "-M", "src/main/AndroidManifest.xml",
           "-S", "src/main/res"]
    for res in sorted(glob.glob(os.path.join(ROOT, "target", "aarx", "*", "res"))):
        if "ultra-ptr" in res or "supertoasts" in res or "support-compat" in res:
            cmd += ["-S", res]
    cmd += ["-I", "/usr/share/android-framework-res/framework-res.apk", "--extra-packages", pkgs]
    if subprocess.run(cmd, cwd=ROOT, capture_output=True).returncode != 0:
        sys.stderr.write("aapt failed; using target/generated-sources/r\n")
        out = os.path.join(ROOT, "target", "generated-sources", "r")
    return [os.path.relpath(p, ROOT) for p in glob.glob(os.path.join(out, "**", "*.java"), recursive=True)]


def sources():
    files = []
    for root in ROOTS:
        for p in glob.glob(os.path.join(ROOT, root, "**", "*.java"), recursive=True):
            files.append(os.path.relpath(p, ROOT))
    return sorted(files)


def rel(path):
    """Path under its source root, as left-out.txt writes it."""
    for root in ROOTS:
        if path.startswith(root + "/"):
            return path[len(root) + 1:]
    return path


def javac(files, extra):
    with tempfile.TemporaryDirectory() as tmp:
        lombok = [p for p in classpath() if "lombok" in p]
        argfile = os.path.join(tmp, "files")
        with open(argfile, "w") as f:
            f.write("\n".join('"%s"' % p for p in files + r_sources(tmp)))
        cmd = ["javac", "-d", os.path.join(tmp, "out"), "-encoding", "UTF-8", "-nowarn", "-Xmaxerrs", "100000",
               "-implicit:none", "-sourcepath", "", "-cp", os.pathsep.join(classpath()),
               "-processorpath", os.pathsep.join(lombok), "@" + argfile]
        res = subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True)
        return res.returncode, res.stdout + res.stderr


def errors(output):
    found = {}
    lines = output.splitlines()
    for i, line in enumerate(lines):
        m = ERR.match(line)
        if m:
            found.setdefault(os.path.relpath(os.path.join(ROOT, m.group(1)), ROOT), []).append(
                "\n".join([line] + lines[i + 1:i + 5]))
    return found


def main():
    if len(sys.argv) > 1 and sys.argv[1] == "--errors":
        prefixes = sys.argv[2:]
        rc, out = javac([p for p in sources() if rel(p) not in KEPT_OUT], [])
        count = 0
        for path, errs in sorted(errors(out).items()):
            if not prefixes or any(rel(path).startswith(p) or path.startswith(p) for p in prefixes):
                for e in errs:
                    print(e)
                    count += 1
        print("%d errors in the files asked for" % count)
        return
    left = set(KEPT_OUT)
    while True:
        files = [p for p in sources() if rel(p) not in left]
        rc, out = javac(files, [])
        found = errors(out)
        new = {rel(p) for p in found} - left
        print("compiled %d files: errors in %d" % (len(files), len(new)), flush=True)
        if rc == 0:
            break
        if not new:
            sys.exit(out[-3000:])
        left |= new
    with open(LEFT_OUT, "w") as f:
        f.write("".join(p + "\n" for p in sorted(left)))
    print("left out: %d files" % len(left))


if __name__ == "__main__":
    main()
