#!/usr/bin/env python3
"""Puts the AARs that Maven resolved (target/aar) into the build: their classes into target/classes,
their resources beside the app's into one aapt run, which writes every R and target/resources.ap_,
and the test config that tells Robolectric where the manifest and the resources are."""
import os, re, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
aars = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
res_root = os.path.join(target, "aar-res")
test_libs = os.path.join(target, "aar-test")
# Own packages whose R aapt writes too; xyz.cyvedor.dialog.deletedialoglib keeps its hand-written R.
OWN = ["com.valdetec.stobaselibrary", "com.valdetec.upversionlibrary", "xyz.cyvedor.scanlib"]
TEST_ONLY = ("androidx.test.",)

for d in (classes, res_root, test_libs):
    os.makedirs(d, exist_ok=True)

packages, res_dirs = [], []
for name in sorted(os.listdir(aars)):
    if not name.endswith(".aar"):
        continue
    stem = name[:-4]
    with zipfile.ZipFile(os.path.join(aars, name)) as z:
        if name.startswith(TEST_ONLY):
            if "classes.jar" in z.namelist():
                with open(os.path.join(test_libs, stem.split("-")[0].split(".")[-1] + ".jar"), "wb") as f:
                    f.write(z.read("classes.jar"))
            continue
        out = os.path.join(res_root, stem)
        if not os.path.isdir(out):
            z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libs = os.path.join(out, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as cj:
                        for entry in cj.namelist():
                            if entry.endswith(".class"):
                                cj.extract(entry, classes)
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
            packages.append(pkg)

gen = os.path.join(target, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
       "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
       "-S", os.path.join(base, "src/main/res")]
for r in res_dirs:
    cmd += ["-S", r]
cmd += ["-I", "/usr/share/android-framework-res/framework-res.apk",
        "-J", gen, "-F", os.path.join(target, "resources.ap_"),
        "--extra-packages", ":".join(packages + OWN)]
subprocess.run(cmd, check=True)
# The app's Manifest class (its own permission names) is checked in.
os.remove(os.path.join(gen, "com/valdetec/xb_android/Manifest.java"))

conf = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(conf, exist_ok=True)
with open(os.path.join(conf, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\n" % os.path.join(base, "src/main/AndroidManifest.xml"))
    f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
    f.write("android_custom_package=com.valdetec.xb_android\n")
