// Run by exec-maven-plugin as a single-file program (java build/Sources.java ...), no compile step.
// Links every source file of the given roots into one folder that kotlinc and javac compile,
// leaving out what build/out-list.txt names (a path under src/main/java, a folder ending in '/',
// '#' comments). The README says why each entry stays out.
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class Sources {
  public static void main(String[] args) throws IOException {
    Path out = Paths.get(args[0]);
    Set<String> outList = new HashSet<>();
    for (String line : Files.readAllLines(Paths.get(args[1]))) {
      String entry = line.replaceAll("#.*", "").trim();
      if (!entry.isEmpty()) outList.add(entry);
    }
    if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
      for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
    }
    Set<String> used = new HashSet<>();
    for (int i = 2; i < args.length; i++) {
      Path root = Paths.get(args[i]).toAbsolutePath();
      if (!Files.isDirectory(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
          String rel = root.relativize(f).toString().replace('\\', '/');
          List<String> left = leftOut(rel, outList);
          if (!left.isEmpty()) { used.addAll(left); continue; }
          Path t = out.resolve(rel);
          Files.createDirectories(t.getParent());
          Files.createSymbolicLink(t, f);
        }
      }
    }
    outList.removeAll(used);
    if (!outList.isEmpty()) throw new IllegalStateException("out-list names no source: " + outList);
  }

  static List<String> leftOut(String rel, Set<String> outList) {
    List<String> entries = new ArrayList<>();
    if (outList.contains(rel)) entries.add(rel);
    for (int i = rel.indexOf('/'); i >= 0; i = rel.indexOf('/', i + 1)) {
      String dir = rel.substring(0, i + 1);
      if (outList.contains(dir)) entries.add(dir);
    }
    return entries;
  }
}
