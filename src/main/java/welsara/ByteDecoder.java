/*
 * Declares one operation that turns a byte array into a String, letting decoding failures surface
 * as CharacterCodingException.
 */
package welsara;

import java.nio.charset.CharacterCodingException;

interface ByteDecoder {
	String decode(byte[] bytes) throws CharacterCodingException;
}
