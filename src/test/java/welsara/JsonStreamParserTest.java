package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class JsonStreamParserTest {
    @Test
    void readsABanListAsTheImportReadsIt() throws Exception {
        Object parsed = new JsonStreamParser().parseReader(new StringReader(
                "[{\"uuid\":\"0f1e\",\"name\":\"Steve\",\"expires\":\"forever\",\"n\":[1,2.5,true,null]}]"));
        Map entry = (Map) ((List) parsed).get(0);
        assertEquals("Steve", entry.get("name"));
        assertEquals("forever", entry.get("expires"));
        assertEquals(4, ((List) entry.get("n")).size());
        assertNull(((List) entry.get("n")).get(3));
    }

    @Test
    void refusesBrokenText() {
        assertThrows(ParseException.class, () -> new JsonStreamParser().parseString("[{\"a\":}"));
        assertNull(JsonValues.parse("[1,{]"));
    }
}
