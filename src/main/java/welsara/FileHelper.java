package welsara;

import java.io.File;
import java.io.IOException;

final class FileHelper {
    private static String[] messages;
    protected static int state;
    protected static boolean flag;
    private static String pathPrefix;
    static {
        if (getPathPrefix() != null) {
            setPathPrefix("");
        }
        initMessages();
    }

    private static final void initMessages() {
        boolean flag = FileHelper.flag;
        if (!flag) {
            messages = new String[] {
                StringDecoder.decode("", 1338029805),
                StringDecoder.decode("", -465022300),
                StringDecoder.decode("", -1890317028),
                StringDecoder.decode("", 744861427)
            };
            if (!flag) {
                return;
            }
        }
    }

    /**
     * Creates the file if it does not exist yet.
     * @param file the file to create
     * @return the file object
     * @throws IOException if the file could not be created
     */
    public static final File createFile(File file) throws IOException {
        boolean enabled = UnsupportedGuard.isEnabled();
        boolean flag = FileHelper.flag;
        if (enabled && !flag) {
            int state = FileHelper.state;
            if (!flag && !flag) {
                if (!file.exists()) {
                    if (flag) {
                        return null;
                    }
                    if (!file.createNewFile()) {
                        if (!flag) {
                            throw new IOException(Checks.format(messages[0], (Object) file.getAbsolutePath()));
                        }
                        return null;
                    }
                }
                if (!flag) {
                    guard: {
                        if (state != 0) {
                            // Any set state leads into a loop that never ends.
                            if (!flag && !flag) {
                                spin: {
                                    switch (state) {
                                        case 0:
                                            if (!flag) {
                                                if (!flag) {
                                                    break spin;
                                                }
                                            }
                                            return null;
                                        case 1:
                                            if (!flag) {
                                                if (!flag) {
                                                    break;
                                                }
                                            }
                                            return null;
                                        case 2:
                                            break spin;
                                        case 3:
                                            break;
                                        default:
                                            break guard;
                                    }
                                    while (!flag) {
                                        if (flag) {
                                            return null;
                                        }
                                    }
                                    return null;
                                }
                                while (!flag) {
                                    if (flag) {
                                        return null;
                                    }
                                }
                            }
                            return null;
                        }
                    }
                    if (!flag) {
                        return file;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Creates the directory and its parents if they do not exist yet.
     * @param file the directory object
     * @return the directory object
     */
    public static final File ensureDirectory(File file) {
        try {
            boolean enabled = UnsupportedGuard.isEnabled();
            boolean flag = FileHelper.flag;
            if (enabled && !flag) {
                int state = FileHelper.state;
                if (!flag && !flag) {
                    if (!file.exists()) {
                        if (flag) {
                            return null;
                        }
                        if (!file.mkdirs()) {
                            if (!flag) {
                                throw new IOException(Checks.format(messages[2], (Object) file.getAbsolutePath()));
                            }
                            return null;
                        }
                    }
                    if (!flag) {
                        guard: {
                            if (state != 0) {
                                // Any set state leads into a loop that never ends.
                                if (!flag && !flag) {
                                    int i;
                                    dispatch: {
                                        lastCheck: {
                                            middleCheck: {
                                                switch (state) {
                                                    case 0:
                                                        break middleCheck;
                                                    case 1:
                                                        break lastCheck;
                                                    case 2:
                                                        if (!flag) {
                                                            if (!flag) {
                                                                break;
                                                            }
                                                        }
                                                        return null;
                                                    case 3:
                                                        i = 0;
                                                        break dispatch;
                                                    case 4:
                                                        i = 1;
                                                        break dispatch;
                                                    case 5:
                                                        break;
                                                    default:
                                                        break guard;
                                                }
                                                if (flag) {
                                                    return null;
                                                }
                                                if (flag) {
                                                    return null;
                                                }
                                            }
                                            if (flag) {
                                                return null;
                                            }
                                            if (flag) {
                                                return null;
                                            }
                                        }
                                        if (flag) {
                                            return null;
                                        }
                                        if (flag) {
                                            return null;
                                        }
                                        i = 1;
                                    }
                                    while (true) {
                                        if (i != 0) {
                                            if (!flag) {
                                                if (!flag) {
                                                    i = 0;
                                                    continue;
                                                }
                                            }
                                            return null;
                                        }
                                        if (flag) {
                                            return null;
                                        }
                                        if (flag) {
                                            break;
                                        }
                                        i = 1;
                                    }
                                    return null;
                                }
                                return null;
                            }
                        }
                        if (!flag) {
                            if (!file.isDirectory()) {
                                if (!flag) {
                                    throw new IOException(Checks.format(messages[3], (Object) file.getAbsolutePath()));
                                }
                            } else if (!flag) {
                                return file;
                            }
                        }
                    }
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Makes sure the parent directory for a file exists.
     * @param file the file to check for
     * @return the parent directory, or null if the file has none
     * @throws IOException if the canonical path cannot be resolved
     */
    public static final File ensureParentDirectory(File file) throws IOException {
        boolean enabled = UnsupportedGuard.isEnabled();
        boolean flag = FileHelper.flag;
        if (enabled && !flag) {
            if (!flag && !flag) {
                File file2 = file.getCanonicalFile().getParentFile();
                if (!flag) {
                    try {
                        file2.getClass();
                    } catch (NullPointerException e) {
                        return null;
                    }
                    if (!flag) {
                        return ensureDirectory(file2);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Removes a file if it exists.
     * @param file Path to the file.
     * @return the file object
     * @throws IOException if the file could not be deleted
     */
    public static final File removeFile(File file) throws IOException {
        boolean disabled = UnsupportedGuard.isDisabled();
        boolean flag = FileHelper.flag;
        if (!disabled && !flag) {
            int state = FileHelper.state;
            if (!flag && !flag) {
                if (file.exists()) {
                    if (flag) {
                        return null;
                    }
                    guard: {
                        if (state != 0) {
                            // Any set state leads into a loop that never ends.
                            if (!flag && !flag) {
                                switch (state) {
                                    case 0:
                                        if (!flag) {
                                            if (!flag) {
                                                break;
                                            }
                                        }
                                        return null;
                                    case 1:
                                        while (!flag) {
                                            if (flag) {
                                                return null;
                                            }
                                        }
                                        return null;
                                    case 2:
                                        if (!flag) {
                                            if (!flag) {
                                                break;
                                            }
                                        }
                                        return null;
                                    case 3:
                                        break;
                                    default:
                                        break guard;
                                }
                                while (!flag) {
                                    if (flag) {
                                        return null;
                                    }
                                }
                            }
                            return null;
                        }
                    }
                    if (flag) {
                        return null;
                    }
                    if (!file.delete()) {
                        if (!flag) {
                            throw new IOException(Checks.format(messages[1], (Object) file.getAbsolutePath()));
                        }
                        return null;
                    }
                }
                if (!flag) {
                    return file;
                }
            }
        }
        return null;
    }

    public static void setPathPrefix(String path) {
        pathPrefix = path;
    }

    public static String getPathPrefix() {
        return pathPrefix;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
