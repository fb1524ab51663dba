#!/usr/bin/env python3
"""Build step (generate-sources): turns the copied aar files into class folders and R classes.

usage: android-res.py BASEDIR ANDROID_ALL_JAR FRAMEWORK_RES_APK

- target/aar/main/*.aar: classes.jar (and libs/*.jar) unzipped into target/classes;
  target/aar/test/*.aar: into target/test-classes. META-INF/*.kotlin_module stays, services files are joined.
- the libraries' res folders are exploded; aapt v1 wants <item type="id"> for the short <id> form.
- android: resources that the res folders use and framework-res.apk (API 29) lacks get their real ids
  from android-all's android.R classes and go into a small extra package passed as a second -I.
- the app manifest is merged with the libraries' components into target/AndroidManifest.xml.
- aapt writes R for the app and every library package, and target/resources.ap_;
  test_config.properties points Robolectric at them.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, tempfile, zipfile
import xml.etree.ElementTree as ET

BASE, ANDROID_ALL, FRAMEWORK = sys.argv[1:4]
T = os.path.join(BASE, "target")
ANDROID_NS = "http://schemas.android.com/apk/res/android"
TOOLS_NS = "http://schemas.android.com/tools"
ET.register_namespace("android", ANDROID_NS)
ET.register_namespace("tools", TOOLS_NS)
A = "{%s}" % ANDROID_NS


def run(*cmd, **kw):
    return subprocess.run(cmd, check=True, capture_output=True, text=True, **kw).stdout


def unpack_classes(jar, dest, services):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith("/") or n == "META-INF/MANIFEST.MF" or n.endswith("module-info.class") \
                    or n.startswith("META-INF/versions/"):
                continue
            data = z.read(n)
            if n.startswith("META-INF/services/"):
                services.setdefault(n, []).append(data.decode())
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(data)


def explode(scope, dest):
    """Unzips each aar of the scope once (a stamp per aar) and returns their exploded folders."""
    folders, services = [], {}
    for aar in sorted(glob.glob(os.path.join(T, "aar", scope, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        folder = os.path.join(T, "aar-exploded", name)
        stamp = os.path.join(folder, ".stamp-" + scope)
        if not os.path.exists(stamp):
            shutil.rmtree(folder, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(folder)
            for v in glob.glob(os.path.join(folder, "res", "values*", "*.xml")):
                text = open(v, encoding="utf-8").read()
                fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                if fixed != text:
                    open(v, "w", encoding="utf-8").write(fixed)
            jars = [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs", "*.jar"))
            for jar in jars:
                if os.path.exists(jar):
                    unpack_classes(jar, dest, services)
            open(stamp, "w").close()
        folders.append(folder)
    for n, parts in services.items():
        out = os.path.join(dest, n)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        old = open(out).read() if os.path.exists(out) else ""
        with open(out, "w") as f:
            f.write(old + "".join(p if p.endswith("\n") else p + "\n" for p in parts))
    return folders


def lib_package(folder):
    return ET.parse(os.path.join(folder, "AndroidManifest.xml")).getroot().get("package")


def merge_manifest(app_manifest, libs, out):
    """The app manifest plus the libraries' components and permissions, as AGP's merger would add them."""
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    pkg = root.get("package")
    app = root.find("application")
    removed = {(e.tag, e.get(A + "name")) for e in app.iter() if e.get("{%s}node" % TOOLS_NS) == "remove"}
    present = {(e.tag, e.get(A + "name")) for e in list(root) + list(app)}
    if root.find("uses-sdk") is None:
        sdk = ET.Element("uses-sdk", {A + "minSdkVersion": os.environ.get("MIN_SDK", "24"),
                                      A + "targetSdkVersion": os.environ.get("TARGET_SDK", "35")})
        root.insert(0, sdk)
    for folder in libs:
        lroot = ET.parse(os.path.join(folder, "AndroidManifest.xml")).getroot()
        lpkg = lroot.get("package")
        for e in lroot:
            if e.tag in ("uses-permission", "permission") and (e.tag, e.get(A + "name")) not in present:
                root.append(e)
                present.add((e.tag, e.get(A + "name")))
        lapp = lroot.find("application")
        if lapp is None:
            continue
        for e in lapp:
            if e.tag not in ("activity", "service", "receiver", "provider", "activity-alias"):
                continue
            name = e.get(A + "name", "")
            if name.startswith("."):
                name = lpkg + name
                e.set(A + "name", name)
            key = (e.tag, name)
            if key in removed:
                continue
            if key in present:
                mine = next(x for x in app if (x.tag, x.get(A + "name")) == key)
                have = {m.get(A + "name") for m in mine.findall("meta-data")}
                for m in e.findall("meta-data"):
                    if m.get(A + "name") not in have:
                        mine.append(m)
                continue
            app.append(e)
            present.add(key)
    text = ET.tostring(root, encoding="unicode").replace("${applicationId}", pkg)
    open(out, "w", encoding="utf-8").write('<?xml version="1.0" encoding="utf-8"?>\n' + text)
    return pkg


def framework_names():
    cache = os.path.join(T, "framework-names.txt")
    if not os.path.exists(cache):
        dump = run("aapt", "dump", "resources", FRAMEWORK)
        names = sorted(set(re.findall(r"spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+)", dump)))
        open(cache, "w").write("\n".join(names))
    return set(open(cache).read().split())


def android_ids(kind):
    out = run("javap", "-constants", "-cp", ANDROID_ALL, "android.R$" + kind)
    return {m.group(1): int(m.group(2)) for m in re.finditer(r"static final int (\w+) = (-?\d+);", out)}


def extra_framework(res_dirs):
    """A package 'android' with the newer framework resources that the res folders use."""
    have = framework_names()
    wanted = set()
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, "**", "*.xml"), recursive=True):
            text = open(f, encoding="utf-8", errors="replace").read()
            for kind, name in re.findall(r"[@?]android:(?:(attr|color|dimen|style|string|drawable|id)/)?([A-Za-z0-9_.]+)", text):
                wanted.add((kind or "attr", name))
            for name in re.findall(r'<(?:attr|item) name="android:([A-Za-z0-9_]+)"', text):
                wanted.add(("attr", name))
            for name in re.findall(r'\bandroid:([A-Za-z0-9_]+)=', text):
                wanted.add(("attr", name))
    missing = sorted((k, n) for k, n in wanted if f"{k}/{n}" not in have)
    ids, values, public = {}, [], []
    for kind, name in missing:
        if kind not in ids:
            ids[kind] = android_ids(kind)
        rid = ids[kind].get(name.replace(".", "_"))
        if rid is None:
            continue
        if kind == "attr":
            values.append(f'<attr name="{name}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>')
        elif kind == "style":
            values.append(f'<style name="{name}"/>')
        else:
            values.append(f'<item type="{kind}" name="{name}">{ {"color": "#ff000000", "dimen": "0dp"}.get(kind, "")}</item>')
        public.append(f'<public type="{kind}" name="{name}" id="0x{rid & 0xffffffff:08x}"/>')
    out = os.path.join(T, "extra-framework.apk")
    key = hashlib.sha1("\n".join(values + public).encode()).hexdigest()
    if os.path.exists(out) and open(out + ".key").read() == key:
        return out
    work = tempfile.mkdtemp(dir=T)
    os.makedirs(os.path.join(work, "res", "values"))
    open(os.path.join(work, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>')
    open(os.path.join(work, "res", "values", "values.xml"), "w").write(
        "<resources>\n" + "\n".join(values) + "\n</resources>\n")
    open(os.path.join(work, "res", "values", "public.xml"), "w").write(
        "<resources>\n" + "\n".join(public) + "\n</resources>\n")
    run("aapt", "package", "-f", "-x", "-M", os.path.join(work, "AndroidManifest.xml"),
        "-S", os.path.join(work, "res"), "-I", FRAMEWORK, "-F", out)
    open(out + ".key", "w").write(key)
    shutil.rmtree(work)
    return out


def copy_changed(src, dest):
    for f in glob.glob(os.path.join(src, "**", "*.java"), recursive=True):
        out = os.path.join(dest, os.path.relpath(f, src))
        if os.path.exists(out) and open(out, "rb").read() == open(f, "rb").read():
            continue
        os.makedirs(os.path.dirname(out), exist_ok=True)
        shutil.copyfile(f, out)


def main():
    classes, test_classes = os.path.join(T, "classes"), os.path.join(T, "test-classes")
    libs = explode("main", classes)
    test_libs = explode("test", test_classes)
    all_libs = libs + test_libs
    res_libs = [f for f in all_libs if os.path.isdir(os.path.join(f, "res"))]
    app_res = os.path.join(BASE, "src", "main", "res")
    res_dirs = [app_res] + [os.path.join(f, "res") for f in res_libs]
    manifest = os.path.join(T, "AndroidManifest.xml")
    pkg = merge_manifest(os.path.join(BASE, "src", "main", "AndroidManifest.xml"), all_libs, manifest)
    extra = extra_framework(res_dirs)
    packages = sorted({lib_package(f) for f in all_libs if os.path.exists(os.path.join(f, "R.txt"))} - {pkg})
    assets = os.path.join(BASE, "src", "main", "assets")
    os.makedirs(assets, exist_ok=True)
    r_tmp = tempfile.mkdtemp(dir=T)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-I", extra, "-J", r_tmp, "-F", os.path.join(T, "resources.ap_"),
           "-A", assets, "--extra-packages", ":".join(packages)]
    for d in res_dirs:
        cmd += ["-S", d]
    p = subprocess.run(cmd, capture_output=True, text=True)
    noise = re.compile(r"beyond type entryCount|entry count inconsistent|^\s*$")
    for line in (p.stdout + p.stderr).splitlines():
        if not noise.search(line):
            print(line)
    if p.returncode:
        sys.exit("aapt failed")
    copy_changed(r_tmp, os.path.join(T, "generated-sources", "r"))
    shutil.rmtree(r_tmp)
    conf = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(conf, exist_ok=True)
    open(os.path.join(conf, "test_config.properties"), "w").write(
        f"android_merged_manifest={manifest}\nandroid_resource_apk={os.path.join(T, 'resources.ap_')}\n"
        f"android_merged_assets={assets}\nandroid_custom_package={pkg}\n")


if __name__ == "__main__":
    main()
