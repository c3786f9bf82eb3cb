/*
 * Build step run by Maven (generate-sources) with the JDK's source launcher:
 *   java tools/AndroidPrepare.java <basedir> <target> <extra R packages, ':'-separated> <unbuilt files, ','-separated>
 *
 * 1. copies src/main/java, less the unbuilt files, to <target>/main-sources (the build's source directory);
 * 2. unpacks every AAR listed in <target>/aars.classpath, puts its classes.jar and libs/*.jar into
 *    <target>/classes, and rewrites its res/ where Debian's aapt 1 (API-29 framework) rejects aapt2 forms;
 * 3. links src/main/res, src/main/assets and the manifest with every AAR's res into
 *    <target>/android/resources.ap_ (the package Robolectric loads) and writes R for the app and the extra
 *    packages; every AAR package gets an R whose classes extend androidprepare.AllR (every symbol).
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrepare {
    /**
     * Passed to aapt as the -I include when linking, and dumped by readFramework to learn which
     * framework names exist.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Filled by readFramework; rewriteRes checks it to decide which android: attributes, framework
     * colors and dimens may stay, so it must be filled before any resources are rewritten.
     */
    static final Set<String> frameworkNames = new HashSet<>();   // "attr/name", "color/name", "dimen/name"

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        String extraPackages = args[2];
        Set<String> unbuilt = new HashSet<>();
        // A missing fourth argument or blank entries add nothing, and each entry is stripped, so
        // "a/B.java, c/D.java" names two files.
        for (String s : args.length > 3 ? args[3].split(",") : new String[0]) if (!s.isBlank()) unbuilt.add(s.strip());

        copySources(base.resolve("src/main/java"), target.resolve("main-sources"), unbuilt);
        // Must run before the AAR loop, because rewriteRes inside it reads frameworkNames.
        readFramework();

        Path aarsDir = target.resolve("aars"), classes = target.resolve("classes");
        Files.createDirectories(classes);
        List<Path> resDirs = new ArrayList<>();
        // Insertion order follows the classpath; if two AARs declare one package, put keeps the
        // first position but the later AAR's R.txt path.
        Map<String, Path> aarPackages = new LinkedHashMap<>();  // package -> R.txt
        String list = Files.readString(target.resolve("aars.classpath")).strip();
        // An empty classpath file gives no AARs instead of one empty path.
        for (String aar : list.isEmpty() ? new String[0] : list.split(File.pathSeparator)) {
            Path aarFile = Paths.get(aar);
            Path dir = aarsDir.resolve(aarFile.getFileName().toString().replaceAll("\\.aar$", ""));
            Path done = dir.resolve(".prepared");
            // The .prepared marker caches the unpack and rewrite: they are redone only when the
            // marker is missing or older than the AAR, and the marker is written last, so an
            // interrupted unpack is redone on the next run.
            if (!Files.exists(done) || Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aarFile)) < 0) {
                deleteTree(dir);
                unzip(aarFile, dir, e -> true);
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) rewriteRes(res);
                Files.writeString(done, "");
            }
            try (Stream<Path> jars = Files.exists(dir.resolve("libs")) ? Files.list(dir.resolve("libs")) : Stream.empty()) {
                // classes.jar first, then every libs jar, all into one classes directory; a class
                // in a later jar overwrites a same-named one from an earlier jar.
                for (Path jar : Stream.concat(Stream.of(dir.resolve("classes.jar")), jars).collect(Collectors.toList()))
                    if (Files.exists(jar)) unzip(jar, classes, AndroidPrepare::isClassEntry);
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) try (Stream<Path> entries = Files.list(res)) {
                // An empty res directory is left out, so aapt gets no -S for it.
                if (entries.findAny().isPresent()) resDirs.add(res);
            }
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // An AAR whose manifest has no package attribute gets no R class; the R.txt path is
            // recorded even if absent, and writeAllR checks that it exists.
            if (pkg != null) aarPackages.put(pkg, dir.resolve("R.txt"));
        }

        Path android = target.resolve("android"), gen = target.resolve("generated-sources/aapt");
        Path appRes = android.resolve("res-app");
        // The app's resources are copied fresh each run, so rewriteRes edits only the copy, never
        // src/main/res, and files deleted there do not linger.
        deleteTree(appRes);
        // Clearing gen drops R files of AARs that are no longer on the classpath.
        deleteTree(gen);
        Files.createDirectories(gen);
        if (Files.isDirectory(base.resolve("src/main/res"))) copyTree(base.resolve("src/main/res"), appRes);
        else Files.createDirectories(appRes);
        rewriteRes(appRes);

        // The app's res is the first -S, ahead of every AAR's; --auto-add-overlay lets the later
        // directories add resources the app's res does not define, and -m creates package
        // directories under -J.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-S", appRes.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        // --output-text-symbols writes android/R.txt, which writeAllR reads back; --extra-packages
        // makes aapt write the same R into each listed package.
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", android.toString(),
                "--extra-packages", extraPackages, "-F", android.resolve("resources.ap_").toString()));
        // The command is saved so a failed link can be rerun by hand; the exception message points
        // to this file.
        Files.writeString(android.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed; command in " + android.resolve("aapt-command.txt"));

        // These packages already have an R from aapt, so writeAllR writes no second R.java for an
        // AAR that declares one of them.
        Set<String> own = new HashSet<>(Arrays.asList(extraPackages.split(":")));
        own.add(manifestPackage(base.resolve("src/main/AndroidManifest.xml")));
        writeAllR(android.resolve("R.txt"), aarPackages, own, gen);
    }

    /**
     * Takes the first package="..." text anywhere in the manifest; manifestPackage returns null
     * when there is none.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = PACKAGE.matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * Only class files are merged; META-INF entries and module-info.class are dropped because
     * every jar lands in one shared directory.
     */
    static boolean isClassEntry(String name) {
        return name.endsWith(".class") && !name.startsWith("META-INF/") && !name.equals("module-info.class");
    }

    // ---------------------------------------------------------------- sources

    static void copySources(Path from, Path to, Set<String> unbuilt) throws IOException {
        // The copy is rebuilt each run, so sources deleted from src/main/java, or newly listed as
        // unbuilt, do not stay in the build.
        deleteTree(to);
        Set<String> seen = new HashSet<>();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Paths use '/' on every platform so they compare equal to unbuilt entries such as
                // "com/x/A.java".
                String rel = from.relativize(f).toString().replace(File.separatorChar, '/');
                if (unbuilt.contains(rel)) { seen.add(rel); continue; }
                Path dest = to.resolve(rel);
                Files.createDirectories(dest.getParent());
                // COPY_ATTRIBUTES keeps modification times of the copied sources.
                Files.copy(f, dest, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // A listed path that matches no file only prints a warning; the build goes on.
        for (String u : unbuilt) if (!seen.contains(u)) System.err.println("AndroidPrepare: unbuilt file not found: " + u);
    }

    // ---------------------------------------------------------------- resources

    static void readFramework() throws Exception {
        // Standard error is merged into the one stream read below, so the reader sees all of
        // aapt's output.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // A dump line naming android:attr/textColor, for example, adds "attr/textColor"; other
        // resource types are ignored.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(attr|color|dimen)/([A-Za-z0-9_.]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) frameworkNames.add(m.group(1) + "/" + m.group(2));
            }
        }
        // Called only after the output is read to its end.
        p.waitFor();
    }

    /**
     * The leading whitespace is part of the match, so removing an attribute leaves the tag well
     * formed.
     */
    static final Pattern ANDROID_ATTR_IN_XML = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
    /**
     * Groups: text before the name, the attribute name, text after it, and "/>" versus ">" telling
     * an empty declaration from one with child values.
     */
    static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\s+([^>]*?)name=\"android:([A-Za-z0-9_]+)\"([^>]*?)(/>|>)");
    /**
     * Matches a whole style item with its leading whitespace, for values holding no child
     * elements.
     */
    static final Pattern STYLE_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>");
    static final Pattern FRAMEWORK_REF = Pattern.compile("@android:(color|dimen)/([A-Za-z0-9_]+)");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    /**
     * A dimen ending in '%' is a fraction: <dimen name="w">50%</dimen> becomes <item name="w"
     * type="dimen" format="fraction">50%</item>.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");

    /** Rewrites, in place, the aapt2-only forms that aapt 1 with the API-29 framework rejects. */
    static void rewriteRes(Path res) throws IOException {
        // Macros from all values files are gathered in a first pass, so a file may use a macro
        // defined in a file read later; a name defined twice keeps the last definition read.
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) {
            xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : xmls) {
            // Only files whose own directory is values or values-<qualifier> are searched for
            // macros.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).strip());
        }
        for (Path f : xmls) {
            String s = Files.readString(f), o = s;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // <id name="x"/> becomes <item type="id" name="x"/>.
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = MACRO.matcher(s).replaceAll("");
                s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // An android: styleable attribute the framework lacks is dropped when
                // self-closing, or renamed to unused_android_<name> when it has children so its
                // closing tag still matches; a known one keeps its name but loses any
                // format="...".
                s = replaceAll(STYLEABLE_ATTR, s, m -> !frameworkNames.contains("attr/" + m.group(2))
                        ? (m.group(4).equals("/>") ? "" : "<attr name=\"unused_android_" + m.group(2) + "\">")
                        : ("<attr " + m.group(1) + "name=\"android:" + m.group(2) + "\"" + m.group(3))
                                .replaceAll("\\s*format=\"[^\"]*\"", "") + m.group(4));
                // Style items that set an android: attribute the framework lacks are removed
                // whole.
                s = replaceAll(STYLE_ITEM, s, m -> frameworkNames.contains("attr/" + m.group(1)) ? m.group() : "");
            } else {
                // References "@id/x" become "@+id/x", so aapt creates the id even when no file
                // declares it.
                s = s.replace("\"@id/", "\"@+id/");
                // Outside values files, android: attributes the framework lacks are deleted.
                s = replaceAll(ANDROID_ATTR_IN_XML, s, m -> frameworkNames.contains("attr/" + m.group(1)) ? m.group() : "");
            }
            // Macro uses are inlined in element text (followed by '<') and in quoted attribute
            // values; other positions stay unchanged.
            for (Map.Entry<String, String> e : macros.entrySet())
                s = s.replace("@macro/" + e.getKey() + "<", e.getValue() + "<").replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"");
            // A framework color or dimen that the framework lacks becomes a fixed value:
            // "@android:color/x" gives #ff808080 and "@android:dimen/x" gives 0dp.
            s = replaceAll(FRAMEWORK_REF, s, m -> frameworkNames.contains(m.group(1) + "/" + m.group(2)) ? m.group()
                    : m.group(1).equals("color") ? "#ff808080" : "0dp");
            // Only changed files are rewritten, so untouched ones keep their timestamps.
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    interface Repl { String apply(Matcher m); }

    /**
     * Each match's replacement is computed by the callback and quoted, so '$' or '\' in it is
     * copied literally instead of read as a group reference.
     */
    static String replaceAll(Pattern p, String s, Repl r) {
        Matcher m = p.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(r.apply(m)));
        m.appendTail(out);
        return out.toString();
    }

    // ---------------------------------------------------------------- R classes

    /**
     * AllR holds every symbol of the linked table once (non-final, like a library's R); symbols that an AAR's
     * R.txt names but the table lacks are kept too: a dropped "X_android_y" styleable index points at "X_y".
     */
    static void writeAllR(Path rTxt, Map<String, Path> aarPackages, Set<String> own, Path gen) throws IOException {
        // TreeMaps sort types and names, so the generated classes come out in a stable order.
        Map<String, Map<String, String>> types = new TreeMap<>();  // type -> name -> "int value" / "int[] {..}"
        // Linked symbols go in first and addSymbol keeps the first value per name, so real ids
        // always beat AAR entries.
        for (String line : Files.readAllLines(rTxt)) addSymbol(types, line, true);
        for (Path t : aarPackages.values())
            if (Files.exists(t)) for (String line : Files.readAllLines(t)) addSymbol(types, line, false);
        StringBuilder b = new StringBuilder("package androidprepare;\n\npublic class AllR {\n");
        for (Map.Entry<String, Map<String, String>> t : types.entrySet()) {
            b.append("  public static class ").append(t.getKey()).append(" {\n");
            for (Map.Entry<String, String> e : t.getValue().entrySet()) {
                String decl = e.getValue();
                boolean array = decl.startsWith("int[]");
                // Strips "int " (4 chars) or "int[] " (6); for arrays the outer braces are removed
                // and put back, so "{ 1, 2 }" is written unchanged.
                String value = decl.substring(array ? 6 : 4).strip();
                b.append("    public static ").append(array ? "int[] " : "int ").append(e.getKey()).append(" = ")
                        .append(array ? "{" + value.replaceAll("^\\{|\\}$", "") + "}" : value).append(";\n");
            }
            b.append("  }\n");
        }
        b.append("}\n");
        Path allR = gen.resolve("androidprepare/AllR.java");
        Files.createDirectories(allR.getParent());
        Files.writeString(allR, b.toString());
        for (String pkg : aarPackages.keySet()) {
            // Skips packages for which aapt already wrote an R.
            if (own.contains(pkg)) continue;
            StringBuilder r = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String type : types.keySet())
                r.append("  public static final class ").append(type).append(" extends androidprepare.AllR.").append(type).append(" {}\n");
            r.append("}\n");
            Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, r.toString());
        }
    }

    /**
     * Groups: value kind, resource type, name, and the rest as the value, as in "int string
     * app_name <value>".
     */
    static final Pattern SYMBOL = Pattern.compile("(int\\[\\]|int) (\\w+) (\\w+) (.*)");

    static void addSymbol(Map<String, Map<String, String>> types, String line, boolean linked) {
        Matcher m = SYMBOL.matcher(line.strip());
        if (!m.matches()) return;
        Map<String, String> names = types.computeIfAbsent(m.group(2), k -> new TreeMap<>());
        String name = m.group(3);
        // A name already present keeps its first value.
        if (names.containsKey(name)) return;
        if (linked) { names.put(name, m.group(1) + " " + m.group(4)); return; }
        // An array the linked table lacks becomes empty.
        if (m.group(1).equals("int[]")) { names.put(name, "int[] {}"); return; }
        // Example: if "Foo_bar" already maps to "int 3", an unlinked "Foo_android_bar" gets 3;
        // with no such alias, or for any other type, the value is 0.
        String alias = name.replaceFirst("_android_", "_");
        names.put(name, "int " + (m.group(2).equals("styleable") && !alias.equals(name) && names.containsKey(alias)
                ? names.get(alias).substring(4) : "0"));
    }

    // ---------------------------------------------------------------- files

    static void unzip(Path zip, Path to, java.util.function.Predicate<String> want) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !want.test(e.getName())) continue;
                Path dest = to.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves the target directory, as with "../" names,
                // are skipped.
                if (!dest.startsWith(to)) continue;
                Files.createDirectories(dest.getParent());
                // Copies only the current entry's bytes, replacing a file already there.
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                // Files.walk lists each directory before its contents, so a directory exists
                // before files are copied into it.
                Path dest = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(dest);
                else Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every child path before its parent, so each directory is already
            // empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
