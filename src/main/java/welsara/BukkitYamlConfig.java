/*
 * Adapts a Bukkit YamlConfiguration to the ConfigResult API: values are read and written through
 * the wrapped config, and whole files are loaded and saved as YAML text. Loading runs from load to
 * loadFile, which records the target file and creates its parent directory and the file when
 * missing, and then to read, which swaps in a fresh YamlConfiguration and fills it through
 * loadFromReader from UTF-8 text. Saving serialises the config to one string and hands it to
 * writeFile with the target file. Most methods first check a state value from BukkitPlugin and the
 * static halted flag, and return a fixed fallback when either says off. Read and save failures are
 * recorded through setError instead of being thrown.
 */
package welsara;

import com.google.common.base.Charsets;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collection;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.jetbrains.annotations.Nullable;

@ConfigFormat(id = 0)
public final class BukkitYamlConfig
extends ConfigResult {
    /**
     * The Bukkit configuration that holds every value. It is assigned only in read, which replaces
     * it with a new YamlConfiguration on each call. So every getter, set, save and loadDefaults
     * depends on read having run at least once, directly or through load or loadFile. Values
     * stored with set and not yet saved are lost when a later read swaps the instance.
     */
    private FileConfiguration config;
    /**
     * Three texts filled once during class initialization by initMessages. Index 0 prefixes the
     * directory path and index 1 the file path in the IOException messages of loadFile. Index 2 is
     * parsed as YAML text by loadDefaults.
     */
    private static String[] messages;
    /**
     * Static routing value read once at the start of several methods into a local copy. When it is
     * zero, every switch on it is skipped and each method follows its straight path. Because it is
     * copied at entry, a change made while a call runs does not alter that call.
     */
    protected static int selector;
    /**
     * Static stop flag. Each method copies it into a local at entry and checks that local before
     * and after most steps; when it is true, the method returns its fallback (null, false, true or
     * a fixed number) instead of using config. A change made while a call is running therefore
     * only affects later calls.
     */
    protected static boolean halted;

    @Override
    public boolean contains(String path) {
        // Gate shared by most methods: a zero result from BukkitPlugin.stateFlag, or a set halted
        // flag, makes the call return a fallback without touching config. Here the fallback is
        // true, so while the gate is off every path reports as set.
        int enabled = BukkitPlugin.stateFlag();
        boolean halted = BukkitYamlConfig.halted;
        if (enabled == 0 || halted || halted) {
            return true;
        }
        // Bukkit's isSet reports whether a value is stored at path itself. A value that exists
        // only in the defaults makes it return false.
        return this.config.isSet(path);
    }

    @Override
    public boolean has(String path) {
        // Unlike its neighbours this accessor has no gate and reads config directly. Bukkit's get
        // can fall back to a default value, so a path present only in the defaults counts as
        // present here, while contains may report it as unset.
        return this.config.get(path) != null;
    }

    @Override
    public ConfigResult saveDefault() {
        // Gate as in contains, but the fallback is null: while the gate is off nothing is written,
        // and the caller gets null instead of this.
        int enabled = BukkitPlugin.stateFlag();
        boolean halted = BukkitYamlConfig.halted;
        if (enabled == 0 || halted || halted) {
            return null;
        }
        // Writes to whatever getFile returns, through save. Write failures are therefore recorded
        // with setError by save and not thrown, and the call still returns this.
        return this.save(this.getFile());
    }

    @Override
    public List getStringList(String path) {
        // Gate as in contains. The fallback here is null, not an empty list, so callers that
        // iterate the result must handle null while the gate is off.
        int enabled = BukkitPlugin.stateFlag();
        boolean halted = BukkitYamlConfig.halted;
        if (enabled == 0 || halted || halted) {
            return null;
        }
        // Bukkit's getStringList returns an empty list when the path is missing or holds no list,
        // so a null result from this method comes only from the gate.
        return this.config.getStringList(path);
    }

    @Override
    public ConfigResult loadFile(File file) {
        // Every throwable raised inside, including the checked IOExceptions created below, ends in
        // the outer catch and is rethrown unchanged through rethrow. That is why the method needs
        // no throws clause.
        try {
            // Gate: a zero stateFlag or a set halted flag skips the whole body, and the method
            // ends in the final return null.
            int enabled = BukkitPlugin.stateFlag();
            boolean halted = BukkitYamlConfig.halted;
            if (enabled != 0 && !halted) {
                // Copied once so that every later test in this call sees the same routing value.
                int selector = BukkitYamlConfig.selector;
                if (!halted) {
                    // The nested labels l1 to l20 are only exit targets for the selector switch
                    // further down. On the straight path control stays inside the try below and
                    // leaves it by returning this, returning null, or throwing. So none of the
                    // code that follows these blocks runs when selector is zero.
                    l1: {
                        l2: {
                            int state;
                            l3: {
                                l4: {
                                    l5: {
                                        l6: {
                                            l7: {
                                                l8: {
                                                    l9: {
                                                        l10: {
                                                            l11: {
                                                                l12: {
                                                                    l13: {
                                                                        l14: {
                                                                            l15: {
                                                                                l16: {
                                                                                    l17: {
                                                                                        l18: {
                                                                                            l19: {
                                                                                                l20: {
                                                                                                    try {
                                                                                                        if (halted) {
                                                                                                            return null;
                                                                                                        }
                                                                                                        // Clears any error left by an earlier load before
                                                                                                        // any work, so an error present after this call was
                                                                                                        // produced by this call.
                                                                                                        this.setError((Throwable) null);
                                                                                                        if (halted || halted) {
                                                                                                            return null;
                                                                                                        }
                                                                                                        // Stored before anything can fail, so even when
                                                                                                        // directory or file creation throws below, the new
                                                                                                        // target remains recorded for later load and
                                                                                                        // saveDefault calls.
                                                                                                        this.setFile(file);
                                                                                                        if (halted || halted) {
                                                                                                            return null;
                                                                                                        }
                                                                                                        // getParentFile returns null for a path without a
                                                                                                        // directory part, such as new File("config.yml"),
                                                                                                        // and the next block handles that case.
                                                                                                        File dir = file.getParentFile();
                                                                                                        if (halted || halted) {
                                                                                                            return null;
                                                                                                        }
                                                                                                        l21: {
                                                                                                            try {
                                                                                                                // Acts as a null test on dir. For a bare file name
                                                                                                                // the NullPointerException is caught, and because
                                                                                                                // enabled is nonzero once past the gate, break l21
                                                                                                                // skips directory creation and goes straight to the
                                                                                                                // file check.
                                                                                                                dir.getClass();
                                                                                                            } catch (NullPointerException e) {
                                                                                                                if (enabled != 0) {
                                                                                                                    break l21;
                                                                                                                }
                                                                                                            }
                                                                                                            if (halted) {
                                                                                                                return null;
                                                                                                            }
                                                                                                            // Only a missing directory is created. An existing
                                                                                                            // one, or one that is already a directory on disk,
                                                                                                            // passes straight on to the file check.
                                                                                                            if (!dir.exists()) {
                                                                                                                if (halted) {
                                                                                                                    return null;
                                                                                                                }
                                                                                                                // mkdirs also creates every missing ancestor. A
                                                                                                                // false result means the directory still could not
                                                                                                                // be made, and the call then fails with an
                                                                                                                // IOException instead of going on.
                                                                                                                if (!dir.mkdirs()) {
                                                                                                                    if (!halted && !halted) {
                                                                                                                        // The message is messages[0] followed by the
                                                                                                                        // absolute directory path. For example, a target of
                                                                                                                        // plugins/demo/config.yml that cannot get its folder
                                                                                                                        // reports the absolute form of plugins/demo.
                                                                                                                        throw new IOException(messages[0] + dir.getAbsolutePath());
                                                                                                                    }
                                                                                                                    return null;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                        if (halted) {
                                                                                                            return null;
                                                                                                        }
                                                                                                        // A missing file is created empty before reading. An
                                                                                                        // empty file parses as an empty configuration, so a
                                                                                                        // first run ends with an empty config and no error.
                                                                                                        if (!file.exists()) {
                                                                                                            if (halted) {
                                                                                                                return null;
                                                                                                            }
                                                                                                            // createNewFile returns false when it could not
                                                                                                            // create the file, and that case is handled as a
                                                                                                            // failure here instead of reading.
                                                                                                            if (!file.createNewFile()) {
                                                                                                                if (!halted && !halted) {
                                                                                                                    // Only a nonzero selector enters this switch. It
                                                                                                                    // jumps to one of the labeled exits, or for values
                                                                                                                    // outside 0 to 20 falls through to the exception
                                                                                                                    // below. With selector zero the switch is skipped
                                                                                                                    // and the IOException is thrown directly.
                                                                                                                    if (selector != 0) {
                                                                                                                        if (halted || halted) {
                                                                                                                            return null;
                                                                                                                        }
                                                                                                                        switch (selector) {
                                                                                                                            case 0:
                                                                                                                                break l2;
                                                                                                                            case 1:
                                                                                                                                break l4;
                                                                                                                            case 2:
                                                                                                                                state = 0;
                                                                                                                                break l3;
                                                                                                                            case 3:
                                                                                                                                break l6;
                                                                                                                            case 4:
                                                                                                                                break l7;
                                                                                                                            case 5:
                                                                                                                                break l1;
                                                                                                                            case 6:
                                                                                                                                break l9;
                                                                                                                            case 7:
                                                                                                                                break l10;
                                                                                                                            case 8:
                                                                                                                                break l12;
                                                                                                                            case 9:
                                                                                                                                break l13;
                                                                                                                            case 10:
                                                                                                                                break l14;
                                                                                                                            case 11:
                                                                                                                                break l15;
                                                                                                                            case 12:
                                                                                                                                break l5;
                                                                                                                            case 13:
                                                                                                                                break l16;
                                                                                                                            case 14:
                                                                                                                                break l8;
                                                                                                                            case 15:
                                                                                                                                break l17;
                                                                                                                            case 16:
                                                                                                                                break l18;
                                                                                                                            case 17:
                                                                                                                                break l11;
                                                                                                                            case 18:
                                                                                                                                state = 1;
                                                                                                                                break l3;
                                                                                                                            case 19:
                                                                                                                                break l19;
                                                                                                                            case 20:
                                                                                                                                break l20;
                                                                                                                            default:
                                                                                                                                break;
                                                                                                                        }
                                                                                                                    }
                                                                                                                    if (!halted) {
                                                                                                                        // The message is messages[1] followed by the
                                                                                                                        // absolute path of the file that could not be
                                                                                                                        // created.
                                                                                                                        throw new IOException(messages[1] + file.getAbsolutePath());
                                                                                                                    }
                                                                                                                }
                                                                                                                return null;
                                                                                                            }
                                                                                                        }
                                                                                                        try {
                                                                                                            if (halted) {
                                                                                                                return null;
                                                                                                            }
                                                                                                            // read decodes the stream as UTF-8 and stores its
                                                                                                            // own parse failures with setError, returning
                                                                                                            // normally. The FileInputStream is closed when
                                                                                                            // loadFromReader closes the BufferedReader that
                                                                                                            // wraps it, since closing a Java reader closes the
                                                                                                            // reader and stream it wraps.
                                                                                                            this.read(new FileInputStream(file));
                                                                                                            if (halted || halted) {
                                                                                                                return null;
                                                                                                            }
                                                                                                        } catch (Exception e) {
                                                                                                            if (halted || halted) {
                                                                                                                return null;
                                                                                                            }
                                                                                                            // A FileNotFoundException, which FileInputStream
                                                                                                            // also raises when the path cannot be opened for
                                                                                                            // reading, is dropped without recording an error.
                                                                                                            // The call then still returns this with no error
                                                                                                            // set. Any other exception is stored through
                                                                                                            // setError.
                                                                                                            if (!(e instanceof FileNotFoundException)) {
                                                                                                                if (halted || halted) {
                                                                                                                    return null;
                                                                                                                }
                                                                                                                this.setError(e);
                                                                                                                if (halted) {
                                                                                                                    return null;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                        if (halted) {
                                                                                                            return null;
                                                                                                        }
                                                                                                        // Returning this lets calls be chained, and it is
                                                                                                        // the only non-null result of the method.
                                                                                                        return this;
                                                                                                    } catch (Throwable e) {
                                                                                                        // Passes the throwable, for example the IOException
                                                                                                        // from directory or file creation, on to the outer
                                                                                                        // catch, which rethrows it unchanged.
                                                                                                        if (!halted && !halted) {
                                                                                                            throw e;
                                                                                                        }
                                                                                                        return null;
                                                                                                    }
                                                                                                }
                                                                                                // From here to the end of the method, code runs only
                                                                                                // after a jump from the selector switch. Each block
                                                                                                // either forwards control to another label with
                                                                                                // break or returns null, so none of these paths
                                                                                                // returns this or reads the file.
                                                                                                if (!halted) {
                                                                                                    if (!halted) {
                                                                                                        break l17;
                                                                                                    }
                                                                                                }
                                                                                                return null;
                                                                                            }
                                                                                            if (!halted) {
                                                                                                if (!halted) {
                                                                                                    break l2;
                                                                                                }
                                                                                            }
                                                                                            return null;
                                                                                        }
                                                                                        if (!halted) {
                                                                                            if (!halted) {
                                                                                                break l4;
                                                                                            }
                                                                                        }
                                                                                        return null;
                                                                                    }
                                                                                    if (!halted) {
                                                                                        if (!halted) {
                                                                                            break l15;
                                                                                        }
                                                                                    }
                                                                                    return null;
                                                                                }
                                                                                if (!halted) {
                                                                                    if (!halted) {
                                                                                        state = 1;
                                                                                        break l3;
                                                                                    }
                                                                                }
                                                                                return null;
                                                                            }
                                                                            while (!halted) {
                                                                                if (halted) {
                                                                                    return null;
                                                                                }
                                                                            }
                                                                            return null;
                                                                        }
                                                                        if (!halted) {
                                                                            if (!halted) {
                                                                                break l12;
                                                                            }
                                                                        }
                                                                        return null;
                                                                    }
                                                                    if (!halted) {
                                                                        if (!halted) {
                                                                            break l10;
                                                                        }
                                                                    }
                                                                    return null;
                                                                }
                                                                if (halted) {
                                                                    return null;
                                                                }
                                                                if (halted) {
                                                                    return null;
                                                                }
                                                            }
                                                            if (!halted) {
                                                                if (!halted) {
                                                                    break l5;
                                                                }
                                                            }
                                                            return null;
                                                        }
                                                        while (!halted) {
                                                            if (halted) {
                                                                return null;
                                                            }
                                                        }
                                                        return null;
                                                    }
                                                    if (halted) {
                                                        return null;
                                                    }
                                                    if (halted) {
                                                        return null;
                                                    }
                                                }
                                                if (!halted) {
                                                    if (!halted) {
                                                        break l5;
                                                    }
                                                }
                                                return null;
                                            }
                                            if (halted) {
                                                return null;
                                            }
                                            if (halted) {
                                                return null;
                                            }
                                        }
                                        if (halted) {
                                            return null;
                                        }
                                        if (halted) {
                                            return null;
                                        }
                                    }
                                    if (!halted) {
                                        if (!halted) {
                                            break l1;
                                        }
                                    }
                                    return null;
                                }
                                if (halted) {
                                    return null;
                                }
                                if (halted) {
                                    return null;
                                }
                                // State 0 starts the alternating loop below, which returns null as
                                // soon as the local halted copy is seen set.
                                state = 0;
                            }
                            while (true) {
                                if (state != 0) {
                                    if (!halted) {
                                        if (!halted) {
                                            state = 0;
                                            continue;
                                        }
                                    }
                                    return null;
                                }
                                if (halted) {
                                    return null;
                                }
                                if (halted) {
                                    break;
                                }
                                state = 1;
                            }
                            return null;
                        }
                        if (halted) {
                            return null;
                        }
                        if (halted) {
                            return null;
                        }
                    }
                    while (!halted) {
                        if (halted) {
                            return null;
                        }
                    }
                }
            }
            // Reached when the gate is off at entry. The method then does nothing and returns
            // null, leaving the stored file and error untouched.
            return null;
        } catch (Throwable thrown) {
            // The throwable keeps its original type, so a caller can still catch the IOException
            // raised above even though it is not declared.
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        // Gated by BukkitPlugin.stateCheck instead of stateFlag, and with the opposite sense: a
        // nonzero result means off. While off, the method returns false whatever def is.
        int disabled = BukkitPlugin.stateCheck();
        boolean halted = BukkitYamlConfig.halted;
        if (disabled != 0 || halted || halted) {
            return false;
        }
        // Bukkit's getBoolean returns def when the path is missing or holds a value that is not a
        // boolean.
        return this.config.getBoolean(path, def);
    }

    /**
     * Fills messages with three texts returned by StringDecoder.decode, each with its own integer
     * key. It runs once from the static initializer. The local halted copy is read before any
     * other code of this class runs, so it is still false, and the array is assigned unless a
     * decode call throws.
     */
    private static void initMessages() {
        boolean halted = BukkitYamlConfig.halted;
        if (!halted) {
            messages = new String[]{StringDecoder.decode("", 1875265963),
                    StringDecoder.decode("", -1507840796),
                    StringDecoder.decode("", -1586871238)};
            if (!halted) {
                return;
            }
        }
    }

    @Override
    public String getString(String path, String def) {
        // Gate as in contains. While off it returns null even when a non-null def is given, so
        // callers cannot rely on def to avoid nulls.
        int enabled = BukkitPlugin.stateFlag();
        boolean halted = BukkitYamlConfig.halted;
        if (enabled == 0 || halted || halted) {
            return null;
        }
        // Bukkit's getString returns def when the path is missing. Note that Bukkit also turns a
        // stored number or boolean into its text form.
        return this.config.getString(path, def);
    }

    @Override
    public ConfigResult loadDefaults() {
        int enabled = BukkitPlugin.stateFlag();
        boolean halted = BukkitYamlConfig.halted;
        // Gate: a zero stateFlag or a set halted flag skips the whole body, and the method returns
        // null without parsing.
        if (enabled != 0 && !halted) {
            int selector = BukkitYamlConfig.selector;
            if (!halted) {
                l1: {
                    l2: {
                        l3: {
                            l4: {
                                l5: {
                                    l6: {
                                        try {
                                            if (halted) {
                                                return null;
                                            }
                                            // With selector zero this switch is skipped and the
                                            // parse below runs. Values 0 to 5 jump to the exit
                                            // blocks after the try, and those never parse or
                                            // return this.
                                            if (selector != 0) {
                                                if (halted || halted) {
                                                    return null;
                                                }
                                                switch (selector) {
                                                    case 0:
                                                        break l2;
                                                    case 1:
                                                        break l3;
                                                    case 2:
                                                        break l4;
                                                    case 3:
                                                        break l6;
                                                    case 4:
                                                        break l1;
                                                    case 5:
                                                        break l5;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (halted) {
                                                return null;
                                            }
                                            // Bukkit's loadFromString throws
                                            // InvalidConfigurationException for text that is not
                                            // valid YAML. That checked exception leaves through
                                            // the catch below unchanged.
                                            this.config.loadFromString(messages[2]);
                                            if (halted || halted) {
                                                return null;
                                            }
                                            this.setError((Throwable) null);
                                            if (halted || halted) {
                                                return null;
                                            }
                                            return this;
                                        } catch (Throwable e) {
                                            if (!halted && !halted) {
                                                // rethrow lets the checked parse exception leave
                                                // this method even though the method declares none.
                                                throw rethrow(e);
                                            }
                                            return null;
                                        }
                                    }
                                    // The blocks from here on run only after a selector jump. Each
                                    // one forwards to another label or returns null, so none of
                                    // them loads the text.
                                    if (halted) {
                                        return null;
                                    }
                                    if (halted) {
                                        return null;
                                    }
                                }
                                if (!halted) {
                                    if (!halted) {
                                        break l3;
                                    }
                                }
                                return null;
                            }
                            if (halted) {
                                return null;
                            }
                            if (halted) {
                                return null;
                            }
                        }
                        if (!halted) {
                            if (!halted) {
                                break l1;
                            }
                        }
                        return null;
                    }
                    if (halted) {
                        return null;
                    }
                    if (halted) {
                        return null;
                    }
                }
                while (!halted) {
                    if (halted) {
                        return null;
                    }
                }
            }
        }
        // Reached when the gate is off at entry. Nothing is loaded and null is returned.
        return null;
    }

    @Override
    public Collection getKeys(boolean deep) {
        // Gate as in contains. The fallback is null, not an empty collection.
        int enabled = BukkitPlugin.stateFlag();
        boolean halted = BukkitYamlConfig.halted;
        if (enabled == 0 || halted || halted) {
            return null;
        }
        // Bukkit's getKeys with deep false lists only the keys at this level; with deep true it
        // also lists nested keys as dotted paths. For a: {b: 1}, false gives [a] and true gives
        // [a, a.b].
        return this.config.getKeys(deep);
    }

    @Override
    public @Nullable Config getSection(String path) {
        int enabled = BukkitPlugin.stateFlag();
        boolean halted = BukkitYamlConfig.halted;
        // Gate: a zero stateFlag or a set halted flag skips everything, and the method ends in the
        // final return null.
        if (enabled != 0 && !halted) {
            int selector = BukkitYamlConfig.selector;
            if (!halted && !halted) {
                l1: {
                    // Selector values 0 to 4 enter the state loop below and never reach the
                    // lookup. Any other nonzero value breaks out of l1 and continues to the
                    // lookup, just as zero does.
                    if (selector != 0) {
                        if (!halted && !halted) {
                            int state;
                            switch (selector) {
                                case 0:
                                    if (!halted) {
                                        if (!halted) {
                                            state = 1;
                                            break;
                                        }
                                    }
                                    return null;
                                case 1:
                                    state = 0;
                                    break;
                                case 2:
                                    state = 1;
                                    break;
                                case 3:
                                    if (!halted) {
                                        if (!halted) {
                                            state = 1;
                                            break;
                                        }
                                    }
                                    return null;
                                case 4:
                                    state = 2;
                                    break;
                                default:
                                    break l1;
                            }
                            while (true) {
                                switch (state) {
                                    case 0:
                                        if (!halted) {
                                            if (!halted) {
                                                state = 1;
                                                continue;
                                            }
                                        }
                                        return null;
                                    case 1:
                                        if (!halted) {
                                            if (!halted) {
                                                state = 2;
                                                continue;
                                            }
                                        }
                                        return null;
                                    default:
                                        if (!halted) {
                                            if (!halted) {
                                                state = 0;
                                                continue;
                                            }
                                        }
                                        return null;
                                }
                            }
                        }
                        return null;
                    }
                }
                if (!halted) {
                    // Bukkit returns null here both when path is missing and when it holds a plain
                    // value. For example, with a: 1, getSection("a") gets null.
                    ConfigurationSection section = this.config.getConfigurationSection(path);
                    if (!halted && !halted) {
                        try {
                            // Acts as a null test: a missing or non-section path raises the caught
                            // NullPointerException and the method returns null instead of wrapping
                            // nothing.
                            section.getClass();
                        } catch (NullPointerException e) {
                            if (!halted) {
                                return null;
                            }
                            return null;
                        }
                        if (!halted) {
                            // The new YamlSection receives this object together with the section,
                            // so each call creates a new wrapper around Bukkit's section object.
                            return new YamlSection(this, section);
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public Object get(String path) {
        // Gate as in contains, with null as the fallback. While the gate is off, a null result
        // therefore does not mean the path is absent.
        int enabled = BukkitPlugin.stateFlag();
        boolean halted = BukkitYamlConfig.halted;
        if (enabled == 0 || halted || halted) {
            return null;
        }
        // Bukkit's get returns the stored object, such as a String, Number, List or section, falls
        // back to a default when one exists, and otherwise returns null.
        return this.config.get(path);
    }

    @Override
    public ConfigResult save(File file) {
        int enabled = BukkitPlugin.stateFlag();
        boolean halted = BukkitYamlConfig.halted;
        // Gate: a zero stateFlag or a set halted flag skips the whole body, and the method returns
        // null without writing.
        if (enabled != 0 && !halted) {
            int selector = BukkitYamlConfig.selector;
            if (!halted && !halted) {
                // Cleared first, so after the call the error slot holds either nothing or the
                // exception from this write.
                this.setError((Throwable) null);
                if (!halted && !halted) {
                    try {
                        // The whole document is built in memory before writeFile is called, so a
                        // serialisation failure happens before anything is written.
                        this.writeFile(file, this.config.saveToString());
                        if (halted || halted) {
                            return null;
                        }
                    } catch (Exception e) {
                        if (halted || halted) {
                            return null;
                        }
                        l1: {
                            // Only a nonzero selector enters this switch. Values 0 to 7 lead into
                            // the state loop or the wait loop, and none of them reaches setError.
                            // Any other value breaks out of l1 and records the error just as zero
                            // does.
                            if (selector != 0) {
                                if (!halted && !halted) {
                                    int state;
                                    l2: {
                                        switch (selector) {
                                            case 0:
                                                if (!halted) {
                                                    if (!halted) {
                                                        state = 3;
                                                        break l2;
                                                    }
                                                }
                                                return null;
                                            case 1:
                                                state = 0;
                                                break l2;
                                            case 2:
                                                state = 1;
                                                break l2;
                                            case 3:
                                                break;
                                            case 4:
                                                state = 2;
                                                break l2;
                                            case 5:
                                                state = 3;
                                                break l2;
                                            case 6:
                                                while (!halted) {
                                                    if (halted) {
                                                        return null;
                                                    }
                                                }
                                                return null;
                                            case 7:
                                                if (!halted) {
                                                    if (!halted) {
                                                        break;
                                                    }
                                                }
                                                return null;
                                            default:
                                                break l1;
                                        }
                                        if (halted) {
                                            return null;
                                        }
                                        if (halted) {
                                            return null;
                                        }
                                        state = 2;
                                    }
                                    while (true) {
                                        switch (state) {
                                            case 0:
                                                if (!halted) {
                                                    if (!halted) {
                                                        state = 1;
                                                        continue;
                                                    }
                                                }
                                                return null;
                                            case 1:
                                                if (!halted) {
                                                    if (!halted) {
                                                        state = 2;
                                                        continue;
                                                    }
                                                }
                                                return null;
                                            case 2:
                                                if (!halted) {
                                                    if (!halted) {
                                                        state = 3;
                                                        continue;
                                                    }
                                                }
                                                return null;
                                            default:
                                                if (!halted) {
                                                    if (!halted) {
                                                        state = 0;
                                                        continue;
                                                    }
                                                }
                                                return null;
                                        }
                                    }
                                }
                                return null;
                            }
                        }
                        if (halted) {
                            return null;
                        }
                        // Stores the write failure for later inspection instead of throwing it.
                        // Afterwards the method still returns this.
                        this.setError(e);
                        if (halted) {
                            return null;
                        }
                    }
                    if (!halted) {
                        // Returned on both success and a recorded failure. A null result comes
                        // only from the gate or from the selector-routed paths.
                        return this;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean getFlag(String path) {
        // Same inverted gate as getBoolean: a nonzero stateCheck means off, and the result is then
        // false.
        int disabled = BukkitPlugin.stateCheck();
        boolean halted = BukkitYamlConfig.halted;
        if (disabled != 0 || halted || halted) {
            return false;
        }
        // Bukkit's getBoolean without a default returns the configured default value for path if
        // one exists, and false otherwise.
        return this.config.getBoolean(path);
    }

    @Override
    public ConfigResult set(String path, Object value) {
        int enabled = BukkitPlugin.stateFlag();
        boolean halted = BukkitYamlConfig.halted;
        if (enabled != 0 && !halted) {
            int selector = BukkitYamlConfig.selector;
            if (!halted && !halted) {
                // Bukkit creates any missing parent sections along a dotted path. For example,
                // set("a.b", 1) on an empty config yields a section a holding b: 1.
                this.config.set(path, value);
                if (!halted && !halted) {
                    l1: {
                        // The value is already stored at this point. Selector values 0 to 2 lead
                        // into the state loop and do not return this, while any other value breaks
                        // out of l1 and returns this as zero does.
                        if (selector != 0) {
                            if (!halted && !halted) {
                                int state;
                                switch (selector) {
                                    case 0:
                                        state = 0;
                                        break;
                                    case 1:
                                        state = 1;
                                        break;
                                    case 2:
                                        if (!halted) {
                                            if (!halted) {
                                                state = 0;
                                                break;
                                            }
                                        }
                                        return null;
                                    default:
                                        break l1;
                                }
                                while (true) {
                                    if (state != 0) {
                                        if (!halted) {
                                            if (!halted) {
                                                state = 0;
                                                continue;
                                            }
                                        }
                                        return null;
                                    }
                                    if (halted) {
                                        return null;
                                    }
                                    if (halted) {
                                        break;
                                    }
                                    state = 1;
                                }
                                return null;
                            }
                            return null;
                        }
                    }
                    if (!halted) {
                        return this;
                    }
                }
            }
        }
        // Reached when the gate is off at entry. Nothing is stored and null is returned.
        return null;
    }

    @Override
    public ConfigResult load() {
        int enabled = BukkitPlugin.stateFlag();
        boolean halted = BukkitYamlConfig.halted;
        // Gate: a zero stateFlag or a set halted flag skips the reload and returns null.
        if (enabled != 0 && !halted) {
            if (!halted) {
                try {
                    if (halted) {
                        return null;
                    }
                    return this.loadFile(this.getFile());
                } catch (Throwable e) {
                    if (!halted && !halted) {
                        // Exceptions from loadFile, such as the IOException from a failed file
                        // creation, pass to the caller unchanged.
                        throw e;
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Reads the whole reader into one string, closes it, then parses the text with
     * config.loadFromString. If reading fails, the close failure is attached to the read failure
     * as a suppressed exception, in the same way as a try-with-resources block. Every throwable is
     * rethrown unchanged, and read turns Exceptions into a recorded error.
     */
    private void loadFromReader(Reader source) {
        try {
            int enabled = BukkitPlugin.stateFlag();
            boolean halted = BukkitYamlConfig.halted;
            // Gate: a zero stateFlag or a set halted flag leaves the reader unread and unclosed,
            // and config untouched.
            if (enabled != 0 && !halted) {
                int selector = BukkitYamlConfig.selector;
                if (!halted) {
                    l1: {
                        l2: {
                            l3: {
                                l4: {
                                    l5: {
                                        l6: {
                                            l7: {
                                                l8: {
                                                    l9: {
                                                        l10: {
                                                            l11: {
                                                                l12: {
                                                                    l13: {
                                                                        try {
                                                                            if (halted) {
                                                                                return;
                                                                            }
                                                                            // Collects the complete text first, because Bukkit's
                                                                            // loadFromString takes a whole document, not a
                                                                            // stream.
                                                                            StringBuilder contents = new StringBuilder();
                                                                            if (halted || halted) {
                                                                                return;
                                                                            }
                                                                            BufferedReader buffered;
                                                                            // A reader that already buffers is used as it is, to
                                                                            // avoid wrapping it twice. Any other reader is
                                                                            // wrapped in a new BufferedReader.
                                                                            if (source instanceof BufferedReader) {
                                                                                if (halted) {
                                                                                    return;
                                                                                }
                                                                                buffered = (BufferedReader) source;
                                                                            } else {
                                                                                buffered = new BufferedReader(source);
                                                                            }
                                                                            try {
                                                                                // Each line is appended followed by a newline, so
                                                                                // any line ending is normalised. For input "a:
                                                                                // 1\r\nb: 2", readLine yields "a: 1" and then "b:
                                                                                // 2", and the contents become "a: 1\nb: 2\n". The
                                                                                // while test holds because enabled is nonzero past
                                                                                // the gate, so the loop ends only at end of input or
                                                                                // on a failure.
                                                                                do {
                                                                                    String line;
                                                                                    if ((line = buffered.readLine()) == null) {
                                                                                        break;
                                                                                    }
                                                                                    contents.append(line);
                                                                                    contents.append('\n');
                                                                                } while (enabled != 0);
                                                                            } catch (Throwable e) {
                                                                                if (!halted) {
                                                                                    l15: {
                                                                                        try {
                                                                                            buffered.getClass();
                                                                                        } catch (NullPointerException e1) {
                                                                                            if (enabled != 0) {
                                                                                                break l15;
                                                                                            }
                                                                                        }
                                                                                        try {
                                                                                            if (halted || halted) {
                                                                                                return;
                                                                                            }
                                                                                            buffered.close();
                                                                                            if (halted || halted) {
                                                                                                return;
                                                                                            }
                                                                                        } catch (Throwable e1) {
                                                                                            if (halted) {
                                                                                                return;
                                                                                            }
                                                                                            // The read failure stays the exception that is
                                                                                            // thrown, and the close failure is attached to it,
                                                                                            // so neither one is lost.
                                                                                            e.addSuppressed(e1);
                                                                                            if (halted) {
                                                                                                return;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    if (!halted) {
                                                                                        // The read failure is rethrown without parsing.
                                                                                        // config then keeps whatever it held before this
                                                                                        // call, which after read is the new empty instance.
                                                                                        throw e;
                                                                                    }
                                                                                }
                                                                                return;
                                                                            }
                                                                            l16: {
                                                                                try {
                                                                                    buffered.getClass();
                                                                                } catch (NullPointerException e) {
                                                                                    if (enabled != 0) {
                                                                                        break l16;
                                                                                    }
                                                                                }
                                                                                // On success the reader is closed before parsing.
                                                                                // That also closes the InputStreamReader and the
                                                                                // file stream that read passed in.
                                                                                buffered.close();
                                                                            }
                                                                            if (halted) {
                                                                                return;
                                                                            }
                                                                            // Parses the collected text into config. A YAML
                                                                            // syntax error raises InvalidConfigurationException,
                                                                            // which passes unchanged to read, and read stores it
                                                                            // with setError.
                                                                            this.config.loadFromString(contents.toString());
                                                                            if (halted) {
                                                                                return;
                                                                            }
                                                                            // The parse has already happened when the selector
                                                                            // is checked, so the labeled exits jumped to from
                                                                            // here change only how the method returns, not the
                                                                            // loaded values.
                                                                            if (selector != 0) {
                                                                                if (halted || halted) {
                                                                                    return;
                                                                                }
                                                                                switch (selector) {
                                                                                    case 0:
                                                                                        break l1;
                                                                                    case 1:
                                                                                        break l4;
                                                                                    case 2:
                                                                                        break l3;
                                                                                    case 3:
                                                                                        break l6;
                                                                                    case 4:
                                                                                        break l5;
                                                                                    case 5:
                                                                                        break l7;
                                                                                    case 6:
                                                                                        break l10;
                                                                                    case 7:
                                                                                        break l11;
                                                                                    case 8:
                                                                                        break l9;
                                                                                    case 9:
                                                                                        break l2;
                                                                                    case 10:
                                                                                        break l12;
                                                                                    case 11:
                                                                                        break l8;
                                                                                    case 12:
                                                                                        break l13;
                                                                                    default:
                                                                                        break;
                                                                                }
                                                                            }
                                                                            if (halted || halted || halted) {
                                                                                return;
                                                                            }
                                                                            return;
                                                                        } catch (Throwable e) {
                                                                            if (!halted && !halted) {
                                                                                // Rethrows parse and read failures unchanged to the
                                                                                // caller, which is read in this class.
                                                                                throw e;
                                                                            }
                                                                            return;
                                                                        }
                                                                    }
                                                                    // The blocks from here on run only after a selector
                                                                    // jump, and each one forwards to another label or
                                                                    // returns. None of them parses or closes anything.
                                                                    if (!halted) {
                                                                        if (!halted) {
                                                                            break l1;
                                                                        }
                                                                    }
                                                                    return;
                                                                }
                                                                if (halted) {
                                                                    return;
                                                                }
                                                                if (halted) {
                                                                    return;
                                                                }
                                                            }
                                                            if (!halted) {
                                                                if (!halted) {
                                                                    break l1;
                                                                }
                                                            }
                                                            return;
                                                        }
                                                        if (halted) {
                                                            return;
                                                        }
                                                        if (halted) {
                                                            return;
                                                        }
                                                    }
                                                    if (halted) {
                                                        return;
                                                    }
                                                    if (halted) {
                                                        return;
                                                    }
                                                }
                                                if (!halted) {
                                                    if (!halted) {
                                                        break l4;
                                                    }
                                                }
                                                return;
                                            }
                                            if (!halted) {
                                                if (!halted) {
                                                    break l1;
                                                }
                                            }
                                            return;
                                        }
                                        if (halted) {
                                            return;
                                        }
                                        if (halted) {
                                            return;
                                        }
                                    }
                                    if (!halted) {
                                        if (!halted) {
                                            break l1;
                                        }
                                    }
                                    return;
                                }
                                if (halted) {
                                    return;
                                }
                                if (halted) {
                                    return;
                                }
                            }
                            if (halted) {
                                return;
                            }
                            if (halted) {
                                return;
                            }
                        }
                        if (halted) {
                            return;
                        }
                        if (halted) {
                            return;
                        }
                    }
                    while (!halted) {
                        if (halted) {
                            return;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions such as IOException or InvalidConfigurationException
            // leave this method without a throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public long getLong(String path, long def) {
        // Gate as in contains. While the gate is off, the method returns the fixed negative
        // constant below instead of def, so callers cannot tell that value from a stored one.
        int enabled = BukkitPlugin.stateFlag();
        boolean halted = BukkitYamlConfig.halted;
        if (enabled == 0 || halted || halted) {
            return -5251435176142136969L;
        }
        // Bukkit's getLong returns def when the path is missing or its value is not a number, and
        // otherwise converts the stored number to long.
        return this.config.getLong(path, def);
    }

    @Override
    public int getInt(String path, int def) {
        // Same inverted gate as getBoolean: a nonzero stateCheck means off. The fixed constant
        // below is then returned instead of def.
        int disabled = BukkitPlugin.stateCheck();
        boolean halted = BukkitYamlConfig.halted;
        if (disabled != 0 || halted || halted) {
            return -1631464709;
        }
        // Bukkit's getInt returns def when the path is missing or not numeric, and otherwise
        // converts the stored number to int.
        return this.config.getInt(path, def);
    }

    @Override
    public ConfigResult read(InputStream is) {
        int disabled = BukkitPlugin.stateCheck();
        boolean halted = BukkitYamlConfig.halted;
        // Unlike loadFile, this method is gated by stateCheck, where zero means on, together with
        // the halted flag. While off, config is not replaced and null is returned.
        if (disabled == 0 && !halted) {
            int selector = BukkitYamlConfig.selector;
            if (!halted && !halted) {
                // Cleared before loading, so after the call the error slot holds either nothing or
                // this load's failure.
                this.setError((Throwable) null);
                if (!halted && !halted) {
                    l1: {
                        int state;
                        l2: {
                            l3: {
                                l4: {
                                    l5: {
                                        l6: {
                                            l7: {
                                                l8: {
                                                    try {
                                                        // Created before parsing, so after a failed parse
                                                        // config no longer holds the earlier values.
                                                        this.config = new YamlConfiguration();
                                                        if (halted || halted) {
                                                            return null;
                                                        }
                                                        // The UTF-8 charset is given explicitly, so the
                                                        // platform default encoding never changes how the
                                                        // file is decoded. loadFromReader closes this
                                                        // reader, and with it the stream passed in.
                                                        this.loadFromReader(new InputStreamReader(is, Charsets.UTF_8));
                                                        if (halted) {
                                                            return null;
                                                        }
                                                        // Values 0 to 8 route into the exit blocks and the
                                                        // state loop, and those paths never return this. Any
                                                        // other value continues to the return below, as zero
                                                        // does.
                                                        if (selector != 0) {
                                                            if (halted || halted) {
                                                                return null;
                                                            }
                                                            switch (selector) {
                                                                case 0:
                                                                    break l1;
                                                                case 1:
                                                                    break l3;
                                                                case 2:
                                                                    state = 1;
                                                                    break l2;
                                                                case 3:
                                                                    state = 2;
                                                                    break l2;
                                                                case 4:
                                                                    break l4;
                                                                case 5:
                                                                    break l5;
                                                                case 6:
                                                                    break l6;
                                                                case 7:
                                                                    break l7;
                                                                case 8:
                                                                    break l8;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (halted || halted) {
                                                            return null;
                                                        }
                                                    } catch (Exception e) {
                                                        // Parse and read failures passed up from
                                                        // loadFromReader are stored here instead of thrown.
                                                        // The method then returns this with config left as
                                                        // the new instance.
                                                        if (halted || halted) {
                                                            return null;
                                                        }
                                                        this.setError(e);
                                                        if (halted) {
                                                            return null;
                                                        }
                                                    }
                                                    if (!halted) {
                                                        // Returned after both a successful load and a
                                                        // recorded failure, so callers check the stored
                                                        // error to tell the two apart.
                                                        return this;
                                                    }
                                                    return null;
                                                }
                                                if (!halted) {
                                                    if (!halted) {
                                                        state = 2;
                                                        break l2;
                                                    }
                                                }
                                                return null;
                                            }
                                            if (!halted) {
                                                if (!halted) {
                                                    state = 1;
                                                    break l2;
                                                }
                                            }
                                            return null;
                                        }
                                        while (!halted) {
                                            if (halted) {
                                                return null;
                                            }
                                        }
                                        return null;
                                    }
                                    if (!halted) {
                                        if (!halted) {
                                            state = 2;
                                            break l2;
                                        }
                                    }
                                    return null;
                                }
                                if (!halted) {
                                    if (!halted) {
                                        state = 1;
                                        break l2;
                                    }
                                }
                                return null;
                            }
                            state = 0;
                        }
                        while (true) {
                            switch (state) {
                                case 0:
                                    if (!halted) {
                                        if (!halted) {
                                            state = 1;
                                            continue;
                                        }
                                    }
                                    return null;
                                case 1:
                                    if (!halted) {
                                        if (!halted) {
                                            state = 2;
                                            continue;
                                        }
                                    }
                                    return null;
                                default:
                                    if (!halted) {
                                        if (!halted) {
                                            state = 0;
                                            continue;
                                        }
                                    }
                                    return null;
                            }
                        }
                    }
                    while (!halted) {
                        if (halted) {
                            return null;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Passes plugin to ConfigResult and creates no configuration. config stays null until read
     * runs, so load, loadFile or read must be called before any getter, set, save or loadDefaults.
     */
    public BukkitYamlConfig(PluginContext plugin) {
        super(plugin);
        int enabled = BukkitPlugin.stateFlag();
        int selector = BukkitYamlConfig.selector;
        // With selector zero, construction ends after the superclass call. Any value outside 0 to
        // 2 returns at once from the switch, and values 0 to 2 enter the loops below.
        if (selector != 0) {
            l1: {
                int state;
                switch (selector) {
                    case 0:
                        state = 0;
                        break;
                    case 1:
                        state = 1;
                        break;
                    case 2:
                        break l1;
                    default:
                        return;
                }
                while (true) {
                    if (state != 0) {
                        if (enabled == 0) {
                            break;
                        }
                        state = 0;
                    } else {
                        state = 1;
                    }
                }
            }
            while (true) {
            }
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Callers write throw rethrow(e) so the compiler treats the statement as ending the path.
        // T is inferred as RuntimeException, the unchecked cast is erased, and the original
        // throwable propagates with its own type and stack trace.
        throw (T) thrown;
    }

    static {
        // Runs once when the class is initialized, so messages is assigned before any instance
        // method that reads it can run.
        initMessages();
    }
}
