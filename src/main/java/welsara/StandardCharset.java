package welsara;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

// A ByteDecoder over a java.nio charset: bad input is replaced where useReplacement is set, else reported.
final class StandardCharset implements ByteDecoder {
    private final Charset charset;
    private final boolean useReplacement;

    StandardCharset(Charset charset, boolean useReplacement) {
        this.charset = charset;
        this.useReplacement = useReplacement;
    }

    @Override
    public String decode(byte[] bytes) throws CharacterCodingException {
        CodingErrorAction action = useReplacement ? CodingErrorAction.REPLACE : CodingErrorAction.REPORT;
        return charset.newDecoder().onMalformedInput(action).onUnmappableCharacter(action).decode(ByteBuffer.wrap(bytes)).toString();
    }
}
