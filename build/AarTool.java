import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Puts AARs on a plain Maven class path. Run with the JDK's single-file source launcher:
 *   java build/AarTool.java MAIN_PATH ALL_PATH CLASSES TEST_CLASSES R_SRC [FINAL_R_TXT|-] [RES_OUT]
 * MAIN_PATH / ALL_PATH: files listing the resolved .aar files, path-separator separated
 * (dependency:build-classpath with includeTypes aar, includeScope runtime / test). The classes of classes.jar and libs/*.jar of each main AAR are extracted
 * into CLASSES, those of test-only AARs into TEST_CLASSES (first one wins, like a class path).
 * R_SRC receives one R.java per AAR package, made from the AARs' R.txt with the ids an app
 * build would give them: one id space for all libraries (same type and name, same id),
 * 0x7fTTEEEE, so View.setTag(id, ...) and friends accept them. Styleable arrays get the ids of
 * their attrs (framework attrs keep the value R.txt gives).
 * Optional 6th argument FINAL_R_TXT: an R.txt with the final ids of a real resource link (e.g.
 * aapt2 link --output-text-symbols over the app and all AAR res/): its ids and styleable arrays
 * are used where it has the symbol, so the library R classes agree with a linked resource table.
 * Optional 7th argument RES_OUT: the res/, AndroidManifest.xml and R.txt of each main AAR go to
 * RES_OUT/<aar name>/ for the resource build. R_SRC "-" extracts only (no R classes).
 * A stamp (CLASSES/../aar-tool.stamp) lists the AARs and extracted files: with the same AARs the
 * extraction is skipped; with other ones the files it extracted before are removed first.
 */
public class AarTool {
  record Line(String javaType, String type, String name, String value) {}

  public static void main(String[] args) throws IOException {
    Path mainAars = Paths.get(args[0]);
    Path allAars = Paths.get(args[1]);
    Path classes = Paths.get(args[2]).toAbsolutePath();
    Path testClasses = Paths.get(args[3]).toAbsolutePath();
    Path rOut = Paths.get(args[4]);
    Path finalRtxt = args.length > 5 && !args[5].equals("-") ? Paths.get(args[5]) : null;
    Path resOut = args.length > 6 ? Paths.get(args[6]).toAbsolutePath() : null;
    Path stamp = classes.getParent().resolve("aar-tool.stamp");
    Map<String, String> finalIds = new HashMap<>(); // "type name" -> value as written in R.txt
    if (finalRtxt != null && Files.isRegularFile(finalRtxt)) {
      for (String l : Files.readAllLines(finalRtxt, StandardCharsets.UTF_8)) {
        String[] p = l.trim().split(" ", 4);
        if (p.length == 4) finalIds.put(p[1] + " " + p[2] + (p[0].equals("int[]") ? "[]" : ""), p[3]);
      }
    }

    Set<String> mainNames = listAars(mainAars).stream().map(Path::toString)
        .collect(Collectors.toCollection(TreeSet::new));
    List<Path> aars = listAars(allAars);
    String key = "res=" + resOut + " main=" + mainNames + "\nall="
        + aars.stream().map(Path::toString).collect(Collectors.toList());
    boolean fresh = false;
    if (Files.isRegularFile(stamp)) {
      List<String> old = Files.readAllLines(stamp, StandardCharsets.UTF_8);
      String oldKey = old.size() >= 2 ? old.get(0) + "\n" + old.get(1) : "";
      fresh = oldKey.equals(key);
      if (!fresh)
        for (String f : old.subList(Math.min(2, old.size()), old.size())) Files.deleteIfExists(Paths.get(f));
    }

    Pattern pkgRe = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");
    Map<String, List<Line>> byPackage = new TreeMap<>();
    List<String> written = new ArrayList<>();
    for (Path aar : aars) {
      boolean isMain = mainNames.contains(aar.toString());
      String base = aar.getFileName().toString().replaceAll("\\.aar$", "");
      try (ZipFile z = new ZipFile(aar.toFile())) {
        String manifest = null, rtxt = null;
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (n.equals("AndroidManifest.xml")) manifest = read(z, e);
          else if (n.equals("R.txt")) rtxt = read(z, e);
          if (fresh) continue;
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            try (InputStream in = z.getInputStream(e)) {
              extract(in, isMain ? classes : testClasses, written);
            }
          } else if (isMain && resOut != null && !e.isDirectory()
              && (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt"))) {
            // the AAR's resources, for the resource build (aapt v1 knows no <id name=.../> shorthand)
            Path f = resOut.resolve(base).resolve(n);
            Files.createDirectories(f.getParent());
            byte[] b = z.getInputStream(e).readAllBytes();
            if (n.startsWith("res/values") && n.endsWith(".xml"))
              b = new String(b, StandardCharsets.UTF_8)
                  .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                  .getBytes(StandardCharsets.UTF_8);
            Files.write(f, b);
            written.add(f.toString());
          }
        }
        if (manifest == null || rtxt == null) continue;
        Matcher m = pkgRe.matcher(manifest);
        if (!m.find()) continue;
        // a package whose R class the sources hold keeps it
        if (Files.exists(Paths.get("src/main/java", m.group(1).replace('.', '/'), "R.java"))) continue;
        List<Line> lines = byPackage.computeIfAbsent(m.group(1), k -> new ArrayList<>());
        for (String l : rtxt.split("\\R")) {
          String[] p = l.trim().split(" ", 4);
          if (p.length == 4) lines.add(new Line(p[0], p[1], p[2], p[3]));
        }
      }
    }
    if (!fresh) {
      Files.createDirectories(stamp.getParent());
      Files.writeString(stamp, key + "\n" + String.join("\n", written) + "\n", StandardCharsets.UTF_8);
    }
    System.out.println("AarTool: " + aars.size() + " AARs (" + mainNames.size() + " main), "
        + (fresh ? "unchanged" : written.size() + " files extracted"));
    if (args[4].equals("-")) return;

