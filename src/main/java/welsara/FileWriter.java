/*
 * Writes text or raw bytes to a file, passing only when CloseHelper.getCache() returns non-null
 * and the disabled flag is false, and otherwise returning without writing or throwing. write may
 * swap in a default charset, then hands off to writeString, which checks its arguments, encodes
 * the text and passes the bytes to writeBytes. writeBytes opens a FileOutputStream on the path,
 * writes the bytes and closes the stream. Each method reads the shared static mode once into a
 * local and branches on it.
 */
package welsara;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * The facade class that provides file writing methods.
 */
class FileWriter extends FileWriterBase {

	/**
	 * Filled once by initStrings; entries 8, 9 and 14 to 17 are the messages passed to the null
	 * checks.
	 */
	private static String[] strings;

	static {
		initStrings();
	}

	/**
	 * Bit 0x2 of write_options replaces the given charset, so options 3 use
	 * DefaultCharsets.DEFAULT while options 1 keep the caller's charset.
	 */
	public static final void write(File file, String data, Charset charset, int write_options, Object undocumented)
			throws IOException {
		StringDecoder[] inst = CloseHelper.getCache();
		// When the cache is null or disabled is true, the method returns without writing or
		// throwing.
		boolean off = FileWriter.disabled;
		if (inst != null && !off) {
			int state = FileWriter.mode;
			// bit 2 selects the default charset
			if ((write_options & 0x2) != 0x0) {
				charset = DefaultCharsets.DEFAULT;
			}
			// these states never complete
			if (state == 1 || state == 2) {
				while (true) {
				}
			}
			FileWriter.writeString(file, data, charset);
		}
	}

	public static final void writeString(File file, String data, Charset charset) throws IOException {
		StringDecoder[] inst = CloseHelper.getCache();
		boolean off = FileWriter.disabled;
		if (inst != null && !off) {
			int state = FileWriter.mode;
			// The arguments are checked in order (file, then data, then charset), each with its
			// own message.
			Checks.checkNotNull(file, FileWriter.strings[14]);
			Checks.checkNotNull(data, FileWriter.strings[15]);
			Checks.checkNotNull(charset, FileWriter.strings[16]);
			// these states never complete
			if (state >= 1 && state <= 3) {
				while (true) {
				}
			}
			/*
			 * Encode the string into a byte array and then write it into the file.
			 */
			byte[] intermediate = data.getBytes(charset);
			// The encoded array is checked before it is handed to writeBytes.
			Checks.checkNotNullValue(intermediate, FileWriter.strings[17]);
			FileWriter.writeBytes(file, intermediate);
		}
	}

	public static final void writeBytes(File path, byte[] data) throws IOException {
		StringDecoder[] guard = CloseHelper.getCache();
		boolean off = FileWriter.disabled;
		if (guard != null && !off) {
			int state = FileWriter.mode;
			Checks.checkNotNull(path, FileWriter.strings[8]);
			Checks.checkNotNull(data, FileWriter.strings[9]);
			// The stream is opened before the try, so if the constructor throws there is nothing
			// to close.
			Closeable c = new FileOutputStream(path);
			Throwable error = null;
			try {
				try {
					FileOutputStream stream = (FileOutputStream) c;
					// these states never complete and leave the stream open
					if (state >= 1 && state <= 14) {
						while (true) {
						}
					}
					stream.write(data);
				} catch (Throwable tw) {
					// The failure is recorded so that the close in the outer handler receives it.
					error = tw;
					throw tw;
				}
			} catch (Throwable tw) {
				// The stream is closed with the recorded failure, then the original throwable is
				// rethrown.
				CloseHelper.closeWithSuppressed(c, error);
				throw tw;
			}
			// On success the stream is closed with a null error.
			CloseHelper.closeWithSuppressed(c, error);
		}
	}

	protected static int mode;

	/**
	 * When true, every public method returns without writing, and initStrings leaves the table
	 * unset.
	 */
	protected static boolean disabled;

	/**
	 * Each entry comes from StringDecoder.decode, called with an empty string and its own int key.
	 */
	private static final void initStrings() {
		if (!FileWriter.disabled) {
			strings = new String[] { StringDecoder.decode("", 293557169), StringDecoder.decode("", 1845594160),
					StringDecoder.decode("", 930737304), StringDecoder.decode("", -953662797),
					StringDecoder.decode("", -2007731560), StringDecoder.decode("", -1816439605),
					StringDecoder.decode("", 2101975576), StringDecoder.decode("", 622894060),
					StringDecoder.decode("", -183049588), StringDecoder.decode("", 960701476),
					StringDecoder.decode("", 993022589), StringDecoder.decode("", -120443103),
					StringDecoder.decode("", 98759239), StringDecoder.decode("", 2139182606),
					StringDecoder.decode("", -119822228), StringDecoder.decode("", -615912038),
					StringDecoder.decode("", -727278909), StringDecoder.decode("", 614670172),
					StringDecoder.decode("", 223738569), StringDecoder.decode("", -581565880),
					StringDecoder.decode("", 1729096914), StringDecoder.decode("", -991787241),
					StringDecoder.decode("", 986448905), StringDecoder.decode("", 329123041),
					StringDecoder.decode("", 245116491), StringDecoder.decode("", -1446627865),
					StringDecoder.decode("", -1763207655), StringDecoder.decode("", 1018052374),
					StringDecoder.decode("", -1071745471), StringDecoder.decode("", 4788128),
					StringDecoder.decode("", -607255976), StringDecoder.decode("", 173528145),
					StringDecoder.decode("", 116945308), StringDecoder.decode("", -279219529),
					StringDecoder.decode("", 1946630218), StringDecoder.decode("", -449099565),
					StringDecoder.decode("", 1207875923) };
		}
	}
}
