package welsara;

import java.io.BufferedReader;
import java.io.Reader;
import java.util.List;
import java.util.stream.Collectors;

final class StreamText {
   public static List<String> readLines(Reader reader) {
      return new BufferedReader(reader).lines().collect(Collectors.toList());
   }
}
