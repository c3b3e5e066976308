/*
 * Builds ByteDecoder instances from charset names. A null or unsupported name falls back to the
 * JVM default charset. Whether the resolved charset is UTF-8 is decided by comparing its name
 * case-insensitively against UTF-8's canonical name and aliases. A shared UTF-8 decoder is created
 * once, when the class loads.
 */
package welsara;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

abstract class CharsetHolder
{

    protected static final String utf8Name;
    protected static final ByteDecoder utf8Charset;

    public static final ByteDecoder createCharset(String charset)
    {
        Charset cset = Charset.defaultCharset();
        if(charset != null)
            try
            {
                cset = Charset.forName(charset);
            }
            catch(UnsupportedCharsetException e)
            {
                // keep the default charset
            }
        // The UTF-8 flag is tested on the resolved charset's canonical name, so a request for an
        // alias such as "UTF8" still yields true.
        return new StandardCharset(cset, isUtf8(cset.name()));
    }

    static final boolean isUtf8(String charset)
    {
        if(charset == null)
            charset = Charset.defaultCharset().name();
        if(StandardCharsets.UTF_8.name().equalsIgnoreCase(charset))
            return true;
        for(String alias : StandardCharsets.UTF_8.aliases())
        {
            if(alias.equalsIgnoreCase(charset))
                return true;
        }

        return false;
    }

    static 
    {
        utf8Name = "UTF8";
        utf8Charset = createCharset(utf8Name);
    }
}
