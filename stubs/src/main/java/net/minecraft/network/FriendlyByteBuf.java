// Plain stand-in for Minecraft's FriendlyByteBuf: a byte buffer with length-prefixed UTF-8 strings.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] in;
    private int readerIndex;

    public FriendlyByteBuf m_130070_(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 32767 * 3) throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded)");
        int n = bytes.length;
        while ((n & ~0x7F) != 0) {
            out.write((n & 0x7F) | 0x80);
            n >>>= 7;
        }
        out.write(n);
        out.writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        // The written bytes are copied on the first read, so anything written after that is never
        // read; a real FriendlyByteBuf reads from the same buffer it writes to.
        if (in == null) in = out.toByteArray();
        int n = 0;
        int shift = 0;
        byte b;
        do {
            b = in[readerIndex++];
            n |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        String s = new String(in, readerIndex, n, StandardCharsets.UTF_8);
        readerIndex += n;
        return s;
    }
}
