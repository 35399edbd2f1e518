/*
 * Gathers the libraries in DIR/aar into a form a plain javac and aapt build can use: class files
 * from every jar are merged into one classes tree, and each AAR's resources are unpacked per
 * library. main walks the files in name order, sends jar streams to unzipClasses and values XML
 * through forAapt, then writes the aapt argument file. The attrs set is shared by every forAapt
 * call in the run, so a duplicate attribute is resolved across libraries, not within one file.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/** Unpacks the libraries copied to target/aar: the classes of each jar, and of each AAR's classes.jar and
 * libs/*.jar, into target/classes; each AAR's res/ into target/res/NAME. Writes target/aapt-libs.txt with the
 * aapt arguments (-S DIR for each, then --extra-packages P1:P2...). Usage: java tools/AarClasses.java DIR */
public class AarClasses {
    public static void main(String[] args) throws IOException {
        Path target = Paths.get(args[0]);
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        List<String> resDirs = new ArrayList<>();
        // A TreeSet drops repeated package names and sorts them, so the --extra-packages value
        // does not depend on file order.
        Set<String> packages = new TreeSet<>();
        Set<String> attrs = new HashSet<>();
        File[] files = target.resolve("aar").toFile().listFiles();
        // The sort fixes which library comes first, so it decides which duplicate attribute
        // survives and which same-named class file is written last.
        Arrays.sort(files);
        for (File f : files) {
            // A plain jar holds no resources and no manifest, so it adds no -S entry.
            if (f.getName().endsWith(".jar")) {
                try (InputStream in = new FileInputStream(f)) {
                    unzipClasses(in, classes);
                }
                continue;
            }
            String name = f.getName().replaceAll("\\.aar$", "");
            Path res = target.resolve("res").resolve(name);
            boolean hasRes = false;
            String manifest = null;
            try (ZipFile zip = new ZipFile(f)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unzipClasses(in, classes);
                        }
                    } else if (n.startsWith("res/") && !e.isDirectory()) {
                        // Dropping the "res/" prefix, for example "res/values/values.xml" is
                        // written to target/res/NAME/values/values.xml.
                        Path out = res.resolve(n.substring(4));
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            if (n.startsWith("res/values") && n.endsWith(".xml")) {
                                Files.write(out, forAapt(new String(in.readAllBytes(), "UTF-8"), attrs).getBytes("UTF-8"));
                            } else {
                                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                        hasRes = true;
                    } else if (n.equals("AndroidManifest.xml")) {
                        try (InputStream in = zip.getInputStream(e)) {
                            manifest = new String(in.readAllBytes(), "UTF-8");
                        }
                    }
                }
            }
            // An AAR is listed only if it has resources and its manifest names a package; its
            // unpacked res folder is otherwise left unused.
            if (hasRes && manifest != null) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) {
                    packages.add(m.group(1));
                    resDirs.add(res.toAbsolutePath().toString());
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String r : resDirs) sb.append("-S\n").append(r).append('\n');
        // This line is written even when no package was found, and then carries an empty value.
        sb.append("--extra-packages\n").append(String.join(":", packages)).append('\n');
        Files.write(target.resolve("aapt-libs.txt"), sb.toString().getBytes("UTF-8"));
    }

    /** What Debian's aapt (aapt 1) can't read: a bare {@code <id name=".."/>}, and one attribute declared at top
     * level by two libraries in different formats (the first one stays). */
    static String forAapt(String xml, Set<String> attrs) {
        StringBuilder sb = new StringBuilder();
        boolean inStyleable = false;
        Pattern topAttr = Pattern.compile("^\\s*<attr\\b[^>]*\\bname=\"([^\"]+)\"[^>]*/>\\s*$");
        // The -1 limit keeps empty pieces after a trailing newline, so blank lines are not lost.
        for (String line : xml.split("\n", -1)) {
            // Only a styleable block spanning lines switches the flag; a one-line or self-closing
            // declaration leaves it off.
            if (line.contains("<declare-styleable") && !line.contains("</declare-styleable>")
                    && !line.matches(".*<declare-styleable\\b[^>]*/>.*")) inStyleable = true;
            else if (line.contains("</declare-styleable>")) inStyleable = false;
            Matcher m = topAttr.matcher(line);
            // attrs.add returns false for a name already seen, so a repeated top-level attr is
            // skipped; an attr nested in a styleable is kept.
            if (!inStyleable && m.matches() && !attrs.add(m.group(1))) continue;
            // For example, <id name="foo"/> becomes <item type="id" name="foo"/>.
            sb.append(line.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")).append('\n');
        }
        return sb.toString();
    }

    static void unzipClasses(InputStream raw, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(raw);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Signature and manifest files directly under META-INF are skipped, and directories
            // are created on demand below.
            if (e.isDirectory() || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA|MF)")) continue;
            // Entries containing ".." are skipped, which keeps every written path under dir.
            if (n.equals("module-info.class") || n.contains("..")) continue;
            Path out = dir.resolve(n);
            Files.createDirectories(out.getParent());
            // Files.copy reads only up to the end of the current entry; a class already written by
            // an earlier jar is overwritten.
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
