// Stand-in for Forge's resource scanning: lists the files under a folder in every class path entry (directories and jars).
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public final class ClassPath {
    public static Path root(URL url) {
        try {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException ignored) {
                }
            }
            return Path.of(uri);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot open " + url, e);
        }
    }

    public static List<Path> walk(Path dir) {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static List<Path> find(String folder, String suffix) {
        List<Path> out = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassPath.class.getClassLoader().getResources(folder))) {
                for (Path p : walk(root(url))) if (p.toString().endsWith(suffix)) out.add(p);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }
}
