package welsara;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

final class DefaultCharsets {
   static final Charset DEFAULT = StandardCharsets.UTF_8;
}