    // One id per (type, name) across all libraries.
    SortedMap<String, SortedSet<String>> names = new TreeMap<>();
    for (List<Line> ls : byPackage.values())
      for (Line l : ls)
        if (!l.type.equals("styleable"))
          names.computeIfAbsent(l.type, k -> new TreeSet<>()).add(l.name);
    Map<String, Map<String, Integer>> ids = new HashMap<>();
    int typeIdx = 1;
    for (Map.Entry<String, SortedSet<String>> e : names.entrySet()) {
      Map<String, Integer> t = new HashMap<>();
      int entry = 0;
      for (String n : e.getValue()) t.put(n, 0x7f000000 | (typeIdx << 16) | entry++);
      ids.put(e.getKey(), t);
      typeIdx++;
    }
    Map<String, Integer> attrs = ids.getOrDefault("attr", Map.of());

    deleteTree(rOut);
    int files = 0;
    for (Map.Entry<String, List<Line>> e : byPackage.entrySet()) {
      SortedMap<String, SortedMap<String, String>> decl = new TreeMap<>();
      Map<String, Line> arrays = new HashMap<>();
      Map<String, List<Line>> children = new HashMap<>();
      for (Line l : e.getValue()) {
        if (l.type.equals("styleable")) {
          if (l.javaType.equals("int[]")) arrays.put(l.name, l);
          continue;
        }
        String v = finalIds.getOrDefault(l.type + " " + l.name,
            "0x" + Integer.toHexString(ids.get(l.type).get(l.name)));
        decl.computeIfAbsent(l.type, k -> new TreeMap<>()).put(l.name, "public static final int "
            + l.name + " = " + v + ";");
      }
      for (Line l : e.getValue()) {
        if (!l.type.equals("styleable") || !l.javaType.equals("int")) continue;
        decl.computeIfAbsent("styleable", k -> new TreeMap<>())
            .put(l.name, "public static final int " + l.name + " = "
                + finalIds.getOrDefault("styleable " + l.name, l.value) + ";"); // the index in the final array
        String best = null; // the array this index belongs to: longest name that prefixes it
        for (String a : arrays.keySet())
          if (l.name.startsWith(a + "_") && (best == null || a.length() > best.length())) best = a;
        if (best != null) children.computeIfAbsent(best, k -> new ArrayList<>()).add(l);
      }
      for (Line a : arrays.values()) {
        String fin = finalIds.get("styleable " + a.name + "[]");
        String body = (fin != null ? fin : a.value).replace("{", "").replace("}", "").trim();
        String[] vals = body.isEmpty() ? new String[0] : body.split("\\s*,\\s*");
        for (Line c : children.getOrDefault(a.name, List.of())) {
          int idx = Integer.parseInt(c.value.trim());
          if (idx >= vals.length || Integer.decode(vals[idx]) != 0) continue;
          Integer id = attrs.get(c.name.substring(a.name.length() + 1));
          vals[idx] = "0x" + Integer.toHexString(id == null ? 0 : id);
        }
        decl.computeIfAbsent("styleable", k -> new TreeMap<>()).put(a.name,
            "public static final int[] " + a.name + " = { " + String.join(", ", vals) + " };");
      }
      StringBuilder sb = new StringBuilder();
      sb.append("// Generated by build/AarTool.java from the AARs' R.txt. Do not edit.\n");
      sb.append("package ").append(e.getKey()).append(";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, SortedMap<String, String>> t : decl.entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
            .append(t.getKey()).append("() {}\n");
        for (String d : t.getValue().values()) sb.append("    ").append(d).append('\n');
        sb.append("  }\n");
      }
      sb.append("}\n");
      Path f = rOut.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb.toString(), StandardCharsets.UTF_8);
      files++;
    }
    System.out.println("AarTool: " + files + " R classes written");
  }

  static List<Path> listAars(Path pathFile) throws IOException {
    if (!Files.isRegularFile(pathFile)) return List.of();
    String s = Files.readString(pathFile, StandardCharsets.UTF_8).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(File.pathSeparator)).map(String::trim).filter(p -> p.endsWith(".aar"))
        .map(Paths::get).collect(Collectors.toList()); // Maven's order: the class path order
  }

  static String read(ZipFile z, ZipEntry e) throws IOException {
    try (InputStream in = z.getInputStream(e)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }

  /** Extracts a nested jar's classes, Kotlin module files, services and other resources. */
  static void extract(InputStream jar, Path dest, List<String> written) throws IOException {
    ZipInputStream zin = new ZipInputStream(jar);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String name = e.getName();
      if (e.isDirectory() || name.startsWith("META-INF/versions/") || name.equals("module-info.class")) continue;
      if (name.startsWith("META-INF/") && !name.endsWith(".kotlin_module") && !name.startsWith("META-INF/services/")) continue;
      Path f = dest.resolve(name).normalize();
      if (!f.startsWith(dest) || Files.exists(f)) continue;
      Files.createDirectories(f.getParent());
      Files.copy(zin, f);
      written.add(f.toString());
    }
  }
}
