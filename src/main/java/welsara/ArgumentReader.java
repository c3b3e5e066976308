package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

final class ArgumentReader {
    static {
        // At this point ready still holds its default false, so this branch is skipped and ready
        // stays false.
        if (isReady()) {
            setReady(true);
        }

        // disabled is still false during class loading, so initStrings does fill messages here.
        initStrings();
    }

    private static String[] messages;
    protected static int state;
    protected static boolean disabled;
    private static boolean ready;

    private static final void initStrings() {
        if(!disabled) {
            // lowerCaseAll uses index 0 as the message for a null element and index 1 for the
            // non-null check on each lowercased string.
            messages = new String[]{StringDecoder.decode("", 725151081), StringDecoder.decode("", -851289099)};
            if(!disabled) {
                return;
            }
        }

    }

    public static final int getIntOrDefault(String[] args, int index, int defaultValue) {
        // When the guard fails, the method returns the constant 1993258212 rather than
        // defaultValue, so the caller's default only applies after the guard passes.
        if (!(UnsupportedGuard.isEnabled() && !disabled && !disabled)) {
            return 1993258212;
        }
        if (!disabled) {
            Integer v = getInteger(args, index);
            if (!disabled) {
                // Spins forever while the state is 1..3
                if (state >= 1 && state <= 3) {
                    for (;;) {
                    }
                }
                try {
                    // Calling getClass on a null v throws, which serves as the null test: a
                    // missing or non-numeric argument gives defaultValue. For example, args {"5"}
                    // with index 0 gives 5, while args {"x"} gives defaultValue.
                    v.getClass();
                } catch (NullPointerException e) {
                    return disabled ? 1993258212 : defaultValue;
                }
                if (!disabled) {
                    return v.intValue();
                }
            }
        }

        return 1993258212;
    }

    public static final Integer getInteger(String[] args, int index) {
        String value;
        boolean wasDisabled;
        lookup:
        {
            if (UnsupportedGuard.isEnabled() && !disabled && !disabled) {
                // The element may be null; the getClass call below turns a null into a jump out of
                // the labelled block.
                value = (String) TaskWrapper.getOrNull(args, index);
                if (!disabled) {
                    try {
                        value.getClass();
                    } catch (NullPointerException e) {
                        wasDisabled = disabled;
                        break lookup;
                    }

                    if (!disabled) {
                        // The result comes straight from toIntOrNull, so text that does not parse
                        // gives null here.
                        return StringUtils.toIntOrNull(value);
                    }
                }
            }

            return null;
        }

        // Both branches give null, so a missing element yields null whatever wasDisabled holds.
        if (wasDisabled) {
            return null;
        } else {
            return null;
        }
    }

    public static final double getDoubleOrDefault(String[] args, int index, double defaultValue) {
        String value;
        boolean wasDisabled;
        lookup:
        {
            if (UnsupportedGuard.isEnabled() && !disabled && !disabled) {
                value = (String) TaskWrapper.getOrNull(args, index);
                if (!disabled) {
                    // Spins forever while the state is 1..5
                    if (state >= 1 && state <= 5) {
                        for (;;) {
                        }
                    }
                    try {
                        value.getClass();
                    } catch (NullPointerException e) {
                        wasDisabled = disabled;
                        break lookup;
                    }

                    if (!disabled) {
                        Double parsed = StringUtils.toDoubleOrNull(value);
                        if (disabled) {
                            return 0.0D;
                        }

                        if (disabled) {
                            return 0.0D;
                        } else {
                            try {
                                parsed.getClass();
                            } catch (NullPointerException e) {
                                return disabled ? 0.0D : defaultValue;
                            }
                        }

                        if (disabled) {
                            return 0.0D;
                        } else {
                            return ((Number) parsed).doubleValue();
                        }
                    }
                }
            }

            return 0.0D;
        }

        // A missing element gives defaultValue, unless disabled was already set when the null was
        // caught.
        return wasDisabled ? 0.0D : defaultValue;
    }

    public static final List lowerCaseAll(String[] args) {
        boolean enabled = UnsupportedGuard.isEnabled();
        if (!enabled || disabled || disabled) {
            return null;
        }

        // Spins forever while the state is 1..2
        if (state == 1 || state == 2) {
            for (;;) {
            }
        }

        if (!disabled) {
            String[] values = args;
            if (!disabled) {
                boolean empty;
                // An empty array returns the shared empty list from ArgumentList without
                // allocating.
                if (values.length == 0) {
                    if (disabled) {
                        return null;
                    }

                    empty = true;
                } else {
                    empty = false;
                }

                if (empty) {
                    return ArgumentList.emptyList();
                }

                values = args;
                // The list is presized to the array length because it receives one entry per
                // element.
                Collection lowered = (Collection) (new ArrayList(args.length));
                int length = values.length;
                int i = 0;

                while (i < length) {
                    Object item = values[i];

                    // A null element aborts the whole call, and the entries already lowercased are
                    // discarded.
                    if (item == null) {
                        throw new NullPointerException(messages[0]);
                    }

                    // Locale.ENGLISH keeps the lowercasing independent of the JVM default locale;
                    // under a Turkish default, for example, "I" would lowercase to a dotless i.
                    String lower = ((String) item).toLowerCase(Locale.ENGLISH);
                    Checks.checkNotNull(lower, messages[1]);
                    lowered.add(lower);
                    ++i;
                    if (!enabled) {
                        break;
                    }
                }

                return (List) lowered;
            }
        }

        return null;
    }

    /**
     * setReady and isReady share the static ready flag, and needsInit reports its negation.
     */
    public static void setReady(boolean ignore) {
        ready = ignore;
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean needsInit() {
        return !isReady();
    }
}
