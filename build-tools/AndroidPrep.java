/*
 * Prepares the project for a Maven build. main takes the project folder from the first argument
 * and runs the steps in a fixed order. Sources are linked first. Main-scope AARs are unpacked
 * before test-scope ones, so the test pass can skip names already handled. Only the main AARs'
 * folders and manifests feed the aapt call. Unpacked AARs are kept under target/aars with a .done
 * marker, so later runs reuse them instead of unzipping again.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (generate-sources), as a JDK single-file program:
 * 1. mirrors src/main/java into target/app-src as links, leaving out the files that build-tools/excluded.txt names
 *    (the one exclusion list that javac and kotlinc both honour);
 * 2. unpacks each AAR Maven copied to target/aar-files: its classes into target/classes (test-only AARs into
 *    target/test-classes), its res/ for aapt;
 * 3. runs Debian's aapt: R.java for the app and every AAR package, and target/resources.ap_ with the assets;
 * 4. writes Robolectric's test_config.properties.
 */
public class AndroidPrep {
    /**
     * Set once by main; every other method resolves paths against them, so they must not be called
     * before main assigns them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        mirrorSources();
        Map<String, Path> main = unpack(target.resolve("aar-files/main"), target.resolve("classes"), Set.of());
        // Passing main's names means an AAR found in both folders is unpacked once, into classes,
        // and is left out of test-classes.
        unpack(target.resolve("aar-files/test"), target.resolve("test-classes"), main.keySet());
        // Only main AARs reach aapt, so test-only AARs get no R class and add no resources.
        aapt(main);
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // base is absolute, so the written paths are absolute too; the file is rewritten on every
        // run.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=org.jy.driving\n");
    }

    static void mirrorSources() throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("app-src");
        Set<String> excluded = new HashSet<>();
        // readAllLines throws if excluded.txt is absent, which stops the build.
        for (String line : Files.readAllLines(base.resolve("build-tools/excluded.txt"))) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
        }
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                // Reverse order deletes children before their folder, because Files.delete fails
                // on a folder that is not empty; walk does not follow links, so only the links go,
                // not their targets.
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        }
        Files.createDirectories(out);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Separators are turned into '/' so entries in excluded.txt match on any platform.
                String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
                // remove both tests and uses up the entry, so names left at the end matched no
                // file: listing a/B.java when it does not exist makes the check below throw.
                if (excluded.remove(rel)) continue;
                Path link = out.resolve(rel);
                Files.createDirectories(link.getParent());
                Files.createSymbolicLink(link, p);
            }
        }
        if (!excluded.isEmpty()) throw new IllegalStateException("excluded.txt names missing files: " + excluded);
    }

    /** Unpacks each AAR of dir not named in skip; returns name -> unpacked folder. */
    static Map<String, Path> unpack(Path dir, Path classes, Set<String> skip) throws IOException {
        // TreeMap keeps names sorted, so the -S arguments that aapt gets come in the same order on
        // every run.
        Map<String, Path> done = new TreeMap<>();
        // A missing folder just means no AARs of that scope.
        if (!Files.isDirectory(dir)) return done;
        Files.createDirectories(classes);
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting fixes the unpack order; since class jars never overwrite, the alphabetically
            // first AAR keeps a class file that two AARs share.
            for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                if (skip.contains(name)) continue;
                // Main and test AARs share target/aars, which is why a name must be unpacked by
                // only one pass.
                Path out = target.resolve("aars").resolve(name);
                if (!Files.exists(out.resolve(".done"))) {
                    unzip(aar, out, null);
                    for (Path jar : jars(out)) unzip(jar, classes, classes);
                    // The marker is written only after both unzip steps finish, so an interrupted
                    // run unpacks that AAR again from scratch.
                    Files.createFile(out.resolve(".done"));
                }
                done.put(name, out);
            }
        }
        return done;
    }

    /**
     * Gathers classes.jar and any jar under libs; an AAR with neither yields an empty list.
     */
    static List<Path> jars(Path aar) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        if (Files.isDirectory(aar.resolve("libs"))) {
            try (Stream<Path> s = Files.list(aar.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        return jars;
    }

    /** Unzips; for class jars (keep != null) leaves out META-INF signatures and never overwrites a file. */
    static void unzip(Path zip, Path out, Path keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // In class mode, META-INF/MANIFEST.MF and META-INF/CERT.RSA are skipped, while
                // META-INF/services files are still copied.
                if (keep != null && n.startsWith("META-INF/") && (n.endsWith(".MF") || n.endsWith(".SF")
                        || n.endsWith(".RSA") || n.endsWith(".DSA"))) continue;
                Path p = out.resolve(n).normalize();
                // An entry that normalizes to a path outside out, such as ../x, is skipped.
                if (!p.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                // In class mode the first jar to write a path keeps it, and later copies are
                // dropped.
                if (keep != null && Files.exists(p)) continue;
                Files.createDirectories(p.getParent());
                // getNextEntry ends the previous entry, so copying from the shared stream reads
                // only the current entry; in AAR mode existing files are replaced.
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void aapt(Map<String, Path> aars) throws Exception {
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--min-sdk-version", "21", "--target-sdk-version", "28",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", r.toString(), "-F", target.resolve("resources.ap_").toString()));
        // The app's res is added before any AAR res, so it comes first among the -S folders.
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            cmd.add("-S");
            cmd.add(base.resolve("src/main/res").toString());
        }
        Set<String> packages = new LinkedHashSet<>();
        for (Path aar : aars.values()) {
            if (Files.isDirectory(aar.resolve("res"))) {
                cmd.add("-S");
                cmd.add(aar.resolve("res").toString());
            }
            Path manifest = aar.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // Takes the first package="..." in the manifest text; a manifest without one adds
                // nothing.
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(manifest));
                if (m.find()) packages.add(m.group(1));
            }
        }
        // The app's own package is dropped, because its R comes from the manifest given with -M.
        packages.remove("org.jy.driving");
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            // The LinkedHashSet has removed duplicates in first-seen order; two packages are
            // joined as a.b:c.d.
            cmd.add(String.join(":", packages));
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        // inheritIO sends aapt's output to the build log; a nonzero exit fails the build and shows
        // the full command.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    }
}
