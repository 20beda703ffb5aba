/*
 * Computes a 64-bit CRC through the java.util.zip.Checksum interface. It uses a reflected
 * polynomial and eight lookup tables built once in a static block, so update can fold eight input
 * bytes per step. The running value lives in crc. Each update complements it on entry and exit, so
 * successive calls continue one checksum, and reset returns it to zero.
 */
package util.codec;

import java.util.zip.Checksum;

public class Crc64 implements Checksum {

    /**
     * Reflected polynomial, XORed in whenever a set low bit is shifted out.
     */
    private static final long POLY64REV = -3932672073523589310L;
    private static final long[][] crcTables = new long[8][256];
    private long crc = 0L;

    public void updateWithLength(byte[] b, int len) {
        this.update(b, 0, len);
    }

    static {
        // Table 0 is the byte-at-a-time table: each byte value is shifted right eight times, one
        // bit per step.
        for (int i = 0; i < 256; ++i) {
            long part = (long) i;

            for (int j = 0; j < 8; ++j) {
                long value = part & 1L;
                part >>>= 1;
                if (value != 0L) {
                    part ^= POLY64REV;
                }
            }

            crcTables[0][i] = part;
        }

        // Table t gives the effect of a byte followed by t zero bytes, which lets update combine
        // eight bytes with independent lookups.
        for (int i = 0; i < 256; ++i) {
            long part = crcTables[0][i];

            for (int t = 1; t < 8; ++t) {
                part = crcTables[0][(int) (255L & part)] ^ part >>> 8;
                crcTables[t][i] = part;
            }
        }

    }

    public Crc64() {
    }

    @Override
    public long getValue() {
        return this.crc;
    }

    @Override
    public void reset() {
        this.crc = 0L;
    }

    @Override
    public void update(int b) {
        // Only the low 8 bits of the int are used.
        byte i = (byte) (b & 255);
        byte[] bs = new byte[]{i};
        this.updateWithLength(bs, 1);
    }

    @Override
    public void update(byte[] b, int off, int len) {
        // Complementing before and after makes two chained updates equal one update over the
        // concatenated bytes.
        this.crc = ~this.crc;
        int li_n;

        long ll_cell;
        for (li_n = off; len >= 8; li_n += 8) {
            ll_cell = this.crc;
            this.crc = crcTables[7][(int) (ll_cell & 255L ^ (long) (b[li_n] & 255))];
            this.crc ^= crcTables[6][(int) (ll_cell >>> 8 & 255L ^ (long) (b[li_n + 1] & 255))];
            this.crc ^= crcTables[5][(int) (ll_cell >>> 16 & 255L ^ (long) (b[li_n + 2] & 255))];
            this.crc ^= crcTables[4][(int) (ll_cell >>> 24 & 255L ^ (long) (b[li_n + 3] & 255))];
            this.crc ^= crcTables[3][(int) (ll_cell >>> 32 & 255L ^ (long) (b[li_n + 4] & 255))];
            this.crc ^= crcTables[2][(int) (ll_cell >>> 40 & 255L ^ (long) (b[li_n + 5] & 255))];
            this.crc ^= crcTables[1][(int) (ll_cell >>> 48 & 255L ^ (long) (b[li_n + 6] & 255))];
            // No mask is needed here, because shifting right by 56 leaves only 8 bits.
            this.crc ^= crcTables[0][(int) (ll_cell >>> 56 ^ (long) (b[li_n + 7] & 255))];
            len -= 8;
        }

        // The tail loop handles the remaining 0 to 7 bytes one at a time, e.g. len 11 gives one
        // eight-byte step and then three single-byte steps.
        while (true) {
            --len;
            if (len < 0) {
                this.crc = ~this.crc;
                return;
            }

            ll_cell = this.crc;
            this.crc = crcTables[0][(int) ((ll_cell ^ (long) b[li_n]) & 255L)] ^ ll_cell >>> 8;
            ++li_n;
        }
    }
}
