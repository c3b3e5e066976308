/*
 * Parses up to 21 SparseExtent records of 24 bytes each, keeping those with a positive offset or
 * size, then reads a validity flag at byte 504.
 */
package welsara;

import java.util.ArrayList;
import java.util.List;

final class RecordTable implements RecordSource {
    private final boolean valid;
    private List records;

    public RecordTable(byte[] buffer) {
        String[] key = QueryParamBuilder.getSavedKeys();
        int base = 0;

        this.records = new ArrayList<>();

        int i = 0;
        while (i < 21) {
            int offset = base + i * 24;
            SparseExtent record = RecordReader.readRecord(buffer, offset);
            if (record.getOffset() > 0L || record.getNumBytes() > 0L) {
                this.records.add(record);
            }

            ++i;
            // With saved keys present, only the record at offset 0 is read, yet the flag is still
            // taken from byte 504.
            if (key != null) {
                break;
            }
        }

        base += 21 * 24;
        this.valid = RecordReader.readFlag(buffer, base);
    }

    @Override
    public boolean isValid() {
        return this.valid;
    }

    @Override
    public List getRecords() {
        return this.records;
    }
}
