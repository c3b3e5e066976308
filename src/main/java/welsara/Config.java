package welsara;

import org.jetbrains.annotations.Nullable;

interface Config extends ResolvableSource {
   @Nullable
   Config lookup(String key);
}
