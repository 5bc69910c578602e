/*
 * Prepares the Android parts of a build: main reads two path lists of AARs, unpacks each AAR,
 * running Jetifier first on those that only reference the old support library, and extracts their
 * jars into classes or test-classes. It then compiles each app library's res and the app's
 * src/main/res with aapt2, merges the library assets into one folder, and links everything in a
 * single aapt2 link call that writes app.ap_ and the R sources. A marker file per AAR lets later
 * runs skip unpacking and jetifying. External tools run through run, so any tool failure stops
 * main with an exception.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (antrun) before compiling: unpacks the AARs that Maven resolved, jetifies those
 * still built on the old support library, puts their classes on the class paths, and links the app's and
 * the libraries' resources with aapt2 into target/app.ap_ and the R classes. Then writes the
 * test_config.properties through which Robolectric finds the manifest and the resources.
 * Arguments: build directory, aapt2, framework-res.apk.
 */
public class AndroidResources {

    public static void main(String[] args) throws Exception {
        // args[0] is made absolute so the paths written into test_config.properties still resolve
        // from whatever folder the tests run in.
        Path target = Path.of(args[0]).toAbsolutePath();
        String aapt2 = args[1];
        String frameworkRes = args[2];
        Path aars = target.resolve("aars");
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));

        // Only the app list's AAR folders are kept, because only their resources go into the link;
        // test AARs add classes to test-classes and nothing else.
        List<Path> appAars = unpackAll(read(aars.resolve("app.txt")), aars, classes);
        unpackAll(read(aars.resolve("test.txt")), aars, testClasses);

        Path compiled = Files.createDirectories(target.resolve("aapt2"));
        Path assets = Files.createDirectories(target.resolve("assets"));
        // The manifest and src/main/res paths are relative, so main must run with the project root
        // as its working folder.
        List<String> link = new ArrayList<>(List.of(aapt2, "link", "-I", frameworkRes, "--auto-add-overlay",
                "--manifest", "src/main/AndroidManifest.xml", "-o", target.resolve("app.ap_").toString(),
                "--java", target.resolve("generated-sources/r").toString(), "-A", assets.toString()));
        List<String> packages = new ArrayList<>();
        // Each app AAR adds its compiled res as an -R input named after its folder (foo-1.0 gives
        // aapt2/foo-1.0.zip), merges its assets, and adds its manifest package so that R classes
        // are also generated under that package.
        for (Path aar : appAars) {
            if (Files.isDirectory(aar.resolve("res"))) {
                link.add("-R");
                link.add(compile(aapt2, aar.resolve("res"), compiled.resolve(aar.getFileName() + ".zip")));
            }
            if (Files.isDirectory(aar.resolve("assets"))) copyTree(aar.resolve("assets"), assets);
            String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
            // androidx.cardview.R is checked in with the ids that res/values/public.xml pins
            if (pkg != null && !pkg.equals("androidx.cardview") && !packages.contains(pkg)) packages.add(pkg);
        }
        // The app's resources are added after every library input, and aapt2 lets the last
        // conflicting -R input win, so the app overrides the libraries.
        link.add("-R");
        link.add(compile(aapt2, Path.of("src/main/res"), compiled.resolve("app.zip")));
        link.add("--extra-packages");
        // The packages are joined with colons, so [androidx.core, androidx.appcompat] becomes
        // androidx.core:androidx.appcompat.
        link.add(String.join(":", packages));
        run(link);

        // This file is written only after a successful link, because run throws when aapt2 fails.
        Path config = Files.createDirectories(testClasses.resolve("com/android/tools")).resolve("test_config.properties");
        Files.writeString(config, "android_merged_manifest=" + Path.of("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + target.resolve("app.ap_") + "\n");
    }

    /**
     * Splits the text on the platform path separator. A missing file or blank text gives an empty
     * list, and empty pieces from doubled separators are dropped.
     */
    private static List<String> read(Path list) throws IOException {
        String text = Files.exists(list) ? Files.readString(list).trim() : "";
        List<String> files = new ArrayList<>();
        for (String f : text.split(File.pathSeparator)) if (!f.isEmpty()) files.add(f);
        return files;
    }

    /** Unpacks each AAR once into its own folder and its jars into the given class folder. */
    private static List<Path> unpackAll(List<String> files, Path aars, Path classes) throws Exception {
        List<Path> dirs = new ArrayList<>();
        for (String f : files) {
            Path aar = Path.of(f);
            // Only a trailing .aar is removed, so foo-1.0.aar unpacks into aars/foo-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aars.resolve(name);
            dirs.add(dir);
            // The marker is written only after unzip completes, so an interrupted unpack is redone
            // on the next run.
            Path done = dir.resolve(".unpacked");
            if (!Files.exists(done)) {
                if (needsJetifier(aar)) {
                    // The jetified copy is written next to the unpacked folders and replaces the
                    // original AAR as the input to unzip.
                    Path jetified = aars.resolve(name + "-jetified.aar");
                    Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                            false, false, true, false, true, null);
                    processor.transform2(Collections.singleton(new FileMapping(aar.toFile(), jetified.toFile())), true, false);
                    aar = jetified;
                }
                unzip(aar, dir);
                Files.writeString(done, "");
            }
            // Jar extraction sits outside the marker check, so the class folders are filled on
            // every run even when the AAR was unpacked earlier.
            if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classes);
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                    for (Path lib : (Iterable<Path>) libs::iterator) if (lib.toString().endsWith(".jar")) unzip(lib, classes);
                }
            }
        }
        return dirs;
    }

    /** Only AARs that reference the old support library and nothing of androidx (androidx.core names it on purpose). */
    private static boolean needsJetifier(Path aar) throws IOException {
        String names = references(Files.newInputStream(aar));
        return names.contains("android/support/") && !names.contains("androidx/");
    }

    /** The support/androidx package references in a zip's files, nested jars included (class files name them with '/'). */
    private static String references(InputStream zip) throws IOException {
        StringBuilder found = new StringBuilder();
        ZipInputStream in = new ZipInputStream(zip);
        // Reads the entries in order. A nested jar is read fully into memory and scanned
        // recursively, so references inside classes.jar and libs jars count too.
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            if (e.getName().endsWith(".jar")) {
                found.append(references(new ByteArrayInputStream(in.readAllBytes())));
            } else {
                // ISO_8859_1 maps each byte to one char, so binary class files decode without
                // loss. Turning dots into slashes lets dotted names in manifests and XML match the
                // same markers.
                String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).replace('.', '/');
                if (text.contains("android/support/")) found.append(" android/support/");
                if (text.contains("androidx/")) found.append(" androidx/");
            }
        }
        return found.toString();
    }

    /**
     * Compiles a whole res folder into one zip of compiled files and returns its path for use as
     * an -R argument.
     */
    private static String compile(String aapt2, Path res, Path out) throws Exception {
        run(List.of(aapt2, "compile", "--dir", res.toString(), "-o", out.toString()));
        return out.toString();
    }

    private static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package attribute found in the raw manifest text, and returns null when
        // the file is missing or has no such attribute.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    private static void run(List<String> command) throws Exception {
        // inheritIO sends the tool's output to the build log. A non-zero exit throws with the full
        // command line, which stops the build.
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", command));
    }

    private static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> all = Files.walk(from)) {
            for (Path p : (Iterable<Path>) all::iterator) {
                // Relativizing keeps the folder layout, so assets/fonts/a.ttf under the AAR lands
                // at fonts/a.ttf under the target. The walk lists a folder before its contents, so
                // the folder exists before files are copied into it. Existing files are replaced,
                // so a later AAR's asset wins.
                Path dest = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(dest);
                else Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Normalizing resolves .. segments, and an entry whose result falls outside the
                // target folder is skipped.
                Path dest = to.resolve(e.getName()).normalize();
                if (!dest.startsWith(to)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(dest);
                } else {
                    // Parent folders are created here because a zip need not list a directory
                    // entry before the files inside it.
                    Files.createDirectories(dest.getParent());
                    copy(in, dest);
                }
            }
        }
    }

    private static void copy(InputStream in, Path dest) throws IOException {
        // REPLACE_EXISTING lets repeated runs and overlapping jars overwrite earlier files. The
        // copy reads only up to the end of the current zip entry.
        Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
    }
}
