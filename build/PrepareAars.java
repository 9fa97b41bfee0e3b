/*
 * Unpacks the compiled classes bundled in AAR archives into the Maven class folders, extracts the
 * resources and manifest package names of the main archives, then runs aapt once to generate R
 * sources and a packaged resource file. main walks each archive a single time, filling the
 * packages set and the resDirs list, and builds the aapt command from both only after that loop.
 * unzip and copy do all file writing, and copy creates any missing parent folders.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin): unpacks the classes of the AARs that Maven copied to
 * target/aars/main (into target/classes) and target/aars/test (into target/test-classes), keeps
 * their res/ folders, and runs aapt to generate R for the app and every library package.
 * Arguments: the target folder, framework-res.apk.
 */
public class PrepareAars {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path base = target.getParent();
        Set<String> packages = new LinkedHashSet<>();
        List<String> resDirs = new ArrayList<>();
        // main archives supply classes, resources and packages; test archives supply classes only,
        // because the res and manifest branches check kind.
        for (String kind : new String[]{"main", "test"}) {
            Path dir = target.resolve("aars").resolve(kind);
            if (!Files.isDirectory(dir)) continue;
            Path out = target.resolve(kind.equals("main") ? "classes" : "test-classes");
            File[] aars = dir.toFile().listFiles((d, n) -> n.endsWith(".aar"));
            // Sorting by path fixes the order, so when two archives hold the same class file, the
            // later one in name order wins.
            Arrays.sort(aars);
            for (File aar : aars) {
                // For foo.aar, the res/ entries land under target/aar-res/foo/res, which is the
                // folder later given to aapt.
                Path resOut = target.resolve("aar-res").resolve(aar.getName().replace(".aar", ""));
                boolean hasRes = false;
                try (ZipFile zip = new ZipFile(aar)) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String name = e.getName();
                        if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                            unzip(zip.getInputStream(e), out);
                        } else if (kind.equals("main") && name.startsWith("res/") && !e.isDirectory()) {
                            copy(zip.getInputStream(e), resOut.resolve(name));
                            hasRes = true;
                        } else if (kind.equals("main") && name.equals("AndroidManifest.xml")) {
                            String xml = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                            // Takes the first package attribute found in the plain-text manifest;
                            // if none matches, the archive adds no package.
                            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(xml);
                            if (m.find()) packages.add(m.group(1));
                        }
                    }
                }
                if (hasRes) resDirs.add(resOut.resolve("res").toString());
            }
        }
        // The app's own package is dropped, so it is not listed among the extra R packages.
        packages.remove("com.altebex.altebex");
        Path gen = target.resolve("generated-sources").resolve("r");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[1],
                "-S", base.resolve("src/main/res").toString()));
        // Each library res folder is added after the app's own, and aapt lets earlier -S folders
        // win, so the app can override library resources.
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        cmd.addAll(Arrays.asList("--extra-packages", String.join(":", packages),
                "-J", gen.toString(), "-F", target.resolve("app.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void unzip(InputStream in, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        // Reading from zin stops at the end of the current entry, so each copy call writes exactly
        // one entry; META-INF entries are skipped.
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            copy(zin, out.resolve(e.getName()));
        }
    }

    static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        Files.write(to, in.readAllBytes());
    }
}
