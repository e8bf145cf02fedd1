// Run by exec-maven-plugin as a single-file program (java build/AndroidRes.java ...), no compile step.
// 1. finds the AARs that maven-dependency-plugin unpacked (target/aar/{compile,test}/<group>.<artifact>[-aar]/)
// 2. runs Debian's aapt over the app's res and every AAR's res: one resource table, package 0x7f,
//    honouring the app's res/values/public.xml
// 3. writes the app's R.java (aapt) and an R.java for every AAR package, holding that AAR's
//    symbols (its R.txt) with the ids of the merged table
// 4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Holds the parsed arguments and one flag in static fields. Every helper below is static and works
 * only on the paths and buffers passed to it, so main runs the whole job from top to bottom.
 */
public class AndroidRes {
  /**
   * Maps each key to its value; a key given twice keeps its last value. Keys read: aars, manifest,
   * res, out, gen, testConfigDir, aapt, framework, aarFiles, classes, testClasses, minSdk and
   * targetSdk.
   */
  static Map<String, String> opt = new HashMap<>();
  /**
   * Set as soon as any AAR is unpacked in this run. Only then is the AAR tree rewritten for aapt1;
   * trees left untouched were already rewritten in the run that unpacked them.
   */
  static boolean unpackedAny = false;

  public static void main(String[] args) throws Exception {
    // The key is everything after the first two characters, up to the first '=', so a value may
    // itself contain '='. An argument with no '=' makes substring throw.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(2, i), a.substring(i + 1)); }
    Path aarDir = Paths.get(opt.get("aars"));
    Path appManifest = Paths.get(opt.get("manifest"));
    Path appRes = Paths.get(opt.get("res"));
    Files.createDirectories(appRes);
    Path out = Paths.get(opt.get("out"));                 // target/android
    Path genDir = Paths.get(opt.get("gen"));              // target/generated-sources/android-r
    Path testConfig = Paths.get(opt.get("testConfigDir"));
    // Without an aapt argument, the aapt found on PATH is run.
    String aapt = opt.getOrDefault("aapt", "aapt");
    String framework = opt.get("framework");
    Files.createDirectories(out);
    Files.createDirectories(genDir);

    // 0. unpack the .aar files that maven-dependency-plugin copied (plexus-archiver has no 'aar'
    //    unarchiver, so unpack-dependencies cannot do it): res, manifest, R.txt, assets per AAR,
    //    and the classes of classes.jar and libs/*.jar straight into target/classes or test-classes
    Path aarFiles = Paths.get(opt.get("aarFiles"));
    for (String scope : List.of("compile", "test")) {
      Path classesOut = Paths.get(opt.get(scope.equals("test") ? "testClasses" : "classes"));
      for (Path aar : listFiles(aarFiles.resolve(scope), ".aar")) {
        // Each AAR gets its own folder, named after the file minus .aar: foo-1.0.aar unpacks to
        // <aars>/compile/foo-1.0.
        Path dest = aarDir.resolve(scope).resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
        Path stamp = dest.resolve(".unpacked");
        // An AAR is skipped when its stamp is at least as new as the archive, the classes folder
        // exists and its classes.list is present. If the classes folder is removed, every AAR is
        // unpacked again, because its classes live only there.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0
            && Files.exists(classesOut) && Files.exists(dest.resolve("classes.list"))) continue;
        unpackAar(aar, dest, classesOut);
        unpackedAny = true;
        // The stamp is written only after unpackAar returns, so an unpack that throws is retried
        // on the next run.
        write(stamp, "");
      }
    }
    if (unpackedAny) normalizeForAapt1(aarDir);
    // the library classes share target/classes with the app's: drop any other class file there, so
    // that a class of a source now on the out-list can't stand in for it from an earlier build
    Set<String> libraryClasses = new HashSet<>();
    // Collects every class path that a compile-scope AAR copied into the classes folder, written
    // as jar entry names with '/'. Test-scope AARs write to the test classes folder and are not
    // listed here.
    for (Path aar : list(aarDir.resolve("compile"))) libraryClasses.addAll(Files.readAllLines(aar.resolve("classes.list")));
    Path appClasses = Paths.get(opt.get("classes"));
    if (Files.isDirectory(appClasses)) try (Stream<Path> s = Files.walk(appClasses)) {
      for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".class"))::iterator) {
        // Paths are compared with '/' so they match jar entry names on Windows too. Every class
        // file not listed, the app's own classes among them, is deleted and must be compiled
        // again.
        if (!libraryClasses.contains(appClasses.relativize(f).toString().replace('\\', '/'))) Files.delete(f);
      }
    }
    List<Path> compileAars = list(aarDir.resolve("compile"));
    List<Path> testAars = list(aarDir.resolve("test"));
    // Reads the package attribute of the app manifest's <manifest> tag. It names the app's R
    // package and also replaces ${applicationId} below.
    String appPackage = attr(read(appManifest), "package");

    // manifest given to aapt and Robolectric: the app's, plus the <application> children of
    // test-scope AARs (ui-test-manifest declares ComponentActivity for createComposeRule)
    String manifest = read(appManifest);
    StringBuilder extra = new StringBuilder();
    for (Path aar : testAars) {
      Path m = aar.resolve("AndroidManifest.xml");
      if (!Files.exists(m)) continue;
      // The lookbehind skips a self-closing <application/>. With DOTALL, the greedy body runs to
      // the last </application>, and only the first match in each manifest is used.
      Matcher am = Pattern.compile("<application[^>]*?(?<!/)>(.*)</application>", Pattern.DOTALL).matcher(read(m));
      if (am.find()) extra.append(am.group(1));
    }
    // String.replace puts the collected children before every </application> of the app manifest.
    // If that tag is absent, the extra text is dropped.
    manifest = manifest.replace("</application>", extra + "</application>").replace("${applicationId}", appPackage);
    Path mergedManifest = out.resolve("AndroidManifest.xml");
    write(mergedManifest, manifest);

    // aapt: app res first (it wins), then each AAR's res as an overlay
    List<Path> aars = new ArrayList<>(compileAars); aars.addAll(testAars);
    // -m writes R.java under package folders in genDir, and --auto-add-overlay lets later -S
    // folders add resources the first lacks. The SDK levels default to 24 and 35.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", mergedManifest.toString(), "-I", framework, "-J", genDir.toString(),
        "--output-text-symbols", out.toString(), "-F", out.resolve("resources.ap_").toString(),
        "--min-sdk-version", opt.getOrDefault("minSdk", "24"), "--target-sdk-version", opt.getOrDefault("targetSdk", "35")));
    // aapt1 insists that attr be type 0x01 ("First type is not attr!"), aapt2 numbers attr 0x04.
    // When public.xml pins attrs to another type T, aapt runs on a copy of the app's res whose
    // public.xml has types 0x01 and T swapped, and the output is swapped back (swapTypes below).
    int attrType = 0x01;
    // Captures the type byte of an attr id: id="0x7f040000" gives 04. Every public.xml under the
    // app's res is read, and each file with an attr entry overwrites attrType from its first such
    // entry, so the last file in walk order wins.
    Pattern pub = Pattern.compile("<public\\s[^>]*type=\"attr\"[^>]*id=\"0x7f([0-9a-fA-F]{2})[0-9a-fA-F]{4}\"");
    try (Stream<Path> s = Files.walk(appRes)) {
      for (Path f : (Iterable<Path>) s.filter(x -> x.getFileName().toString().equals("public.xml"))::iterator) {
        Matcher m = pub.matcher(read(f));
        if (m.find()) attrType = Integer.parseInt(m.group(1), 16);
      }
    }
    Path resForAapt = appRes;
    if (attrType != 0x01) {
      // The swapped copy goes to out/app-res; copyTree first clears whatever an earlier run left
      // there.
      resForAapt = out.resolve("app-res");
      copyTree(appRes, resForAapt);
      final int t = attrType;
      try (Stream<Path> s = Files.walk(resForAapt)) {
        // Rewrites every 0x7f id in each copied public.xml. With attrs pinned to 0x04, 0x7f04xxxx
        // becomes 0x7f01xxxx and any 0x7f01xxxx becomes 0x7f04xxxx.
        for (Path f : (Iterable<Path>) s.filter(x -> x.getFileName().toString().equals("public.xml"))::iterator)
          write(f, swapHex(read(f), 0x01, t));
      }
      System.out.println("[android-res] attr pinned to type 0x" + Integer.toHexString(t) + ": aapt runs with types 0x01/0x"
          + Integer.toHexString(t) + " swapped, swapped back afterwards");
    }
    // The app's res is the first -S, so its values win over the AAR overlays that follow.
    cmd.addAll(List.of("-S", resForAapt.toString()));
    List<String> libPackages = new ArrayList<>();
    Map<String, Path> rTxtOf = new LinkedHashMap<>();
    for (Path aar : aars) {
      Path res = aar.resolve("res");
      // An AAR's res folder is passed only when it has at least one entry.
      if (Files.isDirectory(res)) try (Stream<Path> s = Files.list(res)) { if (s.findAny().isPresent()) cmd.addAll(List.of("-S", res.toString())); }
      Path rtxt = aar.resolve("R.txt");
      // Only an AAR with a non-empty R.txt and a manifest gets its own R class.
      if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(aar.resolve("AndroidManifest.xml"))) {
        String pkg = attr(read(aar.resolve("AndroidManifest.xml")), "package");
        // An AAR in the app's own package is skipped, since aapt already writes that R. merge
        // keeps the first R.txt found for a package, and aars lists compile-scope AARs before
        // test-scope ones, each sorted by folder name.
        if (pkg != null && !pkg.equals(appPackage)) { rTxtOf.merge(pkg, rtxt, (x, y) -> x); }
      }
    }
    // aapt1 resolves @id/x only after an @+id/x earlier in the same pass (aapt2 collects them
    // first): declare every @+id of the app and the AARs in a values file of its own
    TreeSet<String> plusIds = new TreeSet<>();
    List<Path> resDirs = new ArrayList<>(List.of(appRes));
    for (Path aar : aars) resDirs.add(aar.resolve("res"));
    // Id names are letters, digits, '_' and '.' only. The TreeSet drops duplicates and keeps them
    // sorted, so the same inputs always produce the same file.
    Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    for (Path rd : resDirs) {
      if (!Files.isDirectory(rd)) continue;
      try (Stream<Path> s = Files.walk(rd)) {
        for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml"))::iterator) {
          Matcher m = plusId.matcher(read(f));
          while (m.find()) plusIds.add(m.group(1));
        }
      }
    }
    StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : plusIds) idsXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    // The ids file lives in a res folder of its own, which is added as the last -S after all the
    // others.
    write(out.resolve("ids-res/values/aapt1_ids.xml"), idsXml.append("</resources>\n").toString());
    cmd.addAll(List.of("-S", out.resolve("ids-res").toString()));
    // assets is looked up beside the app's res folder, not inside it. The same path is later
    // handed to Robolectric.
    Path assets = appRes.getParent().resolve("assets");
    if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
    System.out.println("[android-res] aapt over app + " + aars.size() + " AARs, R for " + rTxtOf.size() + " library packages");
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    // inheritIO sends aapt's output to the build log. A nonzero exit stops the build and reports
    // the full command line.
    if (p.waitFor() != 0) throw new RuntimeException("aapt failed: " + String.join(" ", cmd));

    if (attrType != 0x01) {
      // aapt numbered the merged table with attr at 0x01. Swapping back in the apk, R.txt and the
      // app's R.java restores the ids that public.xml asks for, and the library R classes below
      // read the swapped R.txt.
      swapTypes(out.resolve("resources.ap_"), 0x01, attrType);
      write(out.resolve("R.txt"), swapHex(read(out.resolve("R.txt")), 0x01, attrType));
      Path appR = genDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
      write(appR, swapHex(read(appR), 0x01, attrType));
    }
    // library R classes from the merged table (out/R.txt)
    Map<String, String> ids = new HashMap<>();          // "type name" -> value
    // R.txt lines read "<java type> <resource type> <name> <value>". Splitting into at most four
    // fields keeps an int[] value such as "{ 0x7f010000, 0x7f010001 }" whole. The line "int attr
    // foo 0x7f010000" maps "attr foo" to "0x7f010000".
    for (String l : Files.readAllLines(out.resolve("R.txt"))) {
      String[] f = l.split(" ", 4);
      if (f.length == 4) ids.put(f[1] + " " + f[2], f[3]);
    }
    int skipped = 0;
    for (Map.Entry<String, Path> e : rTxtOf.entrySet()) {
      // The TreeMap orders the nested classes by resource type name.
      Map<String, StringBuilder> byType = new TreeMap<>();
      for (String l : Files.readAllLines(e.getValue())) {
        String[] f = l.split(" ", 4);
        if (f.length < 4) continue;
        // Each AAR symbol takes its Java type from the AAR's own R.txt but its value from the
        // merged table, matched by resource type and name.
        String v = ids.get(f[1] + " " + f[2]);
        if (v == null) { skipped++; continue; }   // a symbol of an older dependency version
        byType.computeIfAbsent(f[1], k -> new StringBuilder())
            .append("    public static ").append(f[0]).append(' ').append(f[2]).append(" = ").append(v).append(";\n");
      }
      StringBuilder src = new StringBuilder("/* generated by build/AndroidRes.java */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
      byType.forEach((t, b) -> src.append("  public static final class ").append(t).append(" {\n").append(b).append("  }\n"));
      src.append("}\n");
      // Written to genDir/<package path>/R.java, beside the app's R that aapt wrote.
      write(genDir.resolve(e.getKey().replace('.', '/')).resolve("R.java"), src.toString());
    }

    if (skipped > 0) System.out.println("[android-res] " + skipped + " symbols of AAR R.txt files are in no resource table, left out of their R classes");
    // Robolectric: binary resources mode reads these
    Properties props = new Properties();
    // Absolute paths, so the properties read the same from whatever working directory the tests
    // run in.
    props.setProperty("android_merged_manifest", mergedManifest.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", out.resolve("resources.ap_").toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPackage);
    if (Files.isDirectory(assets)) props.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
    Path cfg = testConfig.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    // Properties.store escapes ':' and '\' in the paths and adds a timestamp comment line.
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "generated by build/AndroidRes.java"); }
  }

  // Debian's aapt is aapt1 (Android 10); AARs are written for aapt2. Rewrite what aapt1 rejects:
  //  <id name="x"/> -> <item type="id" name="x"/>;  format="..." dropped from android: attrs
  //  in a declare-styleable;  <macro name="m">v</macro> removed and every
  //  @macro/m replaced by v;  an attr named twice in one declare-styleable kept once;
  //  <aapt:attr name="android:drawable"><vector/></aapt:attr> moved to its own file (as aapt2 does)
  static void normalizeForAapt1(Path aarDir) throws Exception {
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(aarDir)) {
      xmls = s.filter(f -> f.toString().endsWith(".xml") && f.getParent().getParent().getFileName().toString().equals("res"))
          .sorted().collect(Collectors.toList());
    }
    // Maps each macro name to its trimmed body. All values files are read before any reference is
    // replaced, so a reference resolves wherever its macro is defined.
    Map<String, String> macros = new HashMap<>();
    Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    Pattern idTag = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    Pattern styleable = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    Pattern attrTag = Pattern.compile("<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    for (Path f : xmls) {
      // The first pass rewrites only values folders (values, values-v21 and so on).
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      String s = read(f), o = s;
      Matcher m = macro.matcher(s);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      s = macro.matcher(s).replaceAll("");
      // Both <id name="x"/> and <id name="x"></id> become <item type="id" name="x"/>.
      s = idTag.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
      // aapt2 takes a fraction in <dimen>, aapt1 only as an <item format="fraction">
      s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
                       "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      // a format on a framework attr inside declare-styleable reads to aapt1 as a redefinition
      s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:")
           .replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
      Matcher sm = styleable.matcher(s);
      // Each declare-styleable is rebuilt keeping the first <attr> of each name and dropping later
      // ones. quoteReplacement stops '$' and '\' in the bodies from being read as group
      // references.
      StringBuffer sb = new StringBuffer();
      while (sm.find()) {
        Set<String> seen = new HashSet<>();
        Matcher am = attrTag.matcher(sm.group(2));
        StringBuffer body = new StringBuffer();
        while (am.find()) am.appendReplacement(body, Matcher.quoteReplacement(seen.add(am.group(1)) ? am.group() : ""));
        am.appendTail(body);
        sm.appendReplacement(sb, Matcher.quoteReplacement(sm.group(1) + body + sm.group(3)));
      }
      sm.appendTail(sb);
      s = sb.toString();
      if (!s.equals(o)) write(f, s);
    }
    Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    List<Path> withInline = new ArrayList<>();
    for (Path f : xmls) {
      String s = read(f), o = s;
      // Repeats while references remain, for at most five rounds, so chains up to five macros deep
      // resolve. An unknown name is kept as its own text, which keeps the loop running to its
      // limit.
      for (int i = 0; i < 5 && s.contains("@macro/"); i++) {   // a macro may name another macro
        Matcher m = macroRef.matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        m.appendTail(sb);
        s = sb.toString();
      }
      if (!s.equals(o)) write(f, s);
      // Files are checked after macro replacement, and each one is split only after every file has
      // been rewritten.
      if (s.contains("http://schemas.android.com/aapt")) withInline.add(f);
    }
    for (Path f : withInline) extractInline(f);
  }

  /**
   * Moves the first child element of each aapt:attr into a sibling file and points the parent's
   * attribute at that file. The new files are then scanned again for deeper aapt:attr elements.
   */
  static void extractInline(Path f) throws Exception {
    javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    org.w3c.dom.Document doc = dbf.newDocumentBuilder().parse(f.toFile());
    String aaptNs = "http://schemas.android.com/aapt";
    org.w3c.dom.NodeList list = doc.getElementsByTagNameNS(aaptNs, "attr");
    String base = f.getFileName().toString().replaceAll("\\.xml$", "");
    // The resource type is the folder name before any qualifier: drawable-v24 gives drawable.
    String type = f.getParent().getFileName().toString().split("-")[0];
    List<org.w3c.dom.Element> found = new ArrayList<>();
    // The live NodeList is copied first, because removing elements while walking it would shift
    // its indexes.
    for (int i = 0; i < list.getLength(); i++) found.add((org.w3c.dom.Element) list.item(i));
    int n = 0;
    for (org.w3c.dom.Element a : found) {
      if (a.getParentNode() == null) continue;
      org.w3c.dom.Element child = null;
      for (org.w3c.dom.Node c = a.getFirstChild(); c != null; c = c.getNextSibling())
        if (c instanceof org.w3c.dom.Element) { child = (org.w3c.dom.Element) c; break; }
      org.w3c.dom.Element parent = (org.w3c.dom.Element) a.getParentNode();
      // Numbers start at 0 in each file and go up even when no child is found. In
      // drawable/ic_a.xml, the first becomes ic_a__inline0.xml, referenced as
      // "@drawable/ic_a__inline0".
      String name = base + "__inline" + (n++);
      if (child != null) {
        org.w3c.dom.Document nd = dbf.newDocumentBuilder().newDocument();
        org.w3c.dom.Element copy = (org.w3c.dom.Element) nd.importNode(child, true);
        nd.appendChild(copy);
        // The root's xmlns: declarations are copied onto the new root so that prefixes such as
        // android: still resolve in the separate file. Declarations the child already has are left
        // as they are.
        copyNs(doc.getDocumentElement(), copy);
        writeXml(nd, f.resolveSibling(name + ".xml"));
      }
      String attr = a.getAttribute("name");                     // e.g. android:drawable
      String prefix = attr.contains(":") ? attr.substring(0, attr.indexOf(':')) : null;
      String ns = prefix == null ? null : parent.lookupNamespaceURI(prefix);
      // When the prefix isn't declared in scope, android still maps to the Android namespace. An
      // unprefixed name is set with no namespace.
      if (ns == null && "android".equals(prefix)) ns = "http://schemas.android.com/apk/res/android";
      parent.setAttributeNS(ns, attr, "@" + type + "/" + name);
      parent.removeChild(a);
    }
    writeXml(doc, f);
    // Each new file that still contains the aapt namespace is split the same way and names its own
    // files from its own base, e.g. ic_a__inline0__inline0.
    for (int i = 0; i < n; i++) {                              // nested inline resources
      Path nf = f.resolveSibling(base + "__inline" + i + ".xml");
      if (Files.exists(nf) && read(nf).contains(aaptNs)) extractInline(nf);
    }
  }
  static void copyNs(org.w3c.dom.Element from, org.w3c.dom.Element to) {
    org.w3c.dom.NamedNodeMap at = from.getAttributes();
    for (int i = 0; i < at.getLength(); i++) {
      org.w3c.dom.Node x = at.item(i);
      if (x.getNodeName().startsWith("xmlns:") && !to.hasAttribute(x.getNodeName()))
        to.setAttributeNS("http://www.w3.org/2000/xmlns/", x.getNodeName(), x.getNodeValue());
    }
  }
  static void writeXml(org.w3c.dom.Document d, Path p) throws Exception {
    javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(javax.xml.transform.OutputKeys.ENCODING, "utf-8");
    t.transform(new javax.xml.transform.dom.DOMSource(d), new javax.xml.transform.stream.StreamResult(p.toFile()));
  }

  /**
   * Swaps type bytes a and b in every 0x7fTTEEEE literal of a text. With a=1 and b=4, 0x7f040002
   * becomes 0x7f010002; other types and the entry digits stay as written, with the type byte in
   * lower case.
   */
  static String swapHex(String s, int a, int b) {
    Matcher m = Pattern.compile("0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})").matcher(s);
    StringBuffer sb = new StringBuffer();
    while (m.find()) {
      int t = Integer.parseInt(m.group(1), 16);
      int n = t == a ? b : t == b ? a : t;
      m.appendReplacement(sb, String.format("0x7f%02x", n) + m.group(2));
    }
    return m.appendTail(sb).toString();
  }
  static int swapId(int v, int a, int b) {
    if ((v >>> 24) != 0x7f) return v;
    int t = (v >>> 16) & 0xff;
    // The mask keeps the package and entry bytes and replaces only the type byte: 0x7f040003 with
    // a=1 and b=4 becomes 0x7f010003. Ids of other packages pass through unchanged.
    return t == a ? (v & 0xff00ffff) | (b << 16) : t == b ? (v & 0xff00ffff) | (a << 16) : v;
  }
  static void fixValue(java.nio.ByteBuffer bb, int pos, int a, int b) {     // Res_value
    int dt = bb.get(pos + 3) & 0xff;                   // reference, attribute, dynamic ref/attr
    // Only these data types hold a resource id in the data word at offset 4. Any other value, such
    // as a color or a string index, is left alone.
    if (dt == 0x01 || dt == 0x02 || dt == 0x07 || dt == 0x08) bb.putInt(pos + 4, swapId(bb.getInt(pos + 4), a, b));
  }
  /** Renumbers resource types a and b of package 0x7f in a resource apk: resources.arsc and every binary XML. */
  static void swapTypes(Path apk, int a, int b) throws IOException {
    // The new archive is built beside the old one and moved over it only after every entry has
    // been written.
    Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
    try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(apk.toFile());
         java.util.zip.ZipOutputStream zo = new java.util.zip.ZipOutputStream(Files.newOutputStream(tmp))) {
      for (java.util.zip.ZipEntry e : Collections.list(z.entries())) {
        byte[] d = z.getInputStream(e).readAllBytes();
        java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(d).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // The ByteBuffer wraps d, so edits land in the same bytes that are written back below.
        if (e.getName().equals("resources.arsc")) fixArsc(bb, a, b);
        else if (e.getName().endsWith(".xml") && d.length > 8 && bb.getShort(0) == 0x0003) fixXml(bb, a, b);
        java.util.zip.ZipEntry n = new java.util.zip.ZipEntry(e.getName());
        // A STORED entry must carry its size and CRC before putNextEntry, so both are computed
        // from the edited bytes. Every other entry is written with the stream's default
        // compression.
        if (e.getMethod() == java.util.zip.ZipEntry.STORED) {
          java.util.zip.CRC32 crc = new java.util.zip.CRC32(); crc.update(d);
          n.setMethod(java.util.zip.ZipEntry.STORED); n.setSize(d.length); n.setCompressedSize(d.length); n.setCrc(crc.getValue());
        }
        zo.putNextEntry(n); zo.write(d); zo.closeEntry();
      }
    }
    Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
  }
  static void fixArsc(java.nio.ByteBuffer bb, int a, int b) {
    // Walks the top-level chunks from the end of the table header, advancing by each chunk's size
    // field.
    for (int pos = bb.getShort(2) & 0xffff; pos < bb.limit(); pos += bb.getInt(pos + 4)) {
      if ((bb.getShort(pos) & 0xffff) != 0x0200 || bb.getInt(pos + 8) != 0x7f) continue;   // package 0x7f
      int start = pos, end = pos + bb.getInt(pos + 4);
      int tsp = start + bb.getInt(start + 268);                          // type string pool
      int tsHeader = bb.getShort(tsp + 2) & 0xffff, count = bb.getInt(tsp + 8);
      // Type ids count from 1 into the type string pool, so type t's name is at offset t-1.
      // Swapping those two offsets keeps each renumbered type paired with its own name, and the
      // sorted flag is cleared because the order has changed.
      if (a <= count && b <= count) {
        int oa = tsp + tsHeader + 4 * (a - 1), ob = tsp + tsHeader + 4 * (b - 1);
        int va = bb.getInt(oa); bb.putInt(oa, bb.getInt(ob)); bb.putInt(ob, va);
        bb.putInt(tsp + 16, bb.getInt(tsp + 16) & ~1);                   // no longer sorted
      }
      for (int c = start + (bb.getShort(start + 2) & 0xffff); c < end; c += bb.getInt(c + 4)) {
        int ct = bb.getShort(c) & 0xffff, ch = bb.getShort(c + 2) & 0xffff;
        if (ct != 0x0201 && ct != 0x0202) continue;                      // type, typeSpec
        // The id byte of every typeSpec and type chunk is swapped, so type a's entries now carry
        // id b and the reverse.
        int tid = bb.get(c + 8) & 0xff;
        bb.put(c + 8, (byte) (tid == a ? b : tid == b ? a : tid));
        if (ct != 0x0201) continue;
        int flags = bb.get(c + 9) & 0xff, n = bb.getInt(c + 12), entriesStart = bb.getInt(c + 16);
        if ((flags & 0x03) != 0) throw new IllegalStateException("sparse/offset16 type chunk: not written by aapt1");
        for (int i = 0; i < n; i++) {
          // An offset of -1 means this configuration has no entry for that index.
          int off = bb.getInt(c + ch + 4 * i);
          if (off == -1) continue;
          int e = c + entriesStart + off, esize = bb.getShort(e) & 0xffff, eflags = bb.getShort(e + 2) & 0xffff;
          // A bag entry has a parent reference and a count after its header, then count maps of 12
          // bytes each: a 4-byte name id followed by an 8-byte value, both renumbered. A plain
          // entry has one value right after its header.
          if ((eflags & 0x0001) != 0) {                                  // bag: parent, count, maps
            bb.putInt(e + 8, swapId(bb.getInt(e + 8), a, b));
            int m = e + esize;
            for (int k = bb.getInt(e + 12); k > 0; k--, m += 12) {
              bb.putInt(m, swapId(bb.getInt(m), a, b));
              fixValue(bb, m + 4, a, b);
            }
          } else fixValue(bb, e + esize, a, b);
        }
      }
    }
  }
  static void fixXml(java.nio.ByteBuffer bb, int a, int b) {
    for (int pos = bb.getShort(2) & 0xffff; pos < bb.limit(); pos += bb.getInt(pos + 4)) {
      int ct = bb.getShort(pos) & 0xffff, ch = bb.getShort(pos + 2) & 0xffff, cs = bb.getInt(pos + 4);
      if (ct == 0x0180) {                                                // resource map
        // Each 4-byte word of the resource map is an attribute id and is renumbered.
        for (int q = pos + ch; q < pos + cs; q += 4) bb.putInt(q, swapId(bb.getInt(q), a, b));
      } else if (ct == 0x0102) {                                         // start element
        int ext = pos + ch, attrStart = bb.getShort(ext + 8) & 0xffff, attrSize = bb.getShort(ext + 10) & 0xffff;
        int attrCount = bb.getShort(ext + 12) & 0xffff;
        // Attribute records start at attrStart and are attrSize bytes apart; each has its typed
        // value 12 bytes in.
        for (int i = 0; i < attrCount; i++) fixValue(bb, ext + attrStart + i * attrSize + 12, a, b);
      } else if (ct == 0x0104) {                                         // CDATA
        fixValue(bb, pos + ch + 4, a, b);
      }
    }
  }
  static void copyTree(Path from, Path to) throws IOException {
    if (Files.exists(to)) try (Stream<Path> s = Files.walk(to)) {
      // Reverse order deletes children before their folders.
      for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
    }
    try (Stream<Path> s = Files.walk(from)) {
      for (Path x : (Iterable<Path>) s::iterator) {
        Path t = to.resolve(from.relativize(x).toString());
        if (Files.isDirectory(x)) Files.createDirectories(t); else Files.copy(x, t);
      }
    }
  }

  static void unpackAar(Path aar, Path dest, Path classesOut) throws IOException {
    List<String> classes = new ArrayList<>();
    try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(aar.toFile())) {
      for (java.util.zip.ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(z.getInputStream(e))) {
            for (java.util.zip.ZipEntry c; (c = in.getNextEntry()) != null; ) {
              String cn = c.getName();
              // Jar manifests and module-info.class are not copied into the shared classes folder.
              // A later jar overwrites same-named classes from an earlier one.
              if (c.isDirectory() || cn.equals("META-INF/MANIFEST.MF") || cn.endsWith("module-info.class")) continue;
              Path t = classesOut.resolve(cn).normalize();
              // An entry whose normalized path lands outside classesOut is skipped.
              if (!t.startsWith(classesOut)) continue;
              Files.createDirectories(t.getParent());
              Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
              classes.add(cn);
            }
          }
        } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
          Path t = dest.resolve(n).normalize();
          // An entry whose normalized path lands outside dest is skipped.
          if (!t.startsWith(dest)) continue;
          Files.createDirectories(t.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
    // dest may not exist yet if the AAR had none of the copied folders. classes.list is written
    // even when empty, so the stamp check in main finds it.
    Files.createDirectories(dest);
    Files.write(dest.resolve("classes.list"), classes);
  }
  static List<Path> listFiles(Path d, String ext) throws IOException {
    if (!Files.isDirectory(d)) return List.of();
    // A missing folder gives an empty list; results are sorted so the order is stable.
    try (Stream<Path> s = Files.list(d)) { return s.filter(f -> f.toString().endsWith(ext)).sorted().collect(Collectors.toList()); }
  }
  static List<Path> list(Path d) throws IOException {
    if (!Files.isDirectory(d)) return List.of();
    try (Stream<Path> s = Files.list(d)) { return s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
  }
  static String read(Path p) throws IOException { return new String(Files.readAllBytes(p), StandardCharsets.UTF_8); }
  static void write(Path p, String s) throws IOException { Files.createDirectories(p.getParent()); Files.write(p, s.getBytes(StandardCharsets.UTF_8)); }
  static String attr(String xml, String name) {
    // Looks only inside the <manifest> start tag. The whitespace required before the name keeps it
    // from matching the end of a longer attribute name, and null means the attribute is absent.
    Matcher m = Pattern.compile("<manifest[^>]*\\s" + name + "\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(xml);
    return m.find() ? m.group(1) : null;
  }
}
